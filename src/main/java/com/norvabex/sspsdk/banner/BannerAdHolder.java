/*
 * Builds and manages one banner ad view from server ad data and passes its events on to the app.
 * The constructor picks an image or video view, sets up a video controller for video ads, binds
 * the data and, for non-third-party ads, attaches an impression tracker. If the landing URL is
 * empty, no view is built and bannerView stays null. Clicks and render status come back through
 * adEventListener, and impressions come through the tracking view. Both are reported to the event
 * manager and to the interaction listener the app sets later. A render success that arrives before
 * that listener exists is remembered and replayed when the listener is set.
 */
package com.norvabex.sspsdk.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.IQyBanner;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.QyBannerStyle;
import com.norvabex.sspsdk.QyVideoPlayOption;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdClickEvent;
import unnamed.AdClickRouter;
import unnamed.AdData;
import unnamed.AdEventManager;
import unnamed.AdEventType;
import unnamed.AdUtils;
import unnamed.BannerListener;
import unnamed.ClickArea;
import unnamed.ClickParam;
import unnamed.ImpressionInfo;
import unnamed.AdLogger;
import unnamed.PlayerManager;
import unnamed.StringUtils;
import unnamed.TrackingView;
import unnamed.VideoController;
import unnamed.VideoControllerUtils;

/**
 * 横幅广告 视图渲染和管理
 */
class BannerAdHolder implements IQyBanner {

  private final Context context;
  /**
   * Set when render status 1 arrives while no interaction listener exists, so
   * setBannerInteractionListener can replay onRenderSuccess later.
   */
  private final AtomicBoolean renderReady = new AtomicBoolean(false);
  // 渲染的播放器控制器
  private VideoController videoController;
  /**
   * Null until the app calls setBannerInteractionListener, so every use below checks it first.
   */
  protected IAdInteractionListener interactionListener;
  // 广告数据
  protected final AdData adData;
  // 广告视图
  protected BannerAdView bannerView;
  // 检测视图曝光
  private TrackingView trackingView;
  private QyBannerStyle bannerStyle;

  private QyVideoPlayOption playOption = QyVideoPlayOption.ALWAYS;
  private boolean muted = true;

  /**
   * Given to the video view so its playback events reach the overridable hooks below.
   * getAdEventListener reads the field at call time, so it returns adEventListener even though
   * that field is declared later.
   */
  private final VideoBannerView.BannerCallback bannerCallback = new VideoBannerView.BannerCallback() {
    @Override
    public void onVideoPlay() {
      BannerAdHolder.this.onVideoPlay();
    }

    @Override
    public void onVideoEnd() {
      BannerAdHolder.this.onVideoEnd();
    }

    @Override
    public void onBannerReady() {
      BannerAdHolder.this.onBannerReady();
    }

    @Override
    public BannerListener getAdEventListener() {
      return adEventListener;
    }
  };

  BannerAdHolder(Context context, AdData adData, QyAdSlot slot) {
    this.context = context;
    this.adData = adData;

    // Without a landing URL nothing is built and bannerView stays null, which the loader reports
    // as error 4.
    if (!StringUtils.isEmpty(adData.getLandingUrl())) {
      bannerStyle = slot.getQyBannerStyle();
      playOption = slot.getQyVideoPlayOption();
      muted = slot.isMute();
      adData.setAutoDownloadInLandingPage(slot.isAutoDownloadInLandingPage());
      boolean isVideo = adData.isVideo();
      // bannerView must exist before initVideoController, which casts it to VideoBannerView.
      // adEventListener is already set here because field initializers run before the constructor
      // body.
      bannerView = createBannerView(isVideo);
      bannerView.setListener(adEventListener);
      if (isVideo) {
        initVideoController(adData);
      }
      bannerView.setShowClose(slot.isSupportNegativeFeedback());
      // The controller is installed before binding because the video view hands its current
      // controller reference to the thumbnail when it builds the cover image.
      bannerView.bindData(adData, slot.getHideMuteButton(), bannerStyle);
      // Third-party ads get no tracker of their own, so no impression event or onAdShow comes from
      // this holder for them.
      if (!adData.isThirdParty())
        addImpressionTracker(bannerView);
    } else {
      AdLogger.warn("ssp_banner", "init: empty url");
    }
  }

  private BannerAdView createBannerView(boolean isVideo) {
    return isVideo ? new VideoBannerView(context) : new BannerAdView(context);
  }

  private void initVideoController(AdData serverBean) {
    //初始化控制
    final VideoBannerView videoView = (VideoBannerView) bannerView;
    // The controller takes the slot's play option and mute flag, and it shows progress only for
    // non-third-party ads.
    videoController = new VideoController(serverBean);
    videoController.setPlayOption(playOption);
    videoController.setMuted(muted);
    videoController.setShowProgress(!serverBean.isThirdParty());
    videoView.setVideoController(videoController);
    videoView.setCallback(bannerCallback);
  }

