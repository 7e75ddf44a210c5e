/*
 * Holds the views of an invite-code entry screen: an EditText for the code, a back ImageView and
 * two RelativeLayout containers. The protected constructor only stores what a subclass passes in,
 * so the non-null marks depend on the subclass finding each view.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWriteInvitecodeBinding extends ViewDataBinding {

    @NonNull
    public final EditText inviteCodeEditText;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    protected ActivityWriteInvitecodeBinding(Object bindingComponent, View root, int localFieldCount, EditText inviteCodeEditText, ImageView backImageView, RelativeLayout topLayout, RelativeLayout bottomLayout) {
        super(bindingComponent, root, localFieldCount);
        this.inviteCodeEditText = inviteCodeEditText;
        this.backImageView = backImageView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }

}
