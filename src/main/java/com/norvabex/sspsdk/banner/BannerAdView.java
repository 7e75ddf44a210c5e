/*
 * Builds an ad banner as a ConstraintLayout whose children are created in code from an AdData
 * record. bindData copies the ad's fields, creates the close button, cover image, background badge
 * and, for known download types, a download button, then picks one layout per QyBannerStyle;
 * "html" templates stop after the copy and get no children. setShowClose has to be called before
 * bindData, because the close button's placement is decided during that one pass.
 * dispatchTouchEvent records where each press starts, and onClick turns clicks into AdClickEvent
 * objects carrying those coordinates. Clicks and the cover image's render status go to a
 * BannerListener that is held only weakly.
 */
package com.norvabex.sspsdk.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.constraintlayout.widget.Guideline;

import com.norvabex.sspsdk.QyBannerStyle;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;

import java.lang.ref.WeakReference;

import unnamed.ValueCallback;
import unnamed.ApkDownloadBinder;
import unnamed.LabelFactory;
import unnamed.AdClickEvent;
import unnamed.DensityUtils;
import unnamed.AdData;
import unnamed.NegativeFeedbackMenu;
import unnamed.DownloadType;
import unnamed.StringUtils;
import unnamed.BannerListener;
import unnamed.ClickArea;
import unnamed.AdUtils;

/**
 * Acts as the click listener for its own root, the close button and the download button, and as
 * the ValueCallback that receives integer render status codes from the cover image; both paths end
 * at the same weakly held listener.
 */
class BannerAdView extends ConstraintLayout implements View.OnClickListener, ValueCallback<Integer> {
    /** ============control view============ **/
    protected QyBannerStyle bannerStyle;
    /**
     * Stays null until a style branch creates it, and styles without a title leave it null, so any
     * code that reads it must check for null first, as hideTitle does.
     */
    private TextView titleView = null;
    private ImageView bgImageView = null;
    private TextView descView = null;
    private QYNiceImageView thumbView = null;

    /**
     * Only the QYBANNER_DOWNLOAD style creates this guideline; other styles leave the field null.
     */
    private Guideline guideline = null;
    /**
     * Null when the download type is UNKNOWN, so every use below checks that, or relies on a
     * DIRECT_DOWNLOAD check that implies the button exists.
     */
    private DownloadButtonView downloadButton = null;
    /**
     * Created on every non-html bind but added to the layout only when showClose is true; onClick
     * matches it by reference, so a detached instance simply never receives clicks.
     */
    private ImageView closeButton = null;
    private View spacerView = null; //占位用

    /**
     * Non-null only after createTagLabel ran for an ad that has a tag. onClick reads it to choose
     * between ClickArea.BUTTON and ClickArea.DIRECT_ACTION_BTN for download button clicks.
     */
    private TextView tagView = null;

    /**
     * Read only while bindData builds the layout, so changing it after binding neither adds nor
     * removes the close button.
     */
    private boolean showClose = true;

    protected boolean compactLayout = false;
    /** ============control view============ **/

    protected AdData adData;
    /**
     * These fields copy adData at bind time, and the layout code reads the copies rather than
     * adData. The DOWNLOAD style rewrites descText with a prefix, so after binding it may differ
     * from adData.getDescription().
     */
    protected String imageUrl;
    protected String templateType;
    protected String title;
    protected String descText;
    protected String thumbUrl;
    protected String downloadUrl;
    /**
     * Chooses how the download button is handled: UNKNOWN creates no button, DIRECT_DOWNLOAD keeps
     * the button's default text, and any other value shows the ad's button text.
     */
    protected DownloadType downloadType;

    protected String apkName;

    /**
     * Declared as a plain View, but createCoverImage always assigns a QYNiceImageView, and the
     * casts there depend on that.
     */
    protected View coverView = null;

    /**
     * A weak reference, so the caller must keep the listener strongly reachable. When it is null
     * or has been cleared, render status and clicks are dropped without any error.
     */
    protected WeakReference<BannerListener> listenerRef;

    public BannerAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * Create tag view.
     */
    private void createTagLabel() {
        // An ad without a tag leaves tagView as it was, and that field later decides both whether
        // a tag row is laid out and which click area the download button reports.
        if (adData.hasTag()) {
            tagView = LabelFactory.createLabel(getContext(), adData.getTagText());
            tagView.setId(R.id.banner_tag);
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextColor(Color.WHITE);
            tagView.setBackgroundResource(R.color.banner_tag_background);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }
    }

    /****************控件布局****************/
    private ConstraintLayout.LayoutParams coverParams;
    private ConstraintLayout.LayoutParams titleParams;
    private ConstraintLayout.LayoutParams descParams;
    private ConstraintLayout.LayoutParams bgParams;
    private ConstraintLayout.LayoutParams iconParams;
    private ConstraintLayout.LayoutParams closeParams;
    private ConstraintLayout.LayoutParams guidelineParams;
    /**
     * Each style branch fills this in before it calls addDownloadButton, which passes it to
     * addView; calling addDownloadButton before it is assigned would hand addView a null or stale
     * LayoutParams.
     */
    private ConstraintLayout.LayoutParams downloadParams;

