/*
 * Shows a full-size layer in a container with the ad's image, label and title, and turns both a
 * tap on the layer and a tilt of the phone into ad clicks reported to the listener's host. start
 * registers a ShakeSensorListener for the accelerometer, gyroscope and magnetometer, and stop
 * unregisters it. destroy unregisters it and removes the layer, and an optional timer calls
 * destroy. Tilt is the angle between the acceleration vector and the device z axis, and a change
 * of more than 20 degrees from the first reading counts as a shake.
 */
package com.norvabex.sspsdk.ssp.overlay;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;

import unnamed.AdClickEvent;
import unnamed.AdData;
import unnamed.AdUtils;
import unnamed.AppHolder;
import unnamed.ClickArea;
import unnamed.DensityUtils;

class ShakeDetectorView implements ShakeDetector {

    /**
     * Must be a TrueViewController.ShakeLayerListener, since both click paths cast it. While it is
     * null, clicks and shakes are dropped.
     */
    private ShakeListener listener;
    private final ShakeSensorListener sensorListener;
    private final SensorManager sensorManager;

    private final Sensor accelerometer;
    private final Sensor gyroscope;
    private final Sensor magnetometer;

    private final View rootView;
    private boolean started = false;
    /**
     * Once this is true, start no longer registers sensors.
     */
    private boolean destroyed = false;

    /**
     * Unlike a tap event, a shake event carries no view bounds.
     */
    private void notifyShake() {
        if (listener != null) {
            AdClickEvent event = new AdClickEvent.Builder().view(rootView)
                    .clickArea(ClickArea.SHAKE).build();
            ((TrueViewController.ShakeLayerListener) listener).host.onAdClick(event);
        }
    }

    /**
     * @param autoRemoveTimeMs 自动关闭时长。为-1则不自动关闭
     */
    ShakeDetectorView(ViewGroup container, AdData adInfo, int autoRemoveTimeMs) {
        // Inflated without attaching, so it can be added below with explicit MATCH_PARENT params.
        rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.shake_layer, container, false);
        QYNiceImageView adPhoto = rootView.findViewById(R.id.shake_ad_image);
        // The layer fills the container.
        container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        DensityUtils.setRoundCorner(adPhoto, DensityUtils.dp2px(container.getContext(), 10.0F));
        adPhoto.setImageUrl(adInfo.getImageUrl());
        TextView adLabel = rootView.findViewById(R.id.shake_ad_label);
        adLabel.setText(adInfo.getLabelText());
        TextView adTitle = rootView.findViewById(R.id.shake_ad_title);
        adTitle.setText(adInfo.getCreative().optString("title"));
        sensorListener = new ShakeSensorListener();
        // Sensors are looked up through the application context rather than the container's
        // context.
        sensorManager = (SensorManager) AppHolder.INSTANCE.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // -1 disables the timer. Any other value, including 0, posts destroy on the main looper
        // after that many milliseconds.
        if (autoRemoveTimeMs != -1) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    destroy();
                }
            }, autoRemoveTimeMs);

        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickEvent event = new AdClickEvent.Builder()
                        .clickArea(ClickArea.LAYER_GRAPHIC).view(v)
                        .viewBounds(AdUtils.getViewBounds(v))
                        .build();
                if (listener != null) {
                    ((TrueViewController.ShakeLayerListener) listener).host.onAdClick(event);
                }
            }
        });
    }

    /**
     * Registered for three sensors but acts only on accelerometer events; the others pass through
     * untouched.
     */
    class ShakeSensorListener implements SensorEventListener {

        // 前后两次测得的倾角，初始为默认值
        private float firstAngle = Float.MAX_VALUE;
        private float secondAngle = Float.MAX_VALUE;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // 获取加速度的x、y、z坐标轴
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // 使用三角函数计算z轴夹角
                double normalOfG = Math.sqrt(x * x + y * y + z * z);
                double cos = z / normalOfG;

                // acos(...)的结果是弧度，可以使用Math.toDegrees转换成角度
                float angle = (float) Math.toDegrees((float) Math.acos(cos));
                // firstAngle is captured once per reset, so every later reading is compared with
                // that starting tilt; a detected shake resets it, and the next reading becomes the
                // new baseline.
                if (this.firstAngle == Float.MAX_VALUE) {
                    this.firstAngle = angle;
                } else {
                    this.secondAngle = angle;
                }

                // 判定条件，可以根据需要调整
                boolean shake = this.firstAngle != Float.MAX_VALUE && this.secondAngle != Float.MAX_VALUE &&
                        Math.abs(this.secondAngle - this.firstAngle) > 20;
                // With a baseline of 10 degrees, a reading of 35 differs by 25 and fires, while a
                // reading of 25 differs by 15 and does not.
                if (shake) {
                    // Vibrates for 100 ms when the vibrator service is available, then reports the
                    // shake.
                    Vibrator vibrator = (Vibrator) AppHolder.INSTANCE.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(100L);
                    }
                    notifyShake();
                    reset();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        /**
         * Puts both angles back to the sentinel, so the next reading becomes a new baseline.
         */
        public void reset() {
            this.firstAngle = Float.MAX_VALUE;
            this.secondAngle = Float.MAX_VALUE;
        }
    }

    @Override
    public synchronized void stop() {
        // Does nothing unless started. A stopped detector can be started again, unlike a destroyed
        // one.
        if (started) {
            sensorManager.unregisterListener(sensorListener);
            sensorListener.reset();
            started = false;
        }
    }

    @Override
    public synchronized void start() {
        if (!started && !destroyed) {
            // Clears the baseline so that tilt from before a pause is not compared with new
            // readings.
            sensorListener.reset();
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorListener, gyroscope, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        started = true;
    }

    @Override
    public synchronized void destroy() {
        // Set first, so a start after this registers nothing.
        destroyed = true;
        if (started) {
            sensorManager.unregisterListener(sensorListener);
            sensorListener.reset();
            started = false;
        }
        if (rootView != null) {
            // A second destroy, such as the timer firing after a manual one, finds no parent and
            // removes nothing.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }

    @Override
    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }
}
