/*
 * Runs guide animations on a download button inside a white ConstraintLayout, choosing one by the
 * integer state passed to applyState. State 5 places a button-sized frame over the button and
 * shows particles in it. State 4 rocks the button back and forth. State 3 pulses a small indicator
 * over the button while the button itself swells. Subclasses create downloadButton and turn events
 * into states through handleEvent. Every applyState call first runs clearAnimations, so effects
 * from an earlier state do not pile up.
 */
package com.norvabex.sspsdk.ssp.overlay;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.button.DownloadButtonView;

import java.util.List;

import unnamed.AdPlayMode;
import unnamed.AdStateInfo;
import unnamed.DensityUtils;
import unnamed.ViewSize;

/**
 * Base for action layouts that run a guide animation on downloadButton according to a numeric
 * state; the button's animator is tracked in currentAnimator, state 3's indicator pulse in
 * indicatorAnimator.
 */
abstract class AbstractActionLayout extends ConstraintLayout implements View.OnClickListener {

    interface ActionListener {
    }

    final protected AdStateInfo stateInfo;
    /**
     * Holds the views returned by showParticles in state 5. They are handed back to
     * removeParticles on every clear, and the field stays null until particles are first shown.
     */
    private List<View> overlayViews = null;
    /**
     * Created and added by subclasses. While it is null, applyState does nothing at all, not even
     * clearing.
     */
    protected DownloadButtonView downloadButton;
    /**
     * The overlay that state 3 or 5 places on the button. clearAnimations removes it from this
     * layout and sets it back to null.
     */
    private View indicatorView = null;
    protected final Context context;
    private Animator currentAnimator;
    private Animator indicatorAnimator;

    public AbstractActionLayout(@NonNull Context context, AdStateInfo stateInfo) {
        super(context);
        this.context = context;
        this.setBackgroundColor(Color.WHITE);
        this.stateInfo = stateInfo;
    }

    /**
     * 动作消费Back事件的拦截，默认不拦截
     * @return true表示消费Back，不产生默认行为
     */
    boolean interceptsBack() {
        return false;
    }

    /**
     * 处理事件
     * @param event 事件类型
     * @param mode {@link AdPlayMode}
     */
    protected abstract void handleEvent(int event, AdPlayMode mode);

    /**
     * 设置动作监听
     * @param listener {@link ActionListener}
     */
    protected abstract void setActionListener(ActionListener listener);