    /***********************END*************************/

    /**
     * 添加下载按钮
     */
    private void addDownloadButton() {
        // Returns early for UNKNOWN, the same type for which bindData never creates a button, so
        // the null check below only matters if the two conditions drift apart.
        if (DownloadType.UNKNOWN.equals(downloadType)) {
            return;
        }
        if (downloadButton != null) {
            addView(downloadButton, downloadParams);
        }
    }

    public void setListener(@NonNull BannerListener bannerListener) {
        // Replaces any earlier listener; only a weak reference is kept, so this view does not keep
        // its listener alive.
        listenerRef = new WeakReference<>(bannerListener);
    }

    protected void createCoverImage() {
        // Registers this view as the image's value callback before setting the URL, so a status
        // the image reports once loading starts reaches onValue and then
        // BannerListener.onRenderStatus.
        coverView = new QYNiceImageView(getContext());
        coverView.setId(R.id.banner_cover);
        ((QYNiceImageView) coverView).setValueCallback(this);
        ((QYNiceImageView) coverView).setImageUrl(imageUrl);
        ((QYNiceImageView) coverView).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setShowClose(boolean show) {
        // Only takes effect if called before bindData, which is the only place showClose is read.
        this.showClose = show;
    }

    /**
     * Builds the whole view tree in one pass: it copies the ad fields, creates the shared
     * children, then a switch on bannerStyle adds them with constraints that refer to sibling ids.
     * The method never removes existing children, so calling it twice on one instance adds
     * duplicates unless removeAllChildren runs first.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindData(AdData adData, boolean compactLayout, QyBannerStyle style) {
        // Set an id for banner root view.
        this.setId(R.id.banner_root);
        this.adData = adData;
        this.bannerStyle = style;
        // The cover created below reads imageUrl, so these assignments must come before
        // createCoverImage.
        imageUrl = adData.getImageUrl();
        templateType = adData.getTemplateType();
        title = adData.getCreative().optString("title");
        descText = adData.getDescription();
        thumbUrl = adData.getThumbUrl();
        downloadUrl = adData.getDownloadUrl();
        downloadType = adData.getDownloadType();
        this.apkName = adData.getCreative().optString("apkName");

        this.compactLayout = compactLayout;
        // For html templates the fields are filled in but no children, constraints or root click
        // listener are added.
        if ("html".equals(templateType)) {
            return;
        }
        // The spacer is added with default layout params and no constraints. needsSpacer also
        // suppresses the download binder, the download button's click listener and the root click
        // listener further down.
        if (adData.needsSpacer()) {
            this.spacerView = new View(getContext());
            addView(spacerView);
        }

        // The close button is built even when showClose is false; whether it is attached is
        // decided per style below.
        this.closeButton = new ImageView(this.getContext());
        this.closeButton.setId(R.id.banner_close);
        this.closeButton.setImageResource(R.drawable.banner_close);
        this.closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.closeButton.setOnClickListener(this);

        createCoverImage();

        this.bgImageView = new ImageView(this.getContext());
        this.bgImageView.setId(R.id.banner_background);
        this.bgImageView.setImageResource(R.drawable.banner_background);
        this.bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Any download type except UNKNOWN gets a button, sized as a fixed 85 by 30 dp box
        // converted to pixels.
        if (!DownloadType.UNKNOWN.equals(downloadType)) {
            this.downloadButton = new DownloadButtonView(this.getContext());
            this.downloadButton.setId(R.id.banner_download);
            this.downloadButton.setWidth(DensityUtils.dp2px(this.getContext(), 85.0f));
            this.downloadButton.setHeight(DensityUtils.dp2px(this.getContext(), 30f));
            this.downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            this.downloadButton.setBackgroundColor(0xFF0CC465);
            this.downloadButton.setButtonTextColor(Color.WHITE);
            // Without a spacer the button gets an ApkDownloadBinder for the ad's URL and APK name,
            // and this view becomes its click listener; with a spacer it stays unbound and its
            // clicks do not reach onClick.
            if (!adData.needsSpacer()) {
                ApkDownloadBinder binder = new ApkDownloadBinder(downloadButton, null);
                binder.setApkInfo(downloadUrl, apkName);
                downloadButton.setDownloadBinder(binder);
                this.downloadButton.setOnClickListener(this);
            }
            // DIRECT_DOWNLOAD keeps the button's own default text; other types show the ad's
            // button text.
            if (!DownloadType.DIRECT_DOWNLOAD.equals(downloadType)) {
                this.downloadButton.setButtonText(adData.getButtonText());
            }
        }

        // Set constraints according to different template.
        switch (this.bannerStyle) {
            // Width and height 0 mean MATCH_CONSTRAINT, so the cover fills the root and
            // dimensionRatio from the style fixes its aspect ratio. The title, badge and close
            // button are laid over the cover, anchored to its edges.
            case QYBANNER_TITLEIN: // 大图，标题在图内
                coverParams = new Constraints.LayoutParams(0, 0);
                coverParams.topToTop = this.getId();
                coverParams.leftToLeft = this.getId();
                coverParams.rightToRight = this.getId();
                coverParams.bottomToBottom = this.getId();
                coverParams.dimensionRatio = getImageRatio();
                addView(coverView, coverParams);

                titleView = new TextView(this.getContext());
                titleView.setId(R.id.banner_title);
                titleView.setText(title);
                titleView.setTextColor(0xFFFFFFFF);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.scaleTextSize(this.getContext(), 16.0f));
                titleView.getPaint().setFakeBoldText(true);
                titleView.setSingleLine();
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleParams = new Constraints.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.leftToLeft = R.id.banner_cover;
                titleParams.rightToRight = R.id.banner_cover;
                // Pinning only the title's bottom to the cover's bottom lays the single-line title
                // over the lower edge of the image instead of below it.
                titleParams.bottomToBottom = R.id.banner_cover;
                titleParams.leftMargin = DensityUtils.dp2px(this.getContext(), 12.0f);
                titleParams.rightMargin = DensityUtils.dp2px(this.getContext(), 60.0f);
                titleParams.bottomMargin = DensityUtils.dp2px(this.getContext(), 7.0f);
                addView(titleView, titleParams);

                bgParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                bgParams.topToTop = R.id.banner_cover;
                bgParams.leftToLeft = R.id.banner_cover;
                bgParams.topMargin = DensityUtils.dp2px(this.getContext(), 3.0f);
                bgParams.leftMargin = DensityUtils.dp2px(this.getContext(), 5.0f);
                addView(bgImageView, bgParams);

                if (showClose) {
                    closeParams = new Constraints.LayoutParams(DensityUtils.dp2px(this.getContext(), 15.0f), DensityUtils.dp2px(this.getContext(), 15.0f));
                    closeParams.topToTop = R.id.banner_cover;
                    closeParams.rightToRight = R.id.banner_cover;
                    closeParams.topMargin = DensityUtils.dp2px(this.getContext(), 5.0f);
                    closeParams.rightMargin = DensityUtils.dp2px(this.getContext(), 5.0f);
                    addView(closeButton, closeParams);
                }

                // DIRECT_DOWNLOAD implies the button was created above, so it cannot be null here.
                // It is attached GONE with default params, so it sits in the hierarchy but takes
                // no space.
                if (DownloadType.DIRECT_DOWNLOAD.equals(downloadType)) {
                    downloadButton.setVisibility(GONE);
                    addView(downloadButton);
                }
                break;
            case QYBANNER_DOWNLOAD:  // 下载按钮信息流样式
                // The cover spans the width inside 12 dp side margins. A vertical guideline splits
                // the area below it: title and description sit on the left of the guideline, the
                // download and close buttons on the right.
                createTagLabel();
                // 第一层(bottom)：封面
                coverParams = new Constraints.LayoutParams(0, 0);
                coverParams.leftToLeft = this.getId();
                coverParams.rightToRight = this.getId();
                coverParams.topToTop= this.getId();
                coverParams.topMargin = DensityUtils.dp2px(this.getContext(), 12.0f);
                coverParams.leftMargin = DensityUtils.dp2px(this.getContext(), 12.0f);
                coverParams.rightMargin = DensityUtils.dp2px(this.getContext(), 12.0f);
                coverParams.dimensionRatio = getImageRatio();
                addView(coverView, coverParams);
                // Constrained on top, left and right to the cover with zero width, the tag
                // stretches across the cover's top edge as an overlay.
                if (tagView != null) {
                    Constraints.LayoutParams tagParams = new Constraints.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tagParams.topToTop = R.id.banner_cover;
                    tagParams.rightToRight = R.id.banner_cover;
                    tagParams.leftToLeft = R.id.banner_cover;
                    addView(tagView, tagParams);
                }

                // 竖向参考线
                guideline = new Guideline(getContext());
                guideline.setId(R.id.banner_guideline);
                guidelineParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                guidelineParams.rightToRight = guidelineParams.leftToLeft = R.id.banner_parent;
                // guidePercent places the vertical guideline at 60% of the width, e.g. at 216 px
                // in a 360 px-wide banner, and the title and description both end at it.
                guidelineParams.guidePercent = 0.6f;
                guidelineParams.orientation = LayoutParams.VERTICAL;
                addView(guideline, guidelineParams);

                // 标题
                titleView = new TextView(this.getContext());
                titleView.setId(R.id.banner_title);
                titleView.setText(title);
                titleView.setTextColor(0xFF000000);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.scaleTextSize(this.getContext(), 14.0f));
                titleView.getPaint().setFakeBoldText(true);
                titleView.setSingleLine();
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                // An empty title is GONE, and the description then falls back to its
                // goneTopMargin.
                titleView.setVisibility(StringUtils.isEmpty(title) ?
                        GONE : VISIBLE);
                titleParams = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                titleParams.topToBottom = R.id.banner_cover;
                titleParams.startToStart = R.id.banner_cover;
                titleParams.endToStart = R.id.banner_guideline;
                titleParams.topMargin = DensityUtils.dp2px(this.getContext(), 7.0f);
                addView(titleView, titleParams);

                // 广告与副文本标签
                descView = new TextView(this.getContext());
                descView.setId(R.id.banner_desc);
                // Rewrites the field itself, so a later read of descText in this view sees the
                // prefixed text, not the raw description.
                descText = "广告" + "  " + descText;
                descView.setText(descText);
                descView.setTextColor(0xFF888888);
                descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.scaleTextSize(this.getContext(), 12.0f));
                descView.getPaint().setFakeBoldText(true);
                descView.setSingleLine();
                descView.setEllipsize(TextUtils.TruncateAt.END);
                descParams = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                descParams.startToStart = R.id.banner_cover;
                descParams.topToBottom = R.id.banner_title;
                descParams.bottomToBottom = this.getId();
                descParams.rightToLeft = R.id.banner_guideline;
                // If the title is GONE, its bottom collapses onto the cover's bottom and this 7 dp
                // margin is used instead of the 2 dp topMargin, so the gap under the image stays
                // visible.
                descParams.goneTopMargin = DensityUtils.dp2px(this.getContext(), 7.0f);
                descParams.topMargin = DensityUtils.dp2px(this.getContext(), 2.0f);
                descParams.bottomMargin = DensityUtils.dp2px(this.getContext(), 7.0f);
                addView(descView, descParams);

                if (showClose) {
                    closeParams = new Constraints.LayoutParams(DensityUtils.dp2px(this.getContext(), 15.0f), DensityUtils.dp2px(this.getContext(), 15.0f));
                    closeParams.topToBottom = R.id.banner_cover;
                    closeParams.bottomToBottom = this.getId();
                    closeParams.rightToRight = this.getId();
                    closeParams.rightMargin = DensityUtils.dp2px(this.getContext(), 10.0f);
                    addView(closeButton, this.closeParams);
                }

                // The button is anchored to the close button when that one is shown, otherwise to
                // the root's right edge, so it never overlaps a hidden close button.
                downloadParams = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                downloadParams.topToBottom = R.id.banner_cover;
                downloadParams.bottomToBottom = this.getId();
                if (showClose) {
                    downloadParams.rightToLeft = R.id.banner_close;
                } else {
                    downloadParams.rightToRight = this.getId();
                }
                downloadParams.rightMargin = DensityUtils.dp2px(this.getContext(), 10.0f);
                addDownloadButton();
                break;
            case QYBANNER_THUMB: //左小图
                // Puts a 36 dp round thumbnail and a title in a strip above the cover, with the ad
                // label, description, download and close buttons in a row below it.
                createTagLabel();
                // 封面
                thumbView = new QYNiceImageView(this.getContext());
                thumbView.setId(R.id.banner_thumb);
                thumbView.setImageUrl(thumbUrl);
                thumbView.setRounded(true);
                thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // An empty thumbnail URL hides the thumbnail, and the title's goneLeftMargin then
                // keeps its left edge at 12 dp.
                thumbView.setVisibility(StringUtils.isEmpty(thumbUrl) ?
                        GONE : VISIBLE);
                int iconSize = DensityUtils.dp2px(this.getContext(), 36.0f);
                iconParams = new Constraints.LayoutParams(iconSize, iconSize);
                iconParams.topToTop = this.getId();
                iconParams.bottomToTop = R.id.banner_cover;
                iconParams.leftToLeft = this.getId();
                iconParams.leftMargin = DensityUtils.dp2px(this.getContext(), 12.0f);
                iconParams.topMargin = DensityUtils.dp2px(this.getContext(), 10.0f);
                iconParams.bottomMargin = DensityUtils.dp2px(this.getContext(), 10.0f);
                addView(thumbView, iconParams);

                // 标题
                titleView = new TextView(this.getContext());
                titleView.setId(R.id.banner_title);
                titleView.setText(title);
                titleView.setTextColor(0xFF000000);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.scaleTextSize(this.getContext(), 14.0f));
                titleView.getPaint().setFakeBoldText(true);
                titleView.setSingleLine();
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setVisibility(StringUtils.isEmpty(title) ?
                        GONE : VISIBLE);
                titleParams = new Constraints.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.topToTop = this.getId();
                titleParams.bottomToTop = R.id.banner_cover;
                titleParams.startToEnd = R.id.banner_thumb;
                titleParams.endToEnd = this.getId();
                titleParams.leftMargin = DensityUtils.dp2px(this.getContext(), 8.0f);
                titleParams.rightMargin = DensityUtils.dp2px(this.getContext(), 74.0f);
                // If the thumbnail is GONE, the title's start collapses to the root's left edge
                // and this 12 dp applies instead of the 8 dp leftMargin, matching the thumbnail's
                // own 12 dp inset.
                titleParams.goneLeftMargin = DensityUtils.dp2px(this.getContext(), 12.0f);
                addView(titleView, titleParams);

                coverParams = new Constraints.LayoutParams(0, 0);
                coverParams.dimensionRatio = getImageRatio();
                coverParams.leftToLeft = this.getId();
                coverParams.rightToRight = this.getId();
                coverParams.topToTop = this.getId();
                // Depends on the visibility set a few lines up, so it must stay after both
                // setVisibility calls: if either the thumbnail or the title is shown, the cover
                // starts 56 dp down to leave the top strip; if both are GONE, it starts at 0.
                coverParams.topMargin = thumbView.getVisibility() != View.GONE || titleView.getVisibility() != View.GONE ?
                        DensityUtils.dp2px(this.getContext(), 56.0f) :
                        DensityUtils.dp2px(this.getContext(), 0.0f);
                addView(coverView, coverParams);

                if (tagView != null) {
                    Constraints.LayoutParams tagParams = new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tagParams.topToTop = R.id.banner_cover;
                    tagParams.rightToRight = R.id.banner_cover;
                    tagParams.leftToLeft = R.id.banner_cover;
                    addView(tagView, tagParams);
                }

                // 广告
                TextView adTextView = new TextView(this.getContext());
                // A fixed ad label on the left of the bottom row; the description is constrained
                // to start at its right side.
                adTextView.setText("广告");
                adTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.scaleTextSize(this.getContext(), 12.0f));
                adTextView.setId(R.id.banner_ad_label);
                adTextView.setTextColor(0xFF6D7380);
                adTextView.getPaint().setFakeBoldText(true);
                Constraints.LayoutParams adTextParams = new Constraints.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adTextParams.topToBottom = R.id.banner_cover;
                adTextParams.bottomToBottom = this.getId();
                adTextParams.leftToLeft = this.getId();
                adTextParams.leftMargin = DensityUtils.dp2px(this.getContext(), 12.0f);
                addView(adTextView, adTextParams);

                descView = new TextView(this.getContext());
                descView.setId(R.id.banner_desc);
                descView.setText(descText);
                descView.setTextColor(0xFF6D7380);
                descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.scaleTextSize(this.getContext(), 12.0f));
                descView.getPaint().setFakeBoldText(true);
                descView.setSingleLine();
                descView.setEllipsize(TextUtils.TruncateAt.END);
                // An empty description is GONE, so the row below the cover shows only the ad label
                // and the buttons.
                descView.setVisibility(StringUtils.isEmpty(descText) ?
                        GONE : VISIBLE);
                descParams = new Constraints.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                descParams.leftToRight = R.id.banner_ad_label;
                descParams.rightToLeft = R.id.banner_download;
                descParams.topToBottom = R.id.banner_cover;
                descParams.bottomToBottom = this.getId();
                descParams.leftMargin = DensityUtils.dp2px(this.getContext(), 9.0f);
                descParams.goneLeftMargin = DensityUtils.dp2px(this.getContext(), 12.0f);
                addView(descView, descParams);

                if (showClose) {
                    closeParams = new Constraints.LayoutParams(DensityUtils.dp2px(this.getContext(), 15.0f), DensityUtils.dp2px(this.getContext(), 15.0f));
                    closeParams.topToBottom = R.id.banner_cover;
                    closeParams.bottomToBottom = this.getId();
                    closeParams.rightToRight = this.getId();
                    closeParams.rightMargin = DensityUtils.dp2px(this.getContext(), 10.0f);
                    addView(closeButton, closeParams);
                }

                // Unlike DOWNLOAD, this button keeps its own measured width, and the 8 dp top and
                // bottom margins set the height of the bottom row.
                downloadParams = new Constraints.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                downloadParams.topToBottom = R.id.banner_cover;
                downloadParams.bottomToBottom = this.getId();
                if (showClose) {
                    downloadParams.rightToLeft = R.id.banner_close;
                } else {
                    downloadParams.rightToRight = this.getId();
                }
                downloadParams.topMargin = DensityUtils.dp2px(this.getContext(), 8.0f);
                downloadParams.bottomMargin = DensityUtils.dp2px(this.getContext(), 8.0f);
                downloadParams.rightMargin = DensityUtils.dp2px(this.getContext(), 10.0f);
                addDownloadButton();
                break;
            case QYBANNER_LEFT_IMAGE:
                // This style has two layouts, picked by the ad's style name: "banner_pic" is a full
                // image with overlays, anything else is a small image on the left with a title and
                // button on the right.
                if (TextUtils.equals("banner_pic", adData.getStyleName())) {
                    // 第一层(bottom)：封面
                    coverParams = new Constraints.LayoutParams(0, 0);
                    coverParams.topToTop = this.getId();
                    coverParams.leftToLeft = this.getId();
                    coverParams.rightToRight = this.getId();
                    coverParams.bottomToBottom = this.getId();
                    coverParams.dimensionRatio = getImageRatio();
                    addView(coverView, coverParams);

                    // 第二层：背景
                    bgParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    bgParams.leftToLeft = R.id.banner_cover;
                    bgParams.topToTop = R.id.banner_cover;
                    bgParams.topMargin = DensityUtils.dp2px(this.getContext(), 5.0f);
                    bgParams.leftMargin = DensityUtils.dp2px(this.getContext(), 5.0f);
                    addView(bgImageView, bgParams);

                    // 第三层：关闭按钮
                    if (showClose) {
                        closeParams = new Constraints.LayoutParams(DensityUtils.dp2px(this.getContext(), 15.0f), DensityUtils.dp2px(this.getContext(), 15.0f));
                        closeParams.topToTop = R.id.banner_cover;
                        closeParams.rightToRight = R.id.banner_cover;
                        closeParams.rightMargin = DensityUtils.dp2px(this.getContext(), 5.0f);
                        closeParams.topMargin = DensityUtils.dp2px(this.getContext(), 5.0f);
                        addView(closeButton, closeParams);
                    }

                    // 第四层：下载按钮
                    if (DownloadType.DIRECT_DOWNLOAD.equals(downloadType)) {
                        // Like the full-image styles, a direct-download button is attached GONE
                        // with no constraints.
                        downloadButton.setVisibility(GONE);
                        addView(downloadButton);
                    }
                } else { // 左图右标题
                    // One 5 dp pixel value is reused for most margins in this layout, so changing
                    // it changes all of those gaps at once.
                    int defaultMargin = DensityUtils.dp2px(this.getContext(), 5.0f);

                    titleView = new TextView(this.getContext());
                    titleView.setId(R.id.banner_title);
                    titleView.setText(title);
                    titleView.setTextColor(0xFF000000);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.scaleTextSize(this.getContext(), 14.0f));
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    // Two fixed lines give the title a steady height whatever the text length, and
                    // TruncateAt.END ellipsizes anything longer.
                    titleView.setLines(2);
                    // INVISIBLE rather than GONE, so an empty title still holds its space between
                    // cover and button and they do not move together.
                    titleView.setVisibility(TextUtils.isEmpty(title) ?
                            INVISIBLE : VISIBLE);

                    coverParams = new Constraints.LayoutParams(DensityUtils.dp2px(this.getContext(), 100.0f), DensityUtils.dp2px(this.getContext(), 50.0f));
                    coverParams.bottomToBottom = this.getId();
                    coverParams.topToTop = this.getId();
                    coverParams.startToStart = this.getId();
                    coverParams.leftMargin = defaultMargin;
                    coverParams.bottomMargin = defaultMargin;
                    coverParams.topMargin = defaultMargin;
                    addView(coverView, coverParams);

                    // The button refers to banner_title before the title is added;
                    // ConstraintLayout resolves ids at layout time, so the order of addView calls
                    // does not break these links.
                    downloadParams = new Constraints.LayoutParams(DensityUtils.dp2px(this.getContext(), 70.0f), DensityUtils.dp2px(this.getContext(), 36.0f));
                    downloadParams.topToTop = this.getId();
                    downloadParams.bottomToBottom = this.getId();
                    downloadParams.endToEnd = this.getId();
                    downloadParams.startToEnd = R.id.banner_title;
                    downloadParams.topMargin = defaultMargin;
                    downloadParams.bottomMargin = defaultMargin;
                    downloadParams.leftMargin = defaultMargin;
                    downloadParams.rightMargin = DensityUtils.dp2px(this.getContext(), 18.0f);
                    // The title's end is tied to banner_download, so when no button exists
                    // (UNKNOWN type) that link points at no view and the title's width is set by
                    // its other constraints.
                    addDownloadButton();

                    titleParams = new Constraints.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    titleParams.topToTop = this.getId();
                    titleParams.bottomToBottom = this.getId();
                    titleParams.startToEnd = R.id.banner_cover;
                    titleParams.endToStart = R.id.banner_download;
                    titleParams.rightMargin = defaultMargin;
                    titleParams.leftMargin = defaultMargin;
                    titleParams.topMargin = defaultMargin;
                    titleParams.bottomMargin = defaultMargin;
                    addView(titleView, titleParams);

                    // The badge has no margins and sits in the bottom-left corner of the root,
                    // over the cover.
                    bgParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    bgParams.startToStart = this.getId();
                    bgParams.bottomToBottom = this.getId();
                    addView(bgImageView, bgParams);

                    if (showClose) {
                        closeParams = new Constraints.LayoutParams(DensityUtils.dp2px(this.getContext(), 15.0f), DensityUtils.dp2px(this.getContext(), 15.0f));
                        closeParams.topToTop = this.getId();
                        closeParams.rightToRight = this.getId();
                        closeParams.rightMargin = defaultMargin;
                        closeParams.topMargin = defaultMargin;
                        addView(closeButton, closeParams);

                    }
                }
                break;
            case QYBANNER_TITLE_BELOW: // 大图，下方标题与按钮
                // Stacks cover, title, ad label, download button and, if present, the tag in one
                // vertical chain from the root's top.
                createTagLabel();
                coverParams = new LayoutParams(0, 0);
                coverParams.topToTop = this.getId();
                coverParams.leftToLeft = this.getId();
                coverParams.rightToRight = this.getId();
                coverParams.bottomToTop = R.id.banner_title;
                // CHAIN_PACKED with a bias of 0 packs the chain members together and pushes the
                // group to the top, so extra height in the root ends up below the last item.
                coverParams.verticalChainStyle = LayoutParams.CHAIN_PACKED;
                coverParams.verticalBias = 0.0f;
                coverParams.dimensionRatio = getImageRatio();
                // Rounds the cover's corners by 8 before it is added; the radius unit is whatever
                // DensityUtils.setRoundCorner takes.
                DensityUtils.setRoundCorner(coverView, 8);
                addView(coverView, coverParams);

                titleView = new TextView(this.getContext());
                titleView.setId(R.id.banner_title);
                titleView.setText(title);
                titleView.setTextColor(0xFFFFFFFF);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.scaleTextSize(this.getContext(), 16.0f));
                titleView.getPaint().setFakeBoldText(true);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setMaxLines(2);
                // As in QYBANNER_LEFT_IMAGE, an empty title keeps its space (INVISIBLE) so the chain below it
                // does not move up.
                titleView.setVisibility(TextUtils.isEmpty(title) ?
                        INVISIBLE : VISIBLE);
                titleParams = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.topToBottom = R.id.banner_cover;
                // Links to the ad label beneath it; together with the label's link back to the
                // title, this two-way pair is what forms the chain.
                titleParams.bottomToTop = R.id.banner_ad_label;
                titleParams.rightToRight = R.id.banner_cover;
                titleParams.leftToLeft = R.id.banner_cover;
                titleParams.topMargin = DensityUtils.dp2px(this.getContext(), 8.0f);
                addView(titleView, titleParams);

                TextView adLabel = new TextView(this.getContext());
                // The label text is the ad's label prefix joined directly to the fixed ad suffix,
                // with no separator added here.
                adLabel.setText(adData.getLabelPrefix() + "广告");
                adLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.scaleTextSize(this.getContext(), 14.0f));
                adLabel.setId(R.id.banner_ad_label);
                adLabel.setTextColor(0xAAFFFFFF);
                adLabel.getPaint().setFakeBoldText(true);
                Constraints.LayoutParams adLabelParams = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adLabelParams.topToBottom = R.id.banner_title;
                adLabelParams.bottomToTop = R.id.banner_download;
                adLabelParams.leftToLeft = R.id.banner_cover;
                adLabelParams.rightToRight = R.id.banner_cover;
                adLabelParams.topMargin = DensityUtils.dp2px(this.getContext(), 2.0f);
                addView(adLabel, adLabelParams);

                // Without a download type neither the button nor the tag is laid out, so the chain
                // ends at the ad label.
                if (!DownloadType.UNKNOWN.equals(downloadType)) {
                    if (tagView != null) {
                        Constraints.LayoutParams tagParams = new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tagParams.topToBottom = R.id.banner_download;
                        tagParams.rightToRight = R.id.banner_cover;
                        tagParams.leftToLeft = R.id.banner_cover;
                        tagParams.bottomToBottom = R.id.banner_root;
                        // These margins are raw pixel values, not converted with dp2px like the
                        // other margins.
                        tagParams.topMargin = 8;
                        tagParams.bottomMargin = 8;
                        addView(tagView, tagParams);
                    }
                    downloadParams = new Constraints.LayoutParams(DensityUtils.dp2px(this.getContext(), 198.0f), DensityUtils.dp2px(this.getContext(), 49.0f));
                    downloadParams.topToBottom = R.id.banner_ad_label;
                    // With a tag the button's bottom anchors to the tag's top, so the tag below it
                    // ends the chain, otherwise to the root.
                    if (adData.hasTag()) {
                        downloadParams.bottomToTop = R.id.banner_tag;
                    } else {
                        downloadParams.bottomToBottom = R.id.banner_root;
                    }
                    downloadParams.endToEnd = R.id.banner_cover;
                    downloadParams.startToStart = R.id.banner_cover;
                    downloadParams.topMargin = DensityUtils.dp2px(this.getContext(), 30.0f);
                    if (downloadButton != null) {
                        // Half the pixel height gives a pill shape: if dp2px(49) returns 147 on a
                        // 3x screen, integer division gives a 73 px radius.
                        downloadButton.setCornerRadius(DensityUtils.dp2px(this.getContext(), 49.0f) / 2);
                        downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                        addView(downloadButton, downloadParams);
                    }
                }
                break;
            default: // 纯图片
                // Any style not matched above shows just the cover filling the root, with the
                // badge and close button at its top corners.
                coverParams = new ConstraintLayout.LayoutParams(0, 0);
                coverParams.topToTop = this.getId();
                coverParams.leftToLeft = this.getId();
                coverParams.rightToRight = this.getId();
                coverParams.bottomToBottom = this.getId();
                coverParams.dimensionRatio = getImageRatio();
                addView(coverView, coverParams);

                bgParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                bgParams.topToTop = R.id.banner_cover;
                bgParams.leftToLeft = R.id.banner_cover;
                bgParams.topMargin = DensityUtils.dp2px(this.getContext(), 5.0f);
                bgParams.leftMargin = DensityUtils.dp2px(this.getContext(), 5.0f);
                addView(bgImageView, bgParams);

                if (showClose) {
                    closeParams = new Constraints.LayoutParams(DensityUtils.dp2px(this.getContext(), 15.0f), DensityUtils.dp2px(this.getContext(), 15.0f));
                    closeParams.topToTop = R.id.banner_cover;
                    closeParams.rightToRight = R.id.banner_cover;
                    closeParams.topMargin = DensityUtils.dp2px(this.getContext(), 5.0f);
                    closeParams.rightMargin = DensityUtils.dp2px(this.getContext(), 5.0f);
                    addView(closeButton, closeParams);
                }

                // The same pattern again: a hidden, unconstrained button only when the type is
                // DIRECT_DOWNLOAD.
                if (DownloadType.DIRECT_DOWNLOAD.equals(downloadType)) {
                    downloadButton.setVisibility(GONE);
                    addView(downloadButton);
                }
                break;
        }
        // The whole banner handles clicks unless a spacer is used.
        if (!adData.needsSpacer()) {
            // The root becomes clickable, so taps on the cover and on other children without their
            // own listener reach onClick with the root view, which resolveClickArea maps to an
            // area.
            this.setOnClickListener(this);
        }
    }

    /**
     * 隐藏背景图
     * */
    public void hideBackground() {
        // Safe to call before bindData or for html templates, where the badge was never created.
        if (bgImageView != null) {
            bgImageView.setVisibility(GONE);
        }
    }

    /**
     * Override point for subclasses; here every view other than the close and download buttons,
     * including the root, reports ClickArea.GRAPHIC.
     */
    protected ClickArea resolveClickArea(View view) {
        // Default click area is graphic.
        return ClickArea.GRAPHIC;
    }

    /**
     * Screen-relative press position from getRawX and getRawY, passed to the click event as
     * rawPosition.
     */
    protected float rawDownX = 0f;
    protected float rawDownY = 0f;

    /** 按下x轴坐标 */
    protected float downX = -999f;
    /** 按下y轴坐标 */
    protected float downY = -999f;

    /**
     * Filled in with the same getX and getY values as downX and downY, and sent as the local pair
     * in AdClickEvent.position.
     */
    protected float localDownX = -999f;
    protected float localDownY = -999f;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before children see the event, so the press position is recorded for taps on any
        // child. onClick fires later on release and reads the values stored here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            localDownX = event.getX();
            localDownY = event.getY();
            rawDownX = event.getRawX();
            rawDownY = event.getRawY();
        }
        // Only records values; it never consumes or changes the event, so the normal touch
        // dispatch and click handling still run.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 移除所有子控件
     */
    protected void removeAllChildren() {
        // Only detaches the views; the fields such as titleView and downloadButton still point at
        // the removed instances until bindData assigns them again.
        removeAllViews();
    }

