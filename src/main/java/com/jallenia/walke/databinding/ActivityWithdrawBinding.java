/*
 * Holds typed references to the views of a withdraw screen layout, so callers reach them as fields
 * instead of looking them up by id. A subclass finds each view once in the inflated tree and
 * passes it to the protected constructor. The constructor stores each view in a final field, and
 * none is reassigned later. The class declares no binding variables and acts only as a view holder
 * on top of ViewDataBinding's rebinding cycle.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jallenia.walke.view.weight.MyTextView;

public abstract class ActivityWithdrawBinding extends ViewDataBinding {

    /**
     * The six item views are typed as plain View, so callers get only View methods unless they
     * cast.
     */
    @NonNull
    public final View item1View;

    @NonNull
    public final View item2View;

    @NonNull
    public final View item3View;

    @NonNull
    public final View item4View;

    @NonNull
    public final View item5View;

    @NonNull
    public final View item6View;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final LinearLayout adContentLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView countdownButtonTextView;

    @NonNull
    public final TextView needGoldTextView;

    @NonNull
    public final TextView ruleTextView;

    @NonNull
    public final TextView withdrawButtonTextView;

    @NonNull
    public final TextView withdrawGoldTextView;

    @NonNull
    public final TextView withdrawMoneyTextView;

    /**
     * This is the only field typed as the package's own MyTextView, so the layout must use that
     * class for this view or the subclass's cast fails.
     */
    @NonNull
    public final MyTextView withdrawNotifyTextView;

    /**
     * localFieldCount tells ViewDataBinding how many observed slots to allocate; the withdraw
     * subclass passes 0 because it observes nothing.
     */
    protected ActivityWithdrawBinding(Object bindingComponent, View root, int localFieldCount, View item1View, View item2View, View item3View, View item4View, View item5View, View item6View, ImageView backImageView, LinearLayout adContentLayout, LinearLayout bottomLayout, RelativeLayout topLayout, TextView countdownButtonTextView, TextView needGoldTextView, TextView ruleTextView, TextView withdrawButtonTextView, TextView withdrawGoldTextView, TextView withdrawMoneyTextView, MyTextView withdrawNotifyTextView) {
        super(bindingComponent, root, localFieldCount);
        this.item1View = item1View;
        this.item2View = item2View;
        this.item3View = item3View;
        this.item4View = item4View;
        this.item5View = item5View;
        this.item6View = item6View;
        this.backImageView = backImageView;
        this.adContentLayout = adContentLayout;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.countdownButtonTextView = countdownButtonTextView;
        this.needGoldTextView = needGoldTextView;
        this.ruleTextView = ruleTextView;
        this.withdrawButtonTextView = withdrawButtonTextView;
        this.withdrawGoldTextView = withdrawGoldTextView;
        this.withdrawMoneyTextView = withdrawMoneyTextView;
        this.withdrawNotifyTextView = withdrawNotifyTextView;
    }

}
