/*
 * Declares typed references to a layout's thirty-four views that have ids, including a Lottie
 * animation view and several shape-library layouts and text views. The protected constructor sets
 * each public final field once, from arguments the subclass resolves out of the inflated tree,
 * after passing the first three arguments to ViewDataBinding. The class keeps no state beyond
 * these references and adds no logic.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;

public abstract class FragmentRaceBinding extends ViewDataBinding {

    /**
     * Filled from slot 12, id iv_play_dd.
     */
    @NonNull
    public final ImageView ivPlayDd;

    @NonNull
    public final ImageView ivRaceRule;

    @NonNull
    public final ImageView ivRule;

    /**
     * Animation view from the Lottie library, filled from slot 3, id lav_run.
     */
    @NonNull
    public final LottieAnimationView lavRun;

    /**
     * Filled from the view with id ll (slot 31), not from an id matching this field's name.
     */
    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout llAdContent;

    @NonNull
    public final LinearLayout llGold;

    @NonNull
    public final RelativeLayout rlFreeEnroll;

    /**
     * rlToday and rlYesterday are shape-library RelativeLayouts from slots 19 and 27.
     */
    @NonNull
    public final ShapeRelativeLayout rlToday;

    @NonNull
    public final ShapeRelativeLayout rlYesterday;

    /**
     * The three amount views come from ids tv_1000, tv_3000 and tv_8000 (slots 5, 6 and 7); the
     * ids lack the Amount part of the field names.
     */
    @NonNull
    public final ShapeTextView tvAmount1000;

    @NonNull
    public final ShapeTextView tvAmount3000;

    @NonNull
    public final ShapeTextView tvAmount8000;

    @NonNull
    public final TextView tvBeforeJoinNum;

    @NonNull
    public final TextView tvBeforeNotJoin;

    @NonNull
    public final TextView tvBeforeTotalIncome;

    @NonNull
    public final TextView tvCurrentNotJoin;

    @NonNull
    public final TextView tvDay1;

    @NonNull
    public final TextView tvDay2;

    @NonNull
    public final TextView tvDay3;

    @NonNull
    public final TextView tvFreeEnrollGold;

    @NonNull
    public final TextView tvGetReward;

    /**
     * tvHour, tvMill and tvMin come from slots 13, 15 and 14; the fields are declared in name
     * order, not slot order.
     */
    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvMill;

    @NonNull
    public final TextView tvMin;

    @NonNull
    public final TextView tvOngoingIncome;

    @NonNull
    public final TextView tvOngoingTotalRedWall;

    @NonNull
    public final TextView tvRaceAfterDay;

    @NonNull
    public final TextView tvRaceAfterDayDes;

    @NonNull
    public final TextView tvRaceBeforeDay;

    @NonNull
    public final TextView tvRaceCurrentDay;

    @NonNull
    public final TextView tvRaceGoingCompleteNum;

    @NonNull
    public final TextView tvRaceGoingJoinNum;

    /**
     * Filled from slot 2, id tv_race_step, and passed as the last constructor argument.
     */
    @NonNull
    public final TextView tvRaceStep;
    /**
     * Parameters are positional: three ImageView, one Lottie view, three LinearLayout, one
     * RelativeLayout, two ShapeRelativeLayout, three ShapeTextView and twenty-one TextView. A swap
     * between two parameters of the same type compiles but shows data in the wrong view.
     */
    protected FragmentRaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivPlayDd, ImageView ivRaceRule, ImageView ivRule, LottieAnimationView lavRun,
        LinearLayout llMain, LinearLayout llAdContent, LinearLayout llGold, RelativeLayout rlFreeEnroll,
        ShapeRelativeLayout rlToday, ShapeRelativeLayout rlYesterday, ShapeTextView tvAmount1000,
        ShapeTextView tvAmount3000, ShapeTextView tvAmount8000, TextView tvBeforeJoinNum,
        TextView tvBeforeNotJoin, TextView tvBeforeTotalIncome, TextView tvCurrentNotJoin, TextView tvDay1,
        TextView tvDay2, TextView tvDay3, TextView tvFreeEnrollGold, TextView tvGetReward, TextView tvHour,
        TextView tvMill, TextView tvMin, TextView tvOngoingIncome, TextView tvOngoingTotalRedWall,
        TextView tvRaceAfterDay, TextView tvRaceAfterDayDes, TextView tvRaceBeforeDay,
        TextView tvRaceCurrentDay, TextView tvRaceGoingCompleteNum, TextView tvRaceGoingJoinNum,
        TextView tvRaceStep) {
        // Must run first; the subclass passes 0 for _localFieldCount, so no observable fields are
        // tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlayDd = ivPlayDd;
        this.ivRaceRule = ivRaceRule;
        this.ivRule = ivRule;
        this.lavRun = lavRun;
        this.llMain = llMain;
        this.llAdContent = llAdContent;
        this.llGold = llGold;
        this.rlFreeEnroll = rlFreeEnroll;
        this.rlToday = rlToday;
        this.rlYesterday = rlYesterday;
        this.tvAmount1000 = tvAmount1000;
        this.tvAmount3000 = tvAmount3000;
        this.tvAmount8000 = tvAmount8000;
        this.tvBeforeJoinNum = tvBeforeJoinNum;
        this.tvBeforeNotJoin = tvBeforeNotJoin;
        this.tvBeforeTotalIncome = tvBeforeTotalIncome;
        this.tvCurrentNotJoin = tvCurrentNotJoin;
        this.tvDay1 = tvDay1;
        this.tvDay2 = tvDay2;
        this.tvDay3 = tvDay3;
        this.tvFreeEnrollGold = tvFreeEnrollGold;
        this.tvGetReward = tvGetReward;
        this.tvHour = tvHour;
        this.tvMill = tvMill;
        this.tvMin = tvMin;
        this.tvOngoingIncome = tvOngoingIncome;
        this.tvOngoingTotalRedWall = tvOngoingTotalRedWall;
        this.tvRaceAfterDay = tvRaceAfterDay;
        this.tvRaceAfterDayDes = tvRaceAfterDayDes;
        this.tvRaceBeforeDay = tvRaceBeforeDay;
        this.tvRaceCurrentDay = tvRaceCurrentDay;
        this.tvRaceGoingCompleteNum = tvRaceGoingCompleteNum;
        this.tvRaceGoingJoinNum = tvRaceGoingJoinNum;
        this.tvRaceStep = tvRaceStep;
    }

}
