package com.norvabex.sspsdk.component.dialog;

import android.app.Dialog;
import android.content.Context;

import unnamed.AdClickEvent;

/**
 * The dialog asking whether to leave a full-screen ad; its choices go to a ClickListener.
 */
public class QYExitDialog extends Dialog {

    public QYExitDialog(Context context) {
        super(context);
    }

    public enum ClickEvent {
        CLOSE_AD, CONTINUE, EXIT, AD_CLICK
    }

    public interface ClickListener {
        void onClick(QYExitDialog exitDialog, ClickEvent clickEvent, AdClickEvent event);
    }
}
