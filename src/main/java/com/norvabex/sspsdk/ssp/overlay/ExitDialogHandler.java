/*
 * Maps each exit dialog button to an action through the TrueViewController host: closing the ad,
 * dismissing the dialog, calling handleExitAction(1), or forwarding an ad click.
 */
package com.norvabex.sspsdk.ssp.overlay;

import com.norvabex.sspsdk.component.dialog.QYExitDialog;
import com.norvabex.sspsdk.ssp.activity.QyTrueViewActivity;

import unnamed.AdClickEvent;

class ExitDialogHandler implements QYExitDialog.ClickListener {

    final TrueViewController host;
    ExitDialogHandler(TrueViewController host) {
        this.host = host;
    }

    @Override
    public void onClick(QYExitDialog exitDialog, QYExitDialog.ClickEvent clickEvent, AdClickEvent event) {
        switch (clickEvent) {
            case CLOSE_AD:
                ((QyTrueViewActivity) host.activityCallback).closeAd();
                exitDialog.dismiss();
                break;
            case CONTINUE:
                exitDialog.dismiss();
                break;
            // The dialog is not dismissed here for EXIT or AD_CLICK.
            case EXIT:
                ((QyTrueViewActivity) host.activityCallback).handleExitAction(1);
                break;
            case AD_CLICK:
                host.onAdClick(event);
        }
    }
}