    /**
     * 应用状态，按状态播放下载按钮的引导动画
     * @param state 状态值
     */
    void applyState(int state) {
        // Every state uses the button as its anchor, so without one the call returns before
        // clearing anything.
        if (downloadButton == null) {
            return;
        }
        // Clearing first stops the previous state's infinite animators and removes its indicator,
        // so switching states never stacks effects. A state not listed below just leaves
        // everything cleared.
        clearAnimations();
        switch (state) {
            case 5:
                if (downloadButton != null) {
                    DensityUtils.removeParticles(overlayViews, true); // 去除粒子效果
                    FrameLayout indicator = new FrameLayout(this.context);
                    indicator.setId(R.id.action_indicator);
                    // Takes the button's laid-out size, which is 0 by 0 before the first layout
                    // pass.
                    LayoutParams indicatorParam = new LayoutParams(downloadButton.getWidth(), downloadButton.getHeight());
                    indicatorParam.topToTop = R.id.download_button;
                    indicatorParam.leftToLeft = R.id.download_button;
                    indicatorParam.rightToRight = R.id.download_button;
                    indicatorParam.bottomToBottom = R.id.download_button;
                    addView(indicator, indicatorParam);
                    indicatorView = indicator;
                    // Particles start three quarters of the way across and halfway down the
                    // button; a 400 by 120 px button gives the point (300, 60).
                    overlayViews = DensityUtils.showParticles(indicator, new Point(this.downloadButton.getWidth() * 3 / 4, this.downloadButton.getHeight() / 2),
                            new ViewSize(DensityUtils.dp2px(getContext(), 21.0F), DensityUtils.dp2px(getContext(), 21.0F)),
                            new ViewSize(DensityUtils.dp2px(getContext(), 48.0F), DensityUtils.dp2px(getContext(), 48.0F)),
                            0, null, -1);
                }
                break;
            case 4:
                // Rotates the button from 0 to 5 degrees in 300 ms. With REVERSE and INFINITE
                // below, it swings back and forth until cancelled.
                ObjectAnimator buttonRotation = ObjectAnimator.ofFloat(downloadButton, View.ROTATION, 0f, 5f);
                buttonRotation.setDuration(300);
                buttonRotation.setInterpolator(new AccelerateDecelerateInterpolator());
                // 设置动画重复播放
                buttonRotation.setRepeatCount(ObjectAnimator.INFINITE);
                // 设置动画播放方式为反向播放
                buttonRotation.setRepeatMode(ObjectAnimator.REVERSE);
                buttonRotation.addListener(new RotationAnimatorListener(downloadButton));
                // 创建动画集合，添加旋转动画
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(buttonRotation);
                // Stored before starting, so that clearAnimations can cancel the set on the next
                // state change.
                currentAnimator = animatorSet;
                animatorSet.start();
                break;
            case 3:
                if (indicatorView == null) {
                    ImageView indicatorImage = new ImageView(this.context);
                    indicatorImage.setImageResource(R.drawable.action_indicator);
                    indicatorImage.setId(R.id.action_indicator);
                    indicatorImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    indicatorView = indicatorImage;
                }
                // The image is added only if no descendant already carries the indicator id.
                if (findViewById(R.id.action_indicator) == null) {
                    LayoutParams param = new LayoutParams(DensityUtils.dp2px(context, 14.0F), DensityUtils.dp2px(context, 14.0F));
                    param.topToTop = R.id.download_button;
                    param.leftToLeft = R.id.download_button;
                    param.rightToRight = R.id.download_button;
                    param.bottomToBottom = R.id.download_button;
                    // Keeps the indicator square by deriving its height from its width with a 1:1
                    // ratio.
                    param.dimensionRatio = "H,1:1";
                    addView(indicatorView, param);
                }
                // In each 1000 ms cycle the indicator grows from 1x to 2.5x partway through and
                // then holds there, while alpha fades from 1 to 0. RESTART then snaps it back to
                // full size and opacity.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(indicatorView, "scaleX", 1f, 2.5f, 2.5f);
                scaleX.setRepeatMode(ObjectAnimator.RESTART);
                scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                scaleX.setDuration(1000);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(indicatorView, "scaleY", 1f, 2.5f, 2.5f);
                scaleY.setRepeatMode(ObjectAnimator.RESTART);
                scaleY.setRepeatCount(ObjectAnimator.INFINITE);
                scaleY.setDuration(1000);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(indicatorView, "alpha", 1f, 0f);
                alphaAnimator.setDuration(1000);
                alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
                alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                alphaAnimator.setTarget(indicatorView);
                AnimatorSet indicatorSet = new AnimatorSet();
                indicatorSet.playTogether(scaleX, scaleY, alphaAnimator);
                indicatorAnimator = indicatorSet;
                indicatorSet.start();

                // The button swells to 1.1x and back within each 1000 ms pass. With REVERSE, each
                // repeat replays that same 1.0, 1.1, 1.0 path backwards, so the button keeps
                // pulsing.
                ObjectAnimator shakeAnimatorX = ObjectAnimator.ofFloat(downloadButton, "scaleX", 1.0f, 1.1f, 1.0f);
                shakeAnimatorX.setRepeatMode(ObjectAnimator.REVERSE);
                shakeAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
                shakeAnimatorX.setDuration(1000);

                ObjectAnimator shakeAnimatorY = ObjectAnimator.ofFloat(downloadButton, "scaleY", 1.0f, 1.1f, 1.0f);
                shakeAnimatorY.setRepeatMode(ObjectAnimator.REVERSE);
                shakeAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
                shakeAnimatorY.setDuration(1000);

                AnimatorSet shakeSet = new AnimatorSet();
                shakeSet.playTogether(shakeAnimatorX, shakeAnimatorY);
                currentAnimator = shakeSet;
                shakeSet.start();
                break;
        }
    }

    /**
     * 可见性变更
     *
     * @param visible true可见，false不可见
     */
    protected abstract void onVisibilityChanged(boolean visible);

    /**
     * 清除动画
     */
    protected void clearAnimations() {
        // Only a running animator is cancelled; a null or already finished one is left alone.
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.cancel();
        }
        if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
            indicatorAnimator.cancel();
        }
        // Nulling the field lets state 3 or 5 create a new indicator next time.
        if (indicatorView != null) {
            this.removeView(indicatorView);
            indicatorView = null;
        }
        // Called on every clear, including when no particles were ever shown and overlayViews is
        // still null.
        DensityUtils.removeParticles(overlayViews, true);
    }

    /**
     * 重置动画
     */
    protected void resetAnimations() {
        // The base reset only clears. HalfScreenLayout overrides it to also destroy its web view.
        clearAnimations();
    }
}