    @Override
    public void onValue(Integer value) {
        // Called by the cover image with a render status code; it is forwarded unchanged to
        // onRenderStatus, and dropped if no listener is set or it has been collected.
        if (listenerRef != null) {
            BannerListener bannerListener = listenerRef.get();
            if (bannerListener == null) {
                return;
            }
            bannerListener.onRenderStatus(value.intValue());
        }
    }

    protected void hideTitle() {
        // Has an effect only in the QYBANNER_TITLEIN style, where the title is drawn over the
        // image; other styles keep their title.
        if (titleView != null && bannerStyle == QyBannerStyle.QYBANNER_TITLEIN) {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取图片比例
     * */
    protected String getImageRatio() {
        // The returned string is used directly as ConstraintLayout's dimensionRatio for the cover
        // in each style that sizes the cover by ratio.
        return bannerStyle.getImageRadio();
    }

    @Override
    public void onClick(View view) {
        // The close button does not dispatch a click right away: it opens a feedback menu anchored
        // to itself, and a NEGATIVE click event is sent only once the user picks a reason.
        if (view == closeButton) {
            new NegativeFeedbackMenu(getContext())
                    .setFeedbackListener(new NegativeFeedbackMenu.OnFeedbackListener() {
                        @Override
                        public void onFeedback(int reason, String text) {
                            AdClickEvent adClickEvent = new AdClickEvent.Builder()
                                    .clickArea(ClickArea.NEGATIVE)
                                    .build();
                            // Carries only the click area; the reason and text from the menu are
                            // not put into the event.
                            dispatchClick(adClickEvent);
                        }
                    })
                    .show(closeButton);
            return;
        }

        ClickArea clickArea = null;
        if (view == downloadButton) {
            // A download button click reports BUTTON when this ad has no tag view and
            // DIRECT_ACTION_BTN when it has one, e.g. a tagged ad in QYBANNER_TITLE_BELOW.
            clickArea = tagView == null ? ClickArea.BUTTON : ClickArea.DIRECT_ACTION_BTN;
        } else {
            clickArea = resolveClickArea(view);
        }
        // Combines the clicked view, its bounds, and the press coordinates saved in
        // dispatchTouchEvent during the press that led to this click.
        AdClickEvent adClickEvent = new AdClickEvent.Builder()
                .clickArea(clickArea)
                .view(view)
                .viewBounds(AdUtils.getViewBounds(view))
                .rawPosition(rawDownX, rawDownY)
                .position(downX, downY, localDownX, localDownY)
                .build();

        // The download state and progress are attached whenever a button exists, even when the
        // click came from the cover or root rather than the button.
        if(downloadButton != null){
            adClickEvent.setDownloadStatus(downloadButton.getState());
            adClickEvent.setDownloadProgress(downloadButton.getProgress());
        }
        dispatchClick(adClickEvent);
    }

    protected void dispatchClick(@NonNull AdClickEvent adClickEvent) {
        // Both the negative-feedback path and ordinary clicks end here, and the event is dropped
        // when no listener is registered or it has been collected.
        if (listenerRef == null) {
            return;
        }
        BannerListener bannerListener = listenerRef.get();
        if (bannerListener == null) {
            return;
        }
        bannerListener.onClick(adClickEvent);
    }
}
