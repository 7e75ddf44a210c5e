/*
 * Exposes 57 views of the main screen layout as public final fields: ad frames and images, card
 * layouts, seven item views, a scroll view, an animation view, buttons and text views.
 * FragmentMainBindingImpl finds each view by id, or by tag for rootContentLayout. It passes them
 * to the protected constructor in declaration order, and the constructor stores each one
 * unchanged. Nothing here holds data or observes state.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMainBinding extends ViewDataBinding {
    /**
     * Filled from slot 35, the view with id fl_h5.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout h5Frame;
    /**
     * Filled from slot 53, the view with id fl_sport.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout sportFrame;
    /**
     * topFrame1 to topFrame4 come from fl_top_1, fl_top_2, fl_top_3 and fl_top_4 at slots 20, 22,
     * 18 and 29, so the suffix follows the id, not the slot order.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout topFrame1;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout topFrame2;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout topFrame3;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout topFrame4;
    /**
     * Backed by the id fl_top_ad4 (slot 30) yet typed as a TextView, so the layout must declare a
     * TextView under that id.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView topAd4Text;
    /**
     * Backed by iv_card_gua, slot 42, and cast to FrameLayout.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout guaFrame;
    /**
     * Backed by iv_card_idiom, slot 47, and cast to ConstraintLayout.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout idiomLayout;
    /**
     * The three idiom ad images come from iv_card_idiom_ad, iv_card_idiom_ad2 and
     * iv_card_idiom_ad3 at slots 49, 45 and 52.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView idiomAdImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView idiomAdImage2;
    @androidx.annotation.NonNull
    public final android.widget.ImageView idiomAdImage3;
    /**
     * The three background images come from iv_card_idiom_bg, iv_card_idiom_bg2 and
     * iv_card_idiom_bg3 at slots 48, 44 and 51.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView idiomBgImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView idiomBgImage2;
    @androidx.annotation.NonNull
    public final android.widget.ImageView idiomBgImage3;
    /**
     * signLayout and sportLayout are ConstraintLayouts from iv_card_sign (slot 43) and
     * iv_card_sport (slot 50).
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout signLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sportLayout;
    /**
     * Filled from iv_double_gold_ad, slot 32.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView doubleGoldAdImage;
    /**
     * Backed by iv_phone_lottery (slot 26) as a FrameLayout; the ad image after it comes from
     * iv_phone_lottery_ad (slot 27).
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout phoneLotteryFrame;
    @androidx.annotation.NonNull
    public final android.widget.ImageView phoneLotteryAdImage;
    /**
     * Backed by iv_top_turntable (slot 28) and typed as a TextView.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView topTurntableText;
    /**
     * view11Image and permissionImage come from iv_view_11 and iv_view_permission, slots 10 and
     * 11.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView view11Image;
    @androidx.annotation.NonNull
    public final android.widget.ImageView permissionImage;
    /**
     * Filled from lav_people_run, slot 37.
     */
    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView peopleRunAnimation;
    /**
     * Filled from ll_ad_content (slot 55) and typed as a FrameLayout.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout adContentLayout;
    /**
     * hotLayout comes from ll_hot (slot 41), and hotActivityLayout from ll_hot_activity (slot 40).
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout hotLayout;
    @androidx.annotation.NonNull
    public final com.allen.library.shape.ShapeRelativeLayout hotActivityLayout;
    /**
     * The only field not found by id: it is slot 1, located by tag, and the subclass clears that
     * tag after construction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootContentLayout;
    /**
     * Filled from ll_storm_check, slot 54.
     */
    @androidx.annotation.NonNull
    public final com.allen.library.shape.ShapeLinearLayout stormCheckLayout;
    /**
     * doubleGoldLayout, earnWayLayout and timerLayout come from rl_double_gold, rl_earn_way and
     * rl_timer at slots 31, 12 and 56.
     */
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout doubleGoldLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout earnWayLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout timerLayout;
    /**
     * Filled from slot 9, whose id scrollView belongs to com.jallenia.ad.R rather than the app's R
     * class.
     */
    @androidx.annotation.NonNull
    public final android.widget.ScrollView mainScrollView;
    /**
     * seizeGoldItem1 to seizeGoldItem7 are plain Views from seize_gold_item1 to seize_gold_item7,
     * slots 2 to 8 in order; callers must cast them for widget-specific calls.
     */
    @androidx.annotation.NonNull
    public final android.view.View seizeGoldItem1;
    @androidx.annotation.NonNull
    public final android.view.View seizeGoldItem2;
    @androidx.annotation.NonNull
    public final android.view.View seizeGoldItem3;
    @androidx.annotation.NonNull
    public final android.view.View seizeGoldItem4;
    @androidx.annotation.NonNull
    public final android.view.View seizeGoldItem5;
    @androidx.annotation.NonNull
    public final android.view.View seizeGoldItem6;
    @androidx.annotation.NonNull
    public final android.view.View seizeGoldItem7;
    /**
     * Five fields use ShapeTextView: downloadButton, getGoldButton, permissionButton,
     * topGold2TxtView and withdrawButton. They come from tv_download, tv_getgold,
     * tv_permission_button, tv_top_gold2_txt and tv_withdraw.
     */
    @androidx.annotation.NonNull
    public final com.allen.library.shape.ShapeTextView downloadButton;
    /**
     * Filled from tv_earn_way, slot 13.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView earnWayText;
    @androidx.annotation.NonNull
    public final com.allen.library.shape.ShapeTextView getGoldButton;
    /**
     * Backed by tv_h5 (slot 36) but typed as an ImageView.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView h5Image;
    /**
     * Filled from tv_main_goold, slot 46.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mainGoldText;
    @androidx.annotation.NonNull
    public final com.allen.library.shape.ShapeTextView permissionButton;
    /**
     * Filled from tv_permission_tips, slot 17.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView permissionTipsText;
    /**
     * Filled from tv_start_double, slot 34.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView startDoubleText;
    /**
     * Filled from tv_timer, slot 57, the highest slot in the array.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView timerText;
    /**
     * Filled from tv_today_step_num, slot 15.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView todayStepText;
    /**
     * topGold1Text, topGold2Text and topGold3Text come from tv_top_gold1, tv_top_gold2 and
     * tv_top_gold3 at slots 21, 23 and 19.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView topGold1Text;
    @androidx.annotation.NonNull
    public final android.widget.TextView topGold2Text;
    /**
     * Filled from tv_top_gold2_ad, slot 24.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView topGold2AdText;
    @androidx.annotation.NonNull
    public final com.allen.library.shape.ShapeTextView topGold2TxtView;
    @androidx.annotation.NonNull
    public final android.widget.TextView topGold3Text;
    /**
     * Filled from tv_view_11, slot 14.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView view11Text;
    @androidx.annotation.NonNull
    public final com.allen.library.shape.ShapeTextView withdrawButton;

    /**
     * Parameter order is the contract with FragmentMainBindingImpl. Many neighbouring parameters
     * share a type, so a swapped argument compiles and silently binds the wrong view.
     * _localFieldCount goes to ViewDataBinding as the number of observable fields; the subclass
     * passes 0.
     */
    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout h5Frame
        , android.widget.FrameLayout sportFrame
        , android.widget.FrameLayout topFrame1
        , android.widget.FrameLayout topFrame2
        , android.widget.FrameLayout topFrame3
        , android.widget.FrameLayout topFrame4
        , android.widget.TextView topAd4Text
        , android.widget.FrameLayout guaFrame
        , androidx.constraintlayout.widget.ConstraintLayout idiomLayout
        , android.widget.ImageView idiomAdImage
        , android.widget.ImageView idiomAdImage2
        , android.widget.ImageView idiomAdImage3
        , android.widget.ImageView idiomBgImage
        , android.widget.ImageView idiomBgImage2
        , android.widget.ImageView idiomBgImage3
        , androidx.constraintlayout.widget.ConstraintLayout signLayout
        , androidx.constraintlayout.widget.ConstraintLayout sportLayout
        , android.widget.ImageView doubleGoldAdImage
        , android.widget.FrameLayout phoneLotteryFrame
        , android.widget.ImageView phoneLotteryAdImage
        , android.widget.TextView topTurntableText
        , android.widget.ImageView view11Image
        , android.widget.ImageView permissionImage
        , com.airbnb.lottie.LottieAnimationView peopleRunAnimation
        , android.widget.FrameLayout adContentLayout
        , android.widget.LinearLayout hotLayout
        , com.allen.library.shape.ShapeRelativeLayout hotActivityLayout
        , android.widget.LinearLayout rootContentLayout
        , com.allen.library.shape.ShapeLinearLayout stormCheckLayout
        , android.widget.RelativeLayout doubleGoldLayout
        , android.widget.RelativeLayout earnWayLayout
        , android.widget.LinearLayout timerLayout
        , android.widget.ScrollView mainScrollView
        , android.view.View seizeGoldItem1
        , android.view.View seizeGoldItem2
        , android.view.View seizeGoldItem3
        , android.view.View seizeGoldItem4
        , android.view.View seizeGoldItem5
        , android.view.View seizeGoldItem6
        , android.view.View seizeGoldItem7
        , com.allen.library.shape.ShapeTextView downloadButton
        , android.widget.TextView earnWayText
        , com.allen.library.shape.ShapeTextView getGoldButton
        , android.widget.ImageView h5Image
        , android.widget.TextView mainGoldText
        , com.allen.library.shape.ShapeTextView permissionButton
        , android.widget.TextView permissionTipsText
        , android.widget.TextView startDoubleText
        , android.widget.TextView timerText
        , android.widget.TextView todayStepText
        , android.widget.TextView topGold1Text
        , android.widget.TextView topGold2Text
        , android.widget.TextView topGold2AdText
        , com.allen.library.shape.ShapeTextView topGold2TxtView
        , android.widget.TextView topGold3Text
        , android.widget.TextView view11Text
        , com.allen.library.shape.ShapeTextView withdrawButton
        ) {
        // The base constructor must run before any field is assigned; it records the component and
        // the root view.
        super(_bindingComponent, _root, _localFieldCount);
        this.h5Frame = h5Frame;
        this.sportFrame = sportFrame;
        this.topFrame1 = topFrame1;
        this.topFrame2 = topFrame2;
        this.topFrame3 = topFrame3;
        this.topFrame4 = topFrame4;
        this.topAd4Text = topAd4Text;
        this.guaFrame = guaFrame;
        this.idiomLayout = idiomLayout;
        this.idiomAdImage = idiomAdImage;
        this.idiomAdImage2 = idiomAdImage2;
        this.idiomAdImage3 = idiomAdImage3;
        this.idiomBgImage = idiomBgImage;
        this.idiomBgImage2 = idiomBgImage2;
        this.idiomBgImage3 = idiomBgImage3;
        this.signLayout = signLayout;
        this.sportLayout = sportLayout;
        this.doubleGoldAdImage = doubleGoldAdImage;
        this.phoneLotteryFrame = phoneLotteryFrame;
        this.phoneLotteryAdImage = phoneLotteryAdImage;
        this.topTurntableText = topTurntableText;
        this.view11Image = view11Image;
        this.permissionImage = permissionImage;
        this.peopleRunAnimation = peopleRunAnimation;
        this.adContentLayout = adContentLayout;
        this.hotLayout = hotLayout;
        this.hotActivityLayout = hotActivityLayout;
        this.rootContentLayout = rootContentLayout;
        this.stormCheckLayout = stormCheckLayout;
        this.doubleGoldLayout = doubleGoldLayout;
        this.earnWayLayout = earnWayLayout;
        this.timerLayout = timerLayout;
        this.mainScrollView = mainScrollView;
        this.seizeGoldItem1 = seizeGoldItem1;
        this.seizeGoldItem2 = seizeGoldItem2;
        this.seizeGoldItem3 = seizeGoldItem3;
        this.seizeGoldItem4 = seizeGoldItem4;
        this.seizeGoldItem5 = seizeGoldItem5;
        this.seizeGoldItem6 = seizeGoldItem6;
        this.seizeGoldItem7 = seizeGoldItem7;
        this.downloadButton = downloadButton;
        this.earnWayText = earnWayText;
        this.getGoldButton = getGoldButton;
        this.h5Image = h5Image;
        this.mainGoldText = mainGoldText;
        this.permissionButton = permissionButton;
        this.permissionTipsText = permissionTipsText;
        this.startDoubleText = startDoubleText;
        this.timerText = timerText;
        this.todayStepText = todayStepText;
        this.topGold1Text = topGold1Text;
        this.topGold2Text = topGold2Text;
        this.topGold2AdText = topGold2AdText;
        this.topGold2TxtView = topGold2TxtView;
        this.topGold3Text = topGold3Text;
        this.view11Text = view11Text;
        this.withdrawButton = withdrawButton;
    }

}
