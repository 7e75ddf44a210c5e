/*
 * Shows an ad landing page in a WebView and adds app download handling on top of it. The
 * constructor reads URLs and a JSON extra from the data bean, inflates the layout, and then runs
 * initWebView, applyExtInfo and autoStartDownload in that order. Navigations pass through
 * handleUri: tel links open the dialer, http(s) links load in place, and other schemes open
 * externally once the view has seen a touch or when no touch is required. APK downloads go through
 * startDownload, which can ask for confirmation in a dialog before it hands a task to
 * AppDownloadManager.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.component.webview.QyWebViewDataBean;
import com.norvabex.sspsdk.ssp.download.AppDownloadManager;
import com.norvabex.sspsdk.ssp.overlay.HalfScreenLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LandingPageView extends RelativeLayout implements View.OnClickListener {

    private final Context context;
    private final QyWebViewDataBean dataBean;
    private LandingPageListener listener;
    private AdWebView webView;
    private ProgressBar progressBar;
    private DownloadButtonView downloadButton = null;
    /**
     * Built on the first startDownload that gets past the app-link check and reused after that, so
     * it keeps the URLs that were current at that first call.
     */
    private DownloadTask downloadTask = null;
    /**
     * Taken from extInfo's canDownloadApk. When it is false, downloads started by the page
     * (confirmation 1) are refused with a toast, but button clicks still go ahead.
     */
    private boolean canDownloadApk = true;
    /**
     * Stays null when parsing fails, and every use checks for null first.
     */
    private JSONObject extInfo;
    /**
     * Set by onInterceptTouchEvent and never reset. handleUri uses it to allow external intents
     * only after a touch when the bean requires one.
     */
    private volatile boolean touched = false;
    /**
     * Script URLs injected into every page that finishes loading: the bean's script URL first,
     * then any lpSdks entries from extInfo.
     */
    private final List<String> scriptUrls = new ArrayList<>();
    /**
     * Replaced by the URL of an APK download that the page starts, so the button and the task are
     * built from that URL.
     */
    private String landingUrl;
    /**
     * When the bean supplies no value, this is derived from landingUrl with
     * AdUtils.toAppDownloadUrl, once, when the button is first built.
     */
    private String appDownloadUrl;

    public LandingPageView(@NonNull Context context, @NonNull QyWebViewDataBean dataBean) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;

        landingUrl = dataBean.getLandingUrl();
        appDownloadUrl = dataBean.getAppDownloadUrl();

        // Both steps share one try block. If getScriptUrl throws, extInfo is never parsed and
        // stays null, and malformed JSON also leaves it null.
        try {
            scriptUrls.add(dataBean.getScriptUrl());
            extInfo = new JSONObject(dataBean.getExtInfo());
        } catch (Exception e) {
            // Ignore.
        }

        // Must run first, because initWebView looks up progress_bar and web_container in this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.landing_page_view, this, true);
        initWebView();
        applyExtInfo();
        // Runs last because it depends on the button that applyExtInfo may have created.
        autoStartDownload();
    }

    private void initWebView() {
        progressBar = findViewById(R.id.progress_bar);
        ViewGroup webContainer = findViewById(R.id.web_container);

        if (webView == null) {
            // The WebView gets the application context, while dialogs and intents below use this
            // view's own context.
            webView = new AdWebView(context.getApplicationContext(), null);
        }

        webView.setWebChromeClient(new LandingChromeClient(context));

        LandingWebViewClient webViewClient = new LandingWebViewClient(context);
        // Only a chooseDialog value of exactly 1 turns on the client's choose dialog. A missing
        // key or any other value keeps the default.
        if (extInfo != null && extInfo.optInt("chooseDialog", 0) == 1) {
            webViewClient.setChooseDialog(true);
        }
        webView.setWebViewClient(webViewClient);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                try {
                    String filename = URLUtil.guessFileName(url, contentDisposition, null);
                    // The name is guessed from the URL and Content-Disposition. For example, a URL
                    // ending in app.apk gives app.apk and takes this branch. A download type of 1
                    // forces the APK path whatever the suffix.
                    if ((!TextUtils.isEmpty(filename) && filename.endsWith(".apk"))
                            || dataBean.getDownloadType() == 1) {
                        // setupDownloadButton does nothing if a button already exists, and a task
                        // that was already built keeps its old URLs.
                        landingUrl = url;
                        setupDownloadButton();
                        startDownload(1);
                    } else {
                        handleUri(Uri.parse(url));
                    }
                } catch (Exception e) {
                    e.toString();
                }

                // Runs even when the branch above threw. The listener is cast to HalfScreenLayout,
                // so it must be one.
                if (listener != null) {
                    ((HalfScreenLayout) listener).onDoubleClick();
                }
            }
        });

        // Index 0 keeps the WebView beneath views added later, such as the app info label from
        // applyExtInfo.
        webContainer.addView(webView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(dataBean.getPageUrl());
    }

    private void applyExtInfo() {
        // Pages that are not ad landing pages get no button, label or extra scripts, and
        // canDownloadApk stays true.
        if (!dataBean.isAdLandingPage()) {
            return;
        }

        if (extInfo != null) {
            try {
                JSONObject button = extInfo.optJSONObject("landingPageBtn");
                // Defaults to 1, which shows the button. Any other showType leaves the button to
                // be built later, by a page download or by auto-start.
                int mode = 1;
                if (dataBean.isDownloadEnabled()) {
                    if (button != null && button.has("showType")) {
                        mode = button.optInt("showType", 1);
                    }
                    if (mode == 1) {
                        setupDownloadButton();
                    }
                }

                JSONObject appInfo = extInfo.optJSONObject("appInfo");
                if (appInfo != null) {
                    TextView appInfoLabel = LabelFactory.createAppInfoView(context, appInfo);
                    appInfoLabel.setGravity(Gravity.CENTER);
                    appInfoLabel.setBackgroundResource(R.drawable.app_info_background);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM;

                    ViewGroup webContainer = findViewById(R.id.web_container);
                    // Index -1 appends the label last, so it draws over the WebView, pinned to the
                    // bottom.
                    webContainer.addView(appInfoLabel, -1, params);
                }

                // These scripts are injected only in onPageFinished, after the bean's own script.
                JSONArray lpSdks = extInfo.optJSONArray("lpSdks");
                if (lpSdks != null) {
                    try {
                        for (int i = 0; i < lpSdks.length(); ++i) {
                            scriptUrls.add(lpSdks.optString(i));
                        }
                    } catch (Exception ex) {
                        AdLogger.error("ssp_sdk", "ssp_web_view", ex);
                    }
                }

                // Read last, so an exception earlier in this try block leaves the default true in
                // place.
                canDownloadApk = extInfo.optBoolean("canDownloadApk", true);
            } catch (Exception e) {
                AdLogger.error("ssp_web_view", "setAdLandingPageView extInfo is null", e);
            }
        }
    }

    private void setupDownloadButton() {
        // Returns early when downloads are disabled, a button already exists, or there is no
        // landing URL. This makes repeated calls harmless.
        if (!dataBean.isDownloadEnabled()) {
            return;
        }

        if (downloadButton != null) {
            return;
        }

        if (StringUtils.isEmpty(landingUrl)) {
            return;
        }

        if (StringUtils.isEmpty(appDownloadUrl)) {
            // Filled only once, so a later change to landingUrl does not recompute it.
            appDownloadUrl = AdUtils.toAppDownloadUrl(landingUrl);
        }

        ViewGroup buttonContainer = findViewById(R.id.download_button_container);

        downloadButton = new DownloadButtonView(context);
        downloadButton.setCornerRadius(DensityUtils.dp2px(context, 8f));
        downloadButton.setStrokeWidth(DensityUtils.dp2px(context, 3f));

        ApkDownloadBinder binder = new ApkDownloadBinder(downloadButton, "detail_page");
        binder.setUrls(landingUrl, appDownloadUrl);

        downloadButton.setDownloadBinder(binder);
        downloadButton.setOnClickListener(this);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(context, 42f));
        params.setMargins(0, DensityUtils.dp2px(context, 10f), 0, DensityUtils.dp2px(context, 14f));

        // Clearing the container first keeps exactly one button in it.
        buttonContainer.removeAllViews();
        buttonContainer.addView(downloadButton, params);
        buttonContainer.setVisibility(View.VISIBLE);
    }

    private void autoStartDownload() {
        if (!dataBean.isAutoDownload()) {
            return;
        }

        // The button may not exist yet if showType was not 1. It can still be null afterwards if
        // downloads are disabled or landingUrl is empty.
        if (downloadButton == null) {
            setupDownloadButton();
        }

        if (downloadButton != null) {
            // startDownload treats state 1 as already queued. For any other state, performClick
            // goes through onClick, which runs startDownload(2) with no dialog and calls the
            // listener's openHalfWebView.
            if (downloadButton.getState() != 1) {
                downloadButton.performClick();
            }
        }
    }

    /**
     * Returns true when the URL is consumed here and the WebView must not load it. Returns false
     * when the URL has no scheme or its scheme starts with http.
     */
    private boolean handleUri(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null) {
            uri.toString();
            // Every URL that has a scheme is reported to the listener before dispatch, including
            // http ones.
            if (listener != null) {
                ((HalfScreenLayout) listener).onDoubleClickWithTag(uri.toString());
            }

            // Lowercasing makes matching case-insensitive, so TEL: and Tel: both open the dialer.
            String lowerScheme = scheme.toLowerCase();
            if (lowerScheme.equals("tel")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                return true;
            }

            // Support http/https scheme.
            if (lowerScheme.startsWith("http")) {
                // This is a prefix test, so any scheme that starts with http loads inside the
                // WebView.
                return false;
            }

            // Other schemes open externally only after a touch, or when the bean does not require
            // one. True is returned either way, so the WebView never loads them.
            if ((touched) || (!dataBean.isTouchRequired())) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // A missing handler app is logged instead of thrown, and the URL is still
                    // consumed.
                    AdLogger.error("ssp_web_view", "handlerNewUri: ", e);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Confirmation 1 comes from a page download and asks the user first. Confirmation 2 comes from
     * the button or the dialog's positive button and starts directly.
     */
    private void startDownload(int confirmation) {
        if (confirmation == 1 && !canDownloadApk) {
            ToastUtils.show("请点击最底部的【下载按钮】进行下载。");
            return;
        }

        // downloadButton is dereferenced here, so it must exist before this call. The button's own
        // URL wins, and appDownloadUrl is the fallback.
        String downloadUrl = downloadButton.getDownloadUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            downloadUrl = appDownloadUrl;
        }

        // An app link is tried as a deep link, then as an app launch. An error toast appears only
        // if both fail, and no task is created.
        if (StringUtils.isAppLink(downloadUrl)) {
            String adMeta = dataBean.getDeepLink();
            boolean processed = StringUtils.openDeepLink(true, context, adMeta, downloadUrl);
            if (processed || StringUtils.openApp(context, downloadUrl)) {
                return;
            }
            ToastUtils.show("发生未知错误。");
            return;
        }

        if (downloadTask == null) {
            downloadTask = new DownloadTask.Builder()
                    .appDownloadUrl(appDownloadUrl)
                    .landingUrl(landingUrl)
                    .extra(dataBean.getDownloadExtra())
                    .build();
        }

        // In state 1, a page request only gets a toast, while a button request passes the task to
        // the manager again.
        if (downloadButton.getState() == 1) {
            if (1 == confirmation) {
                ToastUtils.show("已添加下载管理器中");
            } else if (2 == confirmation) {
                AppDownloadManager.getInstance().start(downloadTask);
            }
            return;
        }

        if (confirmation == 1) {
            new AlertDialog.Builder(context)
                    .setTitle("是否下载该应用？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Re-enters with 2, which skips the canDownloadApk check and the
                            // dialog.
                            startDownload(2);
                        }
                    })
                    .create()
                    .show();
        } else {
            AppDownloadManager.getInstance().start(downloadTask);
        }
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void destroy() {
        // removeAllViews detaches the WebView before it is destroyed. Clearing the field
        // afterwards turns goBack and the JavaScript toggles into no-ops.
        if (webView != null) {
            removeAllViews();
            webView.destroy();
        }
        webView = null;
        progressBar = null;
        DensityUtils.removeParticles(null, true);
    }

    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        // After destroy there is no WebView, and this returns true.
        return true;
    }

    public AdWebView getWebView() {
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void enableJavaScript() {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the download button is handled here. It starts the download without a dialog, then
        // has the listener open the half web view.
        if (v == downloadButton) {
            startDownload(2);
            if (listener != null) {
                ((HalfScreenLayout) listener).openHalfWebView();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Records the touch without consuming it, and interception follows the default layout
        // behaviour.
        touched = true;
        return super.onInterceptTouchEvent(ev);
    }

    public void disableJavaScript() {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
        }
    }

    public void setListener(LandingPageListener listener) {
        this.listener = listener;
    }

    /**
     * Every call site casts the listener to HalfScreenLayout, so implementations must be of that
     * type.
     */
    public interface LandingPageListener {
        void onDoubleClick();

        void onDoubleClickWithTag(String tag);
    }

    private class LandingWebViewClient extends BaseWebViewClient {

        LandingWebViewClient(@NonNull Context context) {
            super(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            // After each page load, including later navigations, one script tag per URL is
            // appended to the body. JSONObject.quote turns the URL into an escaped JavaScript
            // string literal.
            for (int i = 0; i < scriptUrls.size(); i++) {
                String oneUrl = scriptUrls.get(i);
                String insertScript = "var newscript = document.createElement(\"script\");"
                        + "newscript.src=" + JSONObject.quote(oneUrl) + ";"
                        + "newscript.setAttribute(\"charset\", \"utf-8\");"
                        + "document.body.appendChild(newscript);";
                if (view != null) {
                    view.evaluateJavascript(insertScript, null);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Consumed URLs stop here. Everything else falls through to the base client's
            // handling.
            if (handleUri(Uri.parse(url))) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            request.getUrl();
            // The same routing as the string overload, but for the request-based callback.
            if (handleUri(request.getUrl())) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    private class LandingChromeClient extends BaseWebChromeClient {

        LandingChromeClient(Context context) {
            super(context);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                // Progress runs from 0 to 100, and onPageFinished hides the bar again.
                progressBar.setProgress(newProgress);
            }
        }
    }
}
