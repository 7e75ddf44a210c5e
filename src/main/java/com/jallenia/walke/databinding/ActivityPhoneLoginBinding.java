package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the phone login screen: the agreement check and its text.
 */
public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {

    @NonNull
    public final ImageView agreementCheck;

    @NonNull
    public final TextView agreementText;

    /**
     * The subclass passes the views in this order, each cast from its slot.
     */
    protected ActivityPhoneLoginBinding(Object bindingComponent, View root, int localFieldCount, ImageView agreementCheck, TextView agreementText) {
        // Stored once in final fields. The ImageView and TextView come from slots 1 and 2 of the
        // mapped views.
        super(bindingComponent, root, localFieldCount);
        this.agreementCheck = agreementCheck;
        this.agreementText = agreementText;
    }

}
