package com.norvabex.sspsdk.component.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.net.URL;

import unnamed.AdLogger;
import unnamed.ValueCallback;

/**
 * An image view that loads its picture from a URL and reports 1 to its callback once it shows.
 */
public class QYNiceImageView extends AppCompatImageView {

    private ValueCallback<Integer> valueCallback;

    public QYNiceImageView(Context context) {
        super(context);
    }

    public QYNiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValueCallback(ValueCallback<Integer> callback) {
        this.valueCallback = callback;
    }

    public void setImageUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            setImageBitmap(bitmap);
                            if (valueCallback != null) {
                                valueCallback.onValue(1);
                            }
                        }
                    });
                } catch (Exception e) {
                    AdLogger.error("ssp_image", "load " + url, e);
                }
            }
        }).start();
    }

    public void setRounded(boolean rounded) {
        setClipToOutline(rounded);
        setOutlineProvider(rounded ? new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Math.min(view.getWidth(), view.getHeight()) / 2f);
            }
        } : ViewOutlineProvider.BACKGROUND);
    }
}
