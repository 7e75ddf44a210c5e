/*
 * Declares typed references to the views of a layout, one public final field per view that has an
 * id, so screens reach the views through fields instead of looking them up by id. The concrete
 * subclass finds each view in the inflated tree and passes it to the protected constructor. That
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding,
 * then stores every view. Nothing here changes after construction, and the class adds no logic
 * beyond holding the references.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.jallenia.walke.view.weight.CircleImageView;

/**
 * Abstract because only a subclass that knows the layout's slot table can supply the views in the
 * right order.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {

    /**
     * Filled from slot 13, the view with id iv_banner.
     */
    @NonNull
    public final ImageView ivBanner;

    /**
     * CircleImageView is a project view class; it comes from slot 1, id iv_head.
     */
    @NonNull
    public final CircleImageView ivHead;

    /**
     * Filled from the view whose id is ll (slot 8), not from an id matching this field's name, so
     * search the layout for ll when changing it.
     */
    @NonNull
    public final ShapeLinearLayout llContainer;

    @NonNull
    public final LinearLayout llAdContent;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llLogin;

    @NonNull
    public final LinearLayout llNotLogin;

    @NonNull
    public final LinearLayout llWi;

    @NonNull
    public final ShapeLinearLayout llWithdraw;

    @NonNull
    public final RelativeLayout rlDoubleGold;

    @NonNull
    public final RelativeLayout rlFankui;

    @NonNull
    public final RelativeLayout rlKefu;

    @NonNull
    public final RelativeLayout rlMineBazi;

    @NonNull
    public final RelativeLayout rlMineEarn;

    @NonNull
    public final RelativeLayout rlMineInvite;

    @NonNull
    public final RelativeLayout rlMineLuck;

    @NonNull
    public final RelativeLayout rlMineLung;

    @NonNull
    public final RelativeLayout rlMineMarry;

    @NonNull
    public final RelativeLayout rlMineMoney;

    @NonNull
    public final RelativeLayout rlMineSport;

    @NonNull
    public final RelativeLayout rlSetting;

    @NonNull
    public final RelativeLayout rlSound;

    /**
     * Both switches share the Switch type and come from slots 27 and 29; keep them distinct when
     * editing the constructor call.
     */
    @NonNull
    public final Switch switchButton;

    @NonNull
    public final Switch switchSoundButton;

    @NonNull
    public final TextView tvBeforeJoinNum;

    @NonNull
    public final TextView tvBeforeTotalIncome;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvInviteCode;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvUserName;
    /**
     * Parameters are positional, and many share a type: thirteen RelativeLayout, six TextView and
     * five LinearLayout. Swapping two of the same type still compiles but wires the wrong view, so
     * the subclass's super call must follow this list exactly.
     */
    protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBanner,
        CircleImageView ivHead, ShapeLinearLayout llContainer, LinearLayout llAdContent, LinearLayout llContent,
        LinearLayout llLogin, LinearLayout llNotLogin, LinearLayout llWi, ShapeLinearLayout llWithdraw,
        RelativeLayout rlDoubleGold, RelativeLayout rlFankui, RelativeLayout rlKefu, RelativeLayout rlMineBazi,
        RelativeLayout rlMineEarn, RelativeLayout rlMineInvite, RelativeLayout rlMineLuck, RelativeLayout rlMineLung,
        RelativeLayout rlMineMarry, RelativeLayout rlMineMoney, RelativeLayout rlMineSport, RelativeLayout rlSetting,
        RelativeLayout rlSound, Switch switchButton, Switch switchSoundButton, TextView tvBeforeJoinNum,
        TextView tvBeforeTotalIncome, TextView tvCopy, TextView tvInviteCode, TextView tvLogin, TextView tvUserName) {
        // Must run first; _localFieldCount tells ViewDataBinding how many observable fields to
        // track, and the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBanner = ivBanner;
        this.ivHead = ivHead;
        this.llContainer = llContainer;
        this.llAdContent = llAdContent;
        this.llContent = llContent;
        this.llLogin = llLogin;
        this.llNotLogin = llNotLogin;
        this.llWi = llWi;
        this.llWithdraw = llWithdraw;
        this.rlDoubleGold = rlDoubleGold;
        this.rlFankui = rlFankui;
        this.rlKefu = rlKefu;
        this.rlMineBazi = rlMineBazi;
        this.rlMineEarn = rlMineEarn;
        this.rlMineInvite = rlMineInvite;
        this.rlMineLuck = rlMineLuck;
        this.rlMineLung = rlMineLung;
        this.rlMineMarry = rlMineMarry;
        this.rlMineMoney = rlMineMoney;
        this.rlMineSport = rlMineSport;
        this.rlSetting = rlSetting;
        this.rlSound = rlSound;
        this.switchButton = switchButton;
        this.switchSoundButton = switchSoundButton;
        this.tvBeforeJoinNum = tvBeforeJoinNum;
        this.tvBeforeTotalIncome = tvBeforeTotalIncome;
        this.tvCopy = tvCopy;
        this.tvInviteCode = tvInviteCode;
        this.tvLogin = tvLogin;
        this.tvUserName = tvUserName;
    }

}
