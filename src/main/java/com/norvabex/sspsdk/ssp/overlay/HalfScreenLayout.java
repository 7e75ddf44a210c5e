/*
 * Builds a half-screen landing page panel. On event 4 it creates a draggable container holding an
 * embedded LandingPageView and, for direct-download ads, a download button wired to an
 * ApkDownloadBinder; it then works out the panel heights and applies the collapsed guide state.
 * Event 8 animates the height up to the full window and applies the expanded state. Button taps
 * and page double-taps go through reportClick, which builds an AdClickEvent for the host reached
 * through the listener. Back first walks the page's history.
 */
package com.norvabex.sspsdk.ssp.overlay;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.component.webview.QyWebViewDataBean;

import unnamed.AdClickEvent;
import unnamed.AdData;
import unnamed.AdPlayMode;
import unnamed.AdStateInfo;
import unnamed.AdUtils;
import unnamed.ApkDownloadBinder;
import unnamed.ClickArea;
import unnamed.DensityUtils;
import unnamed.DownloadType;
import unnamed.DraggableContainer;
import unnamed.LandingPageView;

@SuppressLint("ViewConstructor")
public class HalfScreenLayout extends AbstractActionLayout implements LandingPageView.LandingPageListener {

    /**
     * Set through setActionListener. reportClick casts it to
     * TrueViewController.HalfScreenListener, so it must be that type and must be set before any
     * click is reported.
     */
    private ActionListener listener;
    final AdData adInfo;
    private final String downloadUrl;
    private final String buttonText;
    private final DownloadType downloadType;
    private final String apkName;
    LandingPageView webView;
    /**
     * Two panel heights in px, set by event 4 and compared against the measured height by
     * ScrollEdgeChecker.
     */
    int[] heights;
    /**
     * The double-click callbacks require tapTimes[0] to equal 1 and read tapTimes[1] as a time in
     * ms, then clear both.
     */
    final long[] tapTimes = new long[2];

    @SuppressLint("ClickableViewAccessibility")
    public HalfScreenLayout(@NonNull Context context, AdData adInfo, AdStateInfo stateInfo) {
        super(context, stateInfo);
        this.setId(R.id.half_screen_layout);
        this.adInfo = adInfo;
        this.apkName = adInfo.getCreative().optString("apkName");
        this.downloadUrl = adInfo.getDownloadUrl();
        this.downloadType = adInfo.getDownloadType();
        this.buttonText = adInfo.getButtonText();
    }

