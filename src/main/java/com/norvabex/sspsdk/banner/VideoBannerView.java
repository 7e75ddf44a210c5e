/*
 * Video form of the banner view: its cover is a video player with a thumbnail. Each playback
 * handler sends a state code to the controller, then reports to the event manager, the app's
 * interaction listener and the holder's callback. The controller and callback must be set before
 * the cover is built, because the thumbnail takes the controller reference when it is created.
 * Status from the thumbnail goes to a weakly held banner listener. Progress ticks report render
 * success through the listener the callback supplies.
 */
package com.norvabex.sspsdk.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.IQyBanner;
import com.norvabex.sspsdk.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.AdClickEvent;
import unnamed.AdEventManager;
import unnamed.AdEventType;
import unnamed.AdUtils;
import unnamed.BannerListener;
import unnamed.ClickArea;
import unnamed.ClickParam;
import unnamed.VideoController;
import unnamed.VideoPlayer;
import unnamed.VideoThumbnailView;

public class VideoBannerView extends BannerAdView implements VideoThumbnailView.Listener {

  private VideoThumbnailView thumbnailView;
  private IQyBanner.IAdInteractionListener interactionListener;

  private VideoPlayer playerView;
  private VideoController videoController;
  private BannerCallback callback;

  public VideoBannerView(@NonNull Context context) {
    super(context);
  }

  /**
   * Does nothing while no controller has been set.
   */
  private void notifyController(int state) {
    if (videoController != null) {
      videoController.notifyState(state);
    }
  }

  @Override
  public void setListener(@NonNull BannerListener listener) {
    // Held weakly so this view does not keep the listener alive, and onStatus checks whether it is
    // still reachable.
    listenerRef = new WeakReference<>(listener);
  }

  /**
   * 创建底图视图
   */
  @Override
  protected void createCoverImage() {
    // No cover is built before ad data is bound.
    if (adData == null) {
      return;
    }

    // A null or empty title selects the thumbnail's no-title layout.
    boolean noTitle = TextUtils.isEmpty(title);

    thumbnailView = new VideoThumbnailView(getContext(), bannerStyle, noTitle, compactLayout);
    // The controller must already be set, because the thumbnail view gets the current reference here, not a
    // later one.
    thumbnailView.setVideoController(videoController);
    thumbnailView.setListener(this);

    playerView = new VideoPlayer(getContext(), null);
    playerView.setThumbnailView(thumbnailView);
    playerView.bindAdData(adData);
    // The player becomes the cover view, so resolveClickArea maps clicks on it to the player area.
    coverView = playerView;
    coverView.setId(R.id.MUEZ0);
    // Third-party ads get no click listener on the cover, so their cover clicks are not dispatched
    // from this view.
    if (!adData.isThirdParty()) {
      coverView.setOnClickListener(this);
    }
  }

  public void stopAd(int position) {
    // Like the other playback handlers, this first passes its state code to the controller and
    // then reports outward.
    notifyController(5);
    if (interactionListener != null) {
      interactionListener.onAdStop();
    }
  }

  public void onPlayComplete(int position) {
    hideTitle();
    // The end position is stored in the controller before the complete event is tracked and the
    // listeners are told.
    notifyController(11);
    if (videoController != null) {
      videoController.setPlayPosition(position);
    }
    AdEventManager.getInstance().trackEvent(adData, AdEventType.AD_EVENT_COMPLETE, null);
    if (interactionListener != null) {
      interactionListener.onAdComplete();
    }
    if (callback != null) {
      callback.onVideoEnd();
    }
  }

  @Override
  protected ClickArea resolveClickArea(View view) {
    return view == coverView ? ClickArea.CLICK_AREA_PLAYER : ClickArea.GRAPHIC;
  }

  public void onPlayError(int what) {
    // A play error resets the stored position to 0 and sends onBannerReady to the holder.
    notifyController(-1);
    if (videoController != null) {
      videoController.setPlayPosition(0);
    }
    if (interactionListener != null) {
      interactionListener.onAdPlayError();
    }
    if (callback != null) {
      callback.onBannerReady();
    }
  }

  @Override
  protected String getImageRatio() {
    // Video banners take the ratio from the style's video value, so bannerStyle must already be
    // set when this is called.
    return bannerStyle.getVideoRadio();
  }

  public void onPlayStart(int position) {
    notifyController(4);
    HashMap<ClickParam, Object> extras = new HashMap<>(1);
    // The start event carries the thumbnail view's bounds as the coordinate.
    extras.put(ClickParam.KEY_VIEW_COORDINATE, AdUtils.getViewBounds(thumbnailView));
    AdEventManager.getInstance().trackEvent(adData, AdEventType.AD_EVENT_START, extras);
    if (interactionListener != null) {
      interactionListener.onAdStart();
    }
    if (callback != null) {
      callback.onVideoPlay();
    }
  }

  public void onProgress(int progress) {
    notifyController(2);
    // Only positive progress values update the controller.
    if (videoController != null && progress > 0) {
      videoController.updateProgress(progress);
    }
    // Every progress tick with a callback set sends status 1 to the holder's listener, which
    // counts it as render success.
    if (callback != null) {
      // 通知渲染成功
      callback.getAdEventListener().onRenderStatus(1);
    }
  }

  public void reportStatus(int status) {
    AdEventManager.getInstance().reportStatus(adData, status);
  }

  @Override
  public void onStatus(Integer status) {
    // Passes thumbnail status to the banner listener only if it has not been collected.
    if (listenerRef != null) {
      BannerListener listener = listenerRef.get();
      if (listener != null) {
        listener.onRenderStatus(status);
      }
    }
  }

  public void setInteractionListener(IQyBanner.IAdInteractionListener interactionListener) {
    this.interactionListener = interactionListener;
  }

  @Override
  public void removeAllChildren() {
    // The thumbnail view is released before the views are removed so playback resources don't outlive the
    // view.
    if (thumbnailView != null) {
      // Non-null only once createCoverImage has run with ad data.
      thumbnailView.release();
    }
    removeAllViews();
  }

  public void setVideoController(VideoController controller) {
    videoController = controller;
  }

  public void setCallback(BannerCallback callback) {
    this.callback = callback;
  }

  public void dispatchClickAtDownPosition(AdClickEvent event) {
    // Stamps the down coordinates recorded by the base view onto the event before dispatching it.
    event.setDownCoordinates(downX, downY, localDownX, localDownY);
    dispatchClick(event);
  }

  /**
   * Implemented by BannerAdHolder to receive play, end and ready notices and to supply the
   * listener that receives render status.
   */
  public interface BannerCallback {

    void onVideoPlay();

    void onVideoEnd();

    void onBannerReady();

    BannerListener getAdEventListener();
  }

}
