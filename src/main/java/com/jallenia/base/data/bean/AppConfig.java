/*
 * Holds one Gson-mapped configuration payload as a Serializable object whose public fields are
 * read directly. Nested static classes map the object and array entries for point reduction,
 * sign-in, step challenge rounds, turntable draws and idiom rewards. Lists and nested objects come
 * through as sets of typed entries that callers iterate or index.
 */
package com.jallenia.base.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Config payload mapped by SerializedName; String fields default to "" so a key missing from the payload
 * still reads as non-null, while list, array and nested fields stay null.
 */
public class AppConfig implements Serializable {

    @SerializedName("privacyAgreeUrl")
    public String privacyAgreeUrl ="";
    @SerializedName("serviceTermUrl")
    public String serviceTermUrl ="";
    @SerializedName("shareUrl")
    public String shareUrl ="";
    @SerializedName("appid")
    public String appid ="";
    /**
     * Plain int flags fall back to 0 when the key is absent, which is the off or hidden value
     * their own comments give.
     */
    @SerializedName("advertising")
    public int advertising;//体验版广告：0关闭   1  开启
    @SerializedName("receiveMobileFragment")
    public int receiveMobileFragment;//领取充值页面 = 0 隐藏  1显示 2显示副标题
    @SerializedName("barrierFragment")
    public int barrierFragment;//小摸底消除页面 = 0 隐藏  1显示 2赚钱免费玩
    @SerializedName("indexH5Link")
    public String indexH5Link = "";//首页直链接（签到的）
    @SerializedName("indexH5Show")
    public int indexH5Show;//首页是否显示直链接（签到的）0 否 1 是
    /**
     * This stays null if the payload omits the key, so callers must check it before iterating.
     */
    @SerializedName("h5Sequence")
    public ArrayList<Integer> h5Sequence;//游戏顺序，即签到弹窗H5展示链接顺序

    @SerializedName("randomPointFrom")
    public int randomPointFrom;//随机奖励范围开始
    @SerializedName("randomPointTo")
    public int randomPointTo;//随机奖励范围结束
    @SerializedName("randomPointLimit")
    public int randomPointLimit;//触发范围上限
    @SerializedName("stepNumberLimit")
    public int stepNumberLimit;//计步奖励步数上限
    @SerializedName("stepNumberTimes")
    public double stepNumberTimes;//计步奖励倍率
    @SerializedName("redPacketAmt")
    public String redPacketAmt = "";//立即提现按钮莫名的红包提现预期
    @SerializedName("hasEarn")
    public String hasEarn = "";//是否开放赚钱：仅 "1" 为开放


    //积分流失的相关参数
    @SerializedName("pointReduceParams")
    public PointReduceParams pointReduceParams;
    //签到的金币数
    @SerializedName("signParams")
    public ArrayList<SignParams> signParams;
    //计步的相关数据
    @SerializedName("challengeRoundParams")
    public ArrayList<ChallengeRoundParams> challengeRoundParams;
    //大转盘数据
    @SerializedName("turntableDrawParams")
    public ArrayList<TurntableDrawParams> turntableDrawParams;

    //提现次数
    @SerializedName("withdrawParams")
    public ArrayList<Float> withdrawParams;

    /**
     * The array holds boxed Integer values, so a JSON null element survives as null and
     * auto-unboxing it would throw NullPointerException; the array itself is null when the key is
     * missing.
     */
    @SerializedName("barrierRewardParams")
    public Integer[] barrierRewardParams;

    //答题
    @SerializedName("readId")
    public String readId ="";
    /**
     * Gson builds this class through its implicit no-arg constructor, so 50 is kept when the key
     * is absent, but any present value replaces it, including 0.
     */
    @SerializedName("idiomDailyLimit")
    public int idiomDailyLimit = 50;

    @SerializedName("idiomExtraRewardParams")
    public ArrayList<IdiomExtraRewardParams> idiomExtraRewardParams;


    //积分流失数据的相关参数
    public static class PointReduceParams implements Serializable{
        /**
         * Boxed arrays keep JSON null elements as null, so reading them into primitives can throw;
         * each array is null when its key is absent.
         */
        @SerializedName("pointArray")
        public Long[] pointArray;
        @SerializedName("timesArray")
        public Double[] timesArray;
    }
    //签到参数
    public static class SignParams implements Serializable{
        @SerializedName("days")
        public int days;
        @SerializedName("point")
        public int point;
    }
    /**
     * Every nested type is Serializable because AppConfig holds them in its fields, and Java
     * serialization of the outer object fails with NotSerializableException if any reachable field
     * value is not Serializable.
     */
    public static class ChallengeRoundParams implements Serializable{
        @SerializedName("completePoint")
        public int completePoint; //完成奖励多少金币
        @SerializedName("enterPoint")
        public int enterPoint;//进入是否消耗，
        @SerializedName("stepNumber")
        public int stepNumber;//步数是多少才能参加，
    }
    //大转盘的权重数据
    public static class TurntableDrawParams implements Serializable{
        // type	1 金币 2 积分
        //number	1-10
        @SerializedName("number")
        public int number;
        @SerializedName("type")
        public int type;
        @SerializedName("weight")
        public double weight;
        @SerializedName("twoWeight")
        public double twoWeight;
    }
    //成语
    public static class IdiomExtraRewardParams implements Serializable{
        @SerializedName("rewardPoint")
        public int rewardPoint;
        @SerializedName("successGuessNum")
        public int successGuessNum;
    }
}
