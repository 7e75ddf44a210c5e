package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the login choice screen: the agreement check, its text and the view hidden once the
 * agreement text is set.
 */
public abstract class ActivityChooseLoginBinding extends ViewDataBinding {

    /**
     * Never null: the subclass casts each view from its slot and passes it in.
     */
    @NonNull
    public final ImageView agreeCheck;

    @NonNull
    public final View hiddenView;

    @NonNull
    public final TextView tvAgreement;

    /**
     * The subclass passes the views in this order, each cast from its slot.
     */
    protected ActivityChooseLoginBinding(Object bindingComponent, View root, int localFieldCount, ImageView agreeCheck, View hiddenView, TextView tvAgreement) {
        // localFieldCount is how many observable fields the binding watches; the subclass always
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        // The fields are final and set only here, so they keep the views of the layout this
        // binding was built from.
        this.agreeCheck = agreeCheck;
        this.hiddenView = hiddenView;
        this.tvAgreement = tvAgreement;
    }

}
