/*
 * Declares each server endpoint the app calls as a Retrofit suspend function, and Gson parses each
 * reply into a BaseResponse of a bean type. Callers wrap a call in execute, which turns code 200
 * into Result.Success and an HttpException or JsonParseException into Result.Error, while a
 * network failure still propagates. Most calls take a map that becomes the JSON body, and a few
 * take query parameters or nothing. Every path starts with a slash, so Retrofit resolves it from
 * the host's root rather than below any path in the base URL.
 */
package com.jallenia.base.data.net

import com.jallenia.base.data.bean.AccessBean
import com.jallenia.base.data.bean.AdSwitchBean
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GetLuckBean
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.data.bean.HealthClockInBean
import com.jallenia.base.data.bean.IdiomExtraRewardBean
import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.data.bean.LuckyCapsuleInfoBean
import com.jallenia.base.data.bean.LuckyCapsuleRewardsBean
import com.jallenia.base.data.bean.PointInfo
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.data.bean.RealNameBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.RuleBean
import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.bean.StepClockinInfoBean
import com.jallenia.base.data.bean.StormBean
import com.jallenia.base.data.bean.SubmitAnswer
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.bean.UserSignContractBean
import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.base.data.bean.WithdrawMethod
import com.jallenia.base.data.bean.WithdrawMoneyBean
import com.jallenia.base.data.bean.WithdrawRecordList
import com.jallenia.base.data.bean.WithdrawVerifyBean
import com.jallenia.base.data.bean.WithdrawalListBean
import com.jallenia.base.data.bean.WithdrawalResultBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The server's API. Every request is a POST with a JSON body (the map) and the user's token in the "token"
 * header; paths are the ones the code names (completeTask and postRequest take theirs), else the method's name.
 */
