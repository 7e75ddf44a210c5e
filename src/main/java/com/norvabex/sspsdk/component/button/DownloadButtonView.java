package com.norvabex.sspsdk.component.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ApkDownloadBinder;

/**
 * The ad's action button: a rounded, coloured text button bound to the apk it downloads.
 */
public class DownloadButtonView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();
    private int progressColor;
    private ApkDownloadBinder binder;

    public DownloadButtonView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setButtonTextColor(int color) {
        setTextColor(color);
    }

    public void setButtonText(String text) {
        setText(text);
    }

    public void setCornerRadius(int radius) {
        background.setCornerRadius(radius);
        setBackground(background);
    }

    public void setStrokeWidth(int width) {
        background.setStroke(width, progressColor);
        setBackground(background);
    }

    public void setButtonBackgroundColor(int color) {
        background.setColor(color);
        setBackground(background);
    }

    public void setProgressColor(int color) {
        progressColor = color;
    }

    public void setDownloadBinder(ApkDownloadBinder binder) {
        this.binder = binder;
    }

    /** 1 while the apk is being downloaded. */
    public int getState() {
        return binder == null ? 0 : binder.getState();
    }

    public int getProgress() {
        return binder == null ? 0 : binder.getProgress();
    }

    public String getDownloadUrl() {
        return binder == null ? null : binder.getDownloadUrl();
    }
}