    @Override
    protected void handleEvent(int event, AdPlayMode mode) {
        switch (event) {
            case 4:
                DraggableContainer webViewContainer = new DraggableContainer(context);
                webViewContainer.setId(R.id.web_view_container);

                // A height of 0 lets the top and bottom constraints decide the container's height.
                final LayoutParams containerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                containerParams.topToTop = R.id.half_screen_layout;
                // With a download button, the container's bottom is tied to the button's top, and
                // below the button's top is tied to the container's bottom, so the two stack
                // vertically. Otherwise the container runs to the bottom of this layout.
                if (downloadType == DownloadType.DIRECT_DOWNLOAD) {
                    containerParams.bottomToTop = R.id.download_button;
                } else {
                    containerParams.bottomToBottom = R.id.half_screen_layout;
                }
                addView(webViewContainer, containerParams);
                QyWebViewDataBean qyWebViewDataBean = QyWebViewDataBean.create(adInfo.getLandingUrl(), adInfo);
                qyWebViewDataBean.setEmbedded(true);
                qyWebViewDataBean.setShowTitleBar(false);
                qyWebViewDataBean.setShowCloseButton(false);
                webView = new LandingPageView(context, qyWebViewDataBean);
                webView.setListener(this);
                webViewContainer.addView(webView);

                // 直接下载类型时添加下载按钮
                if (downloadType == DownloadType.DIRECT_DOWNLOAD) {
                    // The button width is the shorter screen side minus 20 dp, so it fits in
                    // either orientation. On a 1080 by 2340 px screen it is 1080 px minus 20 dp.
                    final int btnMaxWidth = Math.min(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context));
                    int width = btnMaxWidth - DensityUtils.dp2px(context, 20.0F);
                    final int height = DensityUtils.dp2px(context, 42.0F);
                    downloadButton = new DownloadButtonView(this.getContext());
                    downloadButton.setId(R.id.download_button);
                    downloadButton.setButtonText(buttonText);
                    downloadButton.setWidth(width);
                    downloadButton.setHeight(height);
                    downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    downloadButton.setCornerRadius(DensityUtils.dp2px(this.getContext(), 4.0F));
                    if (downloadType == DownloadType.DIRECT_DOWNLOAD) {
                        ApkDownloadBinder apkFileDownloadBinder = new ApkDownloadBinder(downloadButton, null);
                        apkFileDownloadBinder.setApkInfo(downloadUrl, apkName);
                        downloadButton.setDownloadBinder(apkFileDownloadBinder);
                    }
                    downloadButton.setOnClickListener(this);
                    downloadButton.setButtonBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.download_button_background)); //设置下载按钮背景色
                    downloadButton.setProgressColor(ContextCompat.getColor(this.getContext(), R.color.download_button_progress));
                    final LayoutParams downloadBtnLayout = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    downloadBtnLayout.bottomToBottom = R.id.half_screen_layout;
                    downloadBtnLayout.topToBottom = R.id.web_view_container;
                    downloadBtnLayout.rightToRight = R.id.half_screen_layout;
                    downloadBtnLayout.leftToLeft = R.id.half_screen_layout;
                    downloadBtnLayout.bottomMargin = DensityUtils.dp2px(context, 20.0F);
                    downloadBtnLayout.topMargin = DensityUtils.dp2px(context, 10.0F);
                    addView(downloadButton, downloadBtnLayout);
                }

                // The usable height is the real screen height minus the status bar. h then
                // subtracts a 16:9 area as wide as the screen: 2000 - 1080*9/16 = 2000 - 607 =
                // 1393 px.
                final int windowHeight = DensityUtils.getRealScreenHeight(context) - DensityUtils.getStatusBarHeight(context);
                int h = windowHeight - DensityUtils.getScreenWidth(context) * 9 / 16;

                // Only the auto-open portrait mode makes the panel draggable, between 40% of the
                // window height and h (800 and 1393 px in the example above). Other modes pin both
                // stops to h.
                if (mode == AdPlayMode.QY_REWARD_PORTRAIT_IN_PORTRAIT_AUTO_OPEN) {
                    heights = new int[]{windowHeight * 4 / 10, h};
                    webViewContainer.setDraggable(true);
                    webViewContainer.setScrollChecker(new ScrollEdgeChecker(this));
                } else {
                    heights = new int[]{h, h};
                }

                webViewContainer.setDragCallback(new ContainerDragCallback(this));
                // The collapsed state is applied only after any button has been added, since
                // applyState returns early without one.
                applyState(stateInfo.getCollapsedState());
                break;
            case 8:
                // Animates from the current measured height to the full usable window height over
                // 500 ms, passing each frame to HeightUpdateListener. The expanded state is
                // applied right away, not when the animation ends.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(getMeasuredHeight(), DensityUtils.getRealScreenHeight(context) - DensityUtils.getStatusBarHeight(context));
                valueAnimator.setDuration(500);
                valueAnimator.addUpdateListener(new HeightUpdateListener(this));
                valueAnimator.start();
                applyState(stateInfo.getExpandedState());
                break;
            default:
                break;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    boolean interceptsBack() {
        // Back is consumed only while the embedded page has history to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void openHalfWebView() {
        reportClick(ClickArea.HALF_WEBVIEW);
    }

    /**
     * Bounds come from the download button for DIRECT_ACTION_BTN and from the web view for every
     * other area, while the event's view is always the web view.
     */
    final void reportClick(ClickArea clickArea) {
        AdClickEvent event = new AdClickEvent.Builder()
                .clickArea(clickArea)
                .view(webView)
                .viewBounds(AdUtils.getViewBounds(clickArea == ClickArea.DIRECT_ACTION_BTN ? downloadButton : webView))
                .build();
        ((TrueViewController.HalfScreenListener) listener).host.onAdClick(event);
    }

    @Override
    protected void resetAnimations() {
        clearAnimations();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onDoubleClick() {
        // Reports a HALF_WEBVIEW click only when tapTimes[0] is 1 and tapTimes[1] is at most 500
        // ms old. Both are zeroed first, so one double-tap reports once.
        if (tapTimes[0] == 1 && System.currentTimeMillis() - tapTimes[1] <= 500) {
            tapTimes[1] = 0;
            tapTimes[0] = 0;
            reportClick(ClickArea.HALF_WEBVIEW);
        }
    }

    @Override
    public void onDoubleClickWithTag(String tag) {
        // Same check and report as onDoubleClick; the tag is not used.
        if (tapTimes[0] == 1 && System.currentTimeMillis() - tapTimes[1] <= 500) {
            tapTimes[1] = 0;
            tapTimes[0] = 0;
            reportClick(ClickArea.HALF_WEBVIEW);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the download button are ignored.
        if (v == downloadButton) {
            reportClick(ClickArea.DIRECT_ACTION_BTN);
        }
    }

    @Override
    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }
}