  /**
   * 添加曝光检测视图
   */
  private void addImpressionTracker(final ViewGroup parent) {
    // A 1x1 view centred in the banner, with the banner as its root view, does the exposure
    // checking.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(1, 1);
    params.gravity = Gravity.CENTER;
    ImpressionInfo info = new ImpressionInfo.Builder().setRootView(parent).build();
    trackingView = new TrackingView(context, info);
    parent.addView(trackingView, params);

    trackingView.setListener(new TrackingView.Listener() {
      @Override
      public void onImpression(ImpressionInfo info) {
        // Ads flagged for no impression skip both the impression event and onAdShow.
        if (adData.isNoImpression()) {
          return;
        }
        final HashMap<ClickParam, Object> extras = new HashMap<>(4);
        extras.put(ClickParam.KEY_VIEW_COORDINATE, info.getCoordinate()); // 曝光坐标
        extras.put(ClickParam.KEY_TOKEN_VIEW_COORDINATE, AdUtils.getViewBounds(parent)); // 父视图坐标
        extras.put(ClickParam.KEY_AD_VIEW_RECT, info.getAdViewRect());
        // Time from tracking start to impression. For example, a start of 1000 and a current time
        // of 3500 on the same millisecond clock give 2500.
        extras.put(ClickParam.KEY_IMPRESSION_INTERVAL_TIME, System.currentTimeMillis() - info.getStartTime());
        AdEventManager.getInstance().trackEvent(adData, AdEventType.AD_EVENT_IMPRESSION, extras);
        if (interactionListener != null) {
          interactionListener.onAdShow();
        }
      }

      @Override
      public void onViewAttached() {
      }

      @Override
      public void onViewDetached() {
      }

      @Override
      public void onWindowFocusChanged(boolean hasFocus) {
      }
    });

    trackingView.setImpressionEnabled(true);

  }

  /**
   * Hooks for subclasses, reached through bannerCallback from the video view's play complete, play
   * error and play start handlers. They are empty here.
   */
  protected void onVideoEnd() {
    // donothing
  }

  protected void onBannerReady() {
    // donothing
  }

  protected void onVideoPlay() {
    // donothing
  }

  /**
   * Receives clicks and render status from the banner view, which gets this listener in the
   * constructor.
   */
  final BannerListener adEventListener = new BannerListener() {

    @Override
    public void onClick(AdClickEvent event) {
      ClickArea area = event.getClickArea();
      // Close and negative-feedback clicks notify onAdClose and destroy the banner, and no click
      // event is tracked for them.
      if (ClickArea.NEGATIVE == area || ClickArea.CLOSE == area) {
        if (interactionListener != null) {
          interactionListener.onAdClose();
        }
        BannerAdHolder.this.destroy();
        return;
      }

      // Every other click is tracked, including on third-party ads, before any routing.
      AdEventManager.getInstance().trackEvent(adData, AdEventType.AD_EVENT_CLICK, AdUtils.buildClickParams(event, bannerView));

      //如果是第三方渲染则直接走第三方接口，不自己处理
      if (!adData.isThirdParty()) {
        // Clicks outside the button area pause the video first. For image banners, videoController
        // is null here.
        if (area != ClickArea.BUTTON) {
          VideoControllerUtils.pauseVideoOnClick(videoController);
        }
        int urlType = AdClickRouter.route(context, adData, event);
        // A route result of 4 also sends a deeplink event.
        if (urlType == 4) {
          AdEventManager.getInstance().trackEvent(adData, AdEventType.AD_EVENT_DEEPLINK, null);
        }
      }
      if (interactionListener != null) {
        interactionListener.onAdClick();
      }
    }

    @Override
    public void onRenderStatus(int status) {
      // Only status 1 counts as render success, and other values are ignored.
      if (status == 1) {
        if (interactionListener != null) {
          interactionListener.onRenderSuccess();
        } else {
          renderReady.set(true);
        }
      }
    }
  };

  @Override
  public void destroy() {
    // Video banners also release the shared player manager instance.
    if (bannerView instanceof VideoBannerView) {
      PlayerManager.getInstance().release();
    }

    if (bannerView != null) {
      bannerView.removeAllChildren();
    }

    if (trackingView != null) {
      // Nulling the tracker means a second destroy call does not release it again.
      trackingView.release();
      trackingView = null;
    }
  }

  @NonNull
  @Override
  public Map<String, String> getAdExtra() {
    return adData.getExtraMap();
  }

  @Override
  public QyBannerStyle getQyBannerStyle() {
    return bannerStyle;
  }

  @Override
  public View getBannerView() {
    return bannerView;
  }

  @Override
  public String getRenderType() {
    // A null bannerView also reports image.
    return bannerView instanceof VideoBannerView ? "video" : "image";
  }

  @Override
  public void setBannerInteractionListener(@NonNull IAdInteractionListener listener) {
    interactionListener = listener;
    // Only video banners pass the listener on to the controller and view, which use it for
    // playback notices such as start, complete, stop and play error.
    if (bannerView instanceof VideoBannerView && videoController != null) {
      videoController.setInteractionListener(interactionListener);
      ((VideoBannerView) bannerView).setInteractionListener(listener);
    }

    // Replays a render success that happened before any listener was set.
    if (renderReady.get()) {
      interactionListener.onRenderSuccess();
    }
  }

}
