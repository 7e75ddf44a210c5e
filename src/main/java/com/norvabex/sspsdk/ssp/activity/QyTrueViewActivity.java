package com.norvabex.sspsdk.ssp.activity;

import android.app.Activity;

/**
 * The screen of a full-screen ("true view") ad; leaving it closes the ad.
 */
public class QyTrueViewActivity extends Activity {

    public void closeAd() {
        finish();
    }

    public void handleExitAction(int action) {
        finish();
    }
}