interface ApiService {
    // Double mode
    @POST("/changeDoublePoint")
    suspend fun changeDoublePoint(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<StartDoubleBean>

    @POST("/doubleInfo")
    suspend fun doubleInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<StartDoubleBean>

    @POST("/getStartDoubleNotice")
    suspend fun getStartDoubleNotice(): BaseResponse<StartDoubleBean>

    /**
     * GetGoldBean is the reply shared by the sign-in, red-packet, daily-step, clock-in, race and
     * extra-reward claims in this interface.
     */
    @POST("/receiveDoublePoint")
    suspend fun receiveDoublePoint(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GetGoldBean>


    // Sign-in and the earn tab
    @POST("/getEarnGoldInfo")
    suspend fun getEarnGoldInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<EarnGoldBean>

    /**
     * Gson is built without serializeNulls, so a map entry whose value is null is left out of the
     * JSON body rather than sent as null.
     */
    @POST("/doSign")
    suspend fun doSign(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GetGoldBean>

    @POST("/receiveDoubleSignPoint")
    suspend fun receiveDoubleSignPoint(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GetGoldBean>

    @POST
    suspend fun completeTask(@Url url: String, @Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GetGoldBean>

    /**
     * With data typed Any, Gson's default object handling reads the reply: objects become maps,
     * arrays become lists and numbers become Double, so callers must cast.
     */
    @POST
    suspend fun postRequest(@Url url: String, @Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    @POST("/accessOtherWithdraw")
    suspend fun accessOtherWithdraw(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<AccessBean>

    /**
     * Both access checks reply with AccessBean.
     */
    @POST("/checkAccessNewInvite")
    suspend fun checkAccessNewInvite(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<AccessBean>

    /**
     * The sport type goes into the URL as a query parameter while the map is still sent as the
     * body, so a type of walk gives /point/startSportPoint?type=walk. Gson reads the data as a
     * plain string.
     */
    @POST("/point/startSportPoint")
    suspend fun startSport(@Query("type") sportType: String, @Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<String>


    // Users
    @POST("/doRegisterTourist")
    suspend fun doRegisterTourist(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<UserBean>

    @POST("/doMobileCodeLogin")
    suspend fun doMobileCodeLogin(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<UserBean>

    /**
     * The data is typed Any, so what matters to execute is the code and msg: Success or Failure
     * with the server's text.
     */
    @POST("/sendMobileCode")
    suspend fun sendMobileCode(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    @POST("/phoneLogin")
    suspend fun phoneLogin(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<UserBean>

    /**
     * WxActivityPresenter stores the UserBean returned here with UserStore.saveUser when the
     * result is Success.
     */
    @POST("/bindWechat")
    suspend fun bindWechat(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<UserBean>

    @POST("/pointInfo")
    suspend fun pointInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<PointInfo>

    @POST("/appConfig")
    suspend fun appConfig(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<AppConfig>


    // Home: levels, random points, red packets, steps
    @POST("/barrierProgress")
    suspend fun barrierProgress(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<StormBean>

    /**
     * This call sends no body. BarrierBean is also the reply for random points, step-target
     * rewards, red envelopes and double capsules.
     */
    @POST("/receiveBarrier")
    suspend fun receiveBarrier(): BaseResponse<BarrierBean>

    @POST("/receiveRandomPoint")
    suspend fun receiveRandomPoint(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<BarrierBean>

    /**
     * index and x travel only as query parameters with no body, so index 2 and x 5 give
     * /receivePoint?index=2&x=5.
     */
    @POST("/receivePoint")
    suspend fun receivePoint(@Query("index") index: Int, @Query("x") x: Int): BaseResponse<Any>

    /**
     * This call sends no body, and Gson reads the data array into a List with one RandomDataBean
     * per element.
     */
    @POST("/getRandomData")
    suspend fun getRandomData(): BaseResponse<List<RandomDataBean>>

    @POST("/receiveRedPacketPoint")
    suspend fun receiveRedPacketPoint(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GetGoldBean>

    @POST("/receiveDailyStepPoint")
    suspend fun receiveDailyStepPoint(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GetGoldBean>


    // Clock-ins and the step target
    @POST("/checkClockIn")
    suspend fun checkClockIn(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<ClockInInfoBean?>

    @POST("/receiveClockInPoint")
    suspend fun receiveClockInPoint(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GetGoldBean>

    @POST("/getHealthClockInInfo")
    suspend fun getHealthClockInInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<HealthClockInBean>

    @POST("/getHealthClockInReward")
    suspend fun getHealthClockInReward(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GetGoldBean>

    @POST("/getStepClockinInfo")
    suspend fun getStepClockinInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<StepClockinInfoBean>

    @POST("/setStepClockinTarget")
    suspend fun setStepClockinTarget(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    @POST("/getStepClockinRewards")
    suspend fun getStepClockinRewards(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<BarrierBean>


    // Races
    @POST("/joinRace")
    suspend fun joinRace(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GetGoldBean>

    @POST("/getEntryRecord")
    suspend fun getEntryRecord(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<RaceBean>


    // Idioms
    @POST("/idiomGuessDetail")
    suspend fun idiomGuessDetail(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<IdiomGuessDetail>

    @POST("/submitAnswer")
    suspend fun submitAnswer(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<SubmitAnswer>

    @POST("/idiomExtraRewardStatus")
    suspend fun idiomExtraRewardStatus(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<IdiomExtraRewardBean>

    @POST("/receiveExtraRewardPoint")
    suspend fun receiveExtraRewardPoint(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GetGoldBean>


    // Scratch cards, red envelopes, capsules, the turntable
    @POST("/getGuaGuaInfo")
    suspend fun getGuaGuaInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GuaGuaBean>

    @POST("/startGuaGua")
    suspend fun startGuaGua(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GetGuaGuaBean>

    /**
     * The reply is the same GuaGuaBean as getGuaGuaInfo, while the scratch itself answers with its
     * own GetGuaGuaBean.
     */
    @POST("/addGuaGuaNum")
    suspend fun addGuaGuaNum(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GuaGuaBean>

    /**
     * This call shares StormBean with barrierProgress, so one bean describes both progress
     * replies.
     */
    @POST("/getOpenRedEnvelopesProgress")
    suspend fun getOpenRedEnvelopesProgress(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<StormBean>

    @POST("/openRedEnvelopes")
    suspend fun openRedEnvelopes(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<BarrierBean>

    @POST("/getLuckyCapsuleInfo")
    suspend fun getLuckyCapsuleInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<LuckyCapsuleInfoBean>

    @POST("/getLuckyCapsuleRewards")
    suspend fun getLuckyCapsuleRewards(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<LuckyCapsuleRewardsBean>

    /**
     * The reply is the same LuckyCapsuleInfoBean as getLuckyCapsuleInfo.
     */
    @POST("/seeViedoAddLuckyCapsuleNum")
    suspend fun seeViedoAddLuckyCapsuleNum(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<LuckyCapsuleInfoBean>

    @POST("/getDoubleCapsuleRewards")
    suspend fun getDoubleCapsuleRewards(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<BarrierBean>

    @POST("/turntableInfo")
    suspend fun turntableInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<LuckBean>

    /**
     * The draw answers with GetLuckBean, a different type from the LuckBean that turntableInfo
     * returns.
     */
    @POST("/turntableDraw")
    suspend fun turntableDraw(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<GetLuckBean>


    // Withdrawals
    @POST("/getWithdrawList")
    suspend fun getWithdrawList(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<WithdrawMoneyBean>

    @POST("/getWithdrawMethod")
    suspend fun getWithdrawMethod(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<WithdrawMethod>

    @POST("/withdrawSubmit")
    suspend fun withdrawSubmit(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<ReceiveGoldData>

    @POST("/withdrawApplyOne")
    suspend fun withdrawApplyOne(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    @POST("/withdrawQueryResult")
    suspend fun withdrawQueryResult(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<WithdrawLogBean>

    @POST("/withdrawAgreement")
    suspend fun withdrawAgreement(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<UserSignContractBean>

    /**
     * Gson builds a mutable list with one WithdrawalListBean per array element. It uses the bean's
     * no-argument constructor, so a field absent from an element keeps its initial value.
     */
    @POST("/withdrawConfig")
    suspend fun withdrawConfig(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<MutableList<WithdrawalListBean>>

    @POST("/withdrawVerify")
    suspend fun withdrawVerify(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<WithdrawVerifyBean>

    /**
     * The data is typed nullable, so a reply without data yields Result.Success holding null, and
     * callers must check for it.
     */
    @POST("/getRealInfo")
    suspend fun getRealInfo(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<RealNameBean?>

    @POST("/submitCommon")
    suspend fun submitCommon(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    /**
     * The int status fields of WithdrawalResultBean are read as sent; a missing one stays 0.
     */
    @POST("/queryWithdrawalResult")
    suspend fun queryWithdrawalResult(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<WithdrawalResultBean>

    @POST("/withdrawList")
    suspend fun withdrawList(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<WithdrawRecordList>

    @POST("/withdrawRegulation")
    suspend fun withdrawRegulation(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<RuleBean>

    /**
     * This call shares UserSignContractBean with withdrawAgreement.
     */
    @POST("/getYzhApiUserSignContract")
    suspend fun getYzhApiUserSignContract(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<UserSignContractBean>


    // Ads (ReportRepository)
    @POST("/getAdSwitchV4")
    suspend fun getAdSwitchV4(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<AdSwitchBean>

    /**
     * This call replies with the same AdSwitchBean as getAdSwitchV4, and ReportRepository calls
     * both.
     */
    @POST("/getBlackId")
    suspend fun getBlackId(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<AdSwitchBean>

    /**
     * ReportRepository passes a HashMap<String, Any> here, which fits the Map<String, Any?> body
     * type.
     */
    @POST("/reportHuaweiSmartPackRet")
    suspend fun reportHuaweiSmartPackRet(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>
}
