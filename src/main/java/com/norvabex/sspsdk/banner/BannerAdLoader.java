/*
 * Requests a banner ad and gives the app either a ready holder or an error code. The request is
 * marked as a banner, allows cache and runs at once, and only the first ad in the response is
 * used. A third-party ad is loaded through a client obtained for its app id. Any other ad is
 * wrapped in a BannerAdHolder and handed to the listener if a view could be built.
 */
package com.norvabex.sspsdk.banner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.unionsdk.QiClient;
import com.norvabex.unionsdk.QiClientFactory;
import com.norvabex.unionsdk.QiNativeAd;
import com.norvabex.unionsdk.QiSlot;

import java.util.List;

import unnamed.AdData;
import unnamed.AdLoadCallback;
import unnamed.AdRequest;
import unnamed.AdResponse;
import unnamed.AdType;
import unnamed.AdTypeResolver;
import unnamed.AdLogger;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BannerAdLoader {

  /**
   * 请求广告
   */
  public static void loadBannerAd(final Context context, final QyAdSlot slot, final IQYNative.BannerAdListener listener) {

    AdRequest.newBuilder().setAdType(AdType.BANNER).setEnableCache(true).setSlot(slot).setCallback(
        new AdLoadCallback() {
          @Override
          public void onSuccess(@NonNull AdResponse response) {
            try {
              List<AdData> list = response.getAdList();
              if (list != null && list.size() > 0) {
                AdData serverBean = list.get(0);
                // Third-party ads go through the union client with a one-ad slot built from the ad
                // code, the resolved ad type and the token.
                if(serverBean.isThirdParty()){
                  QiClient client = QiClientFactory.getQiClient(serverBean.getAppId(), context);
                  //使用第三方展示时需要使用qiclient调用一下
                  client.loadAd(new QiSlot.Builder().codeId(serverBean.getAdCode()).count(1).adType(
                      AdTypeResolver.getInstance().resolveAdType(
                          slot.getCodeId(), serverBean.getAdCode(), 2)
                  ).token(serverBean.getToken()).build(), new QiClient.NativeAdListener() {
                    @Override
                    public void onNativeAdLoad(List<QiNativeAd> nativeAds) {
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                    }
                  });
                }else{
                  // The holder leaves bannerView null when the ad has no landing URL, and that
                  // case becomes error 4.
                  final BannerAdHolder adHolder = new BannerAdHolder(context, serverBean, slot);
                  if (adHolder.bannerView != null) {
                    listener.onBannerAdLoad(adHolder);
                  } else {
                    listener.onError(4, "create ad view error.");
                  }
                }
              } else {
                // A null or empty ad list gives error 5.
                listener.onError(5, "has empty ad.");
              }
            } catch (Exception e) {
              // Any exception while building the holder, including one thrown by the app's
              // listener, is logged and reported as error 2 with its message.
              AdLogger.error("ssp_Banner", "getBannerAd onSuccess: ", e);
              listener.onError(2, e.getMessage());
            }
          }

          @Override
          public void onError(int errCode, @NonNull String msg) {
            // Request errors are passed on unchanged, and a throwable from the app's listener is
            // only logged so it does not leave this callback.
            try {
              listener.onError(errCode, msg);
            } catch (Throwable t) {
              AdLogger.error("ssp_Banner", "onError: ", t);
            }
          }
        }).load().execute();
  }

}
