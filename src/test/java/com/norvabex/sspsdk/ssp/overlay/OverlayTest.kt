/*
 * Exercises the shake layer and the half-screen landing layout, sending their callbacks into a
 * TrueViewController subclass that records each click's ClickArea. Shake tests register
 * accelerometer, gyroscope and magnetic sensors with the shadow SensorManager, start a
 * ShakeDetectorView over the container, then feed tilt readings. The main looper is idled after
 * each reading so the layer's handling runs before assertions. The half-screen test drives
 * HalfScreenLayout with handleEvent and compares its heights with the window height from
 * DensityUtils.
 */
package com.norvabex.sspsdk.ssp.overlay

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import unnamed.AdClickEvent
import unnamed.AdData
import unnamed.AdPlayMode
import unnamed.AdStateInfo
import unnamed.ClickArea
import unnamed.DensityUtils
import unnamed.DraggableContainer
import unnamed.LandingPageView
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class OverlayTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The container is the activity's content, so layers added to it belong to a shown window.
     */
    private val container = FrameLayout(activity).also { activity.setContentView(it) }
    private val ad = AdData(JSONObject()
        .put("landingUrl", "http://127.0.0.1/landing")
        .put("labelText", "广告")
        .put("creative", JSONObject().put("title", "摇一摇 了解更多")))

    private val clicks = mutableListOf<ClickArea>()
    /**
     * Only onAdClick is overridden, so clicks holds each reported area in order.
     */
    private val controller = object : TrueViewController(activity, ad, null) {
        override fun onAdClick(event: AdClickEvent) {
            clicks += event.clickArea
        }
    }

    // The layer reads the sensors (and vibrates) through the application.
    private val app = RuntimeEnvironment.getApplication()
    private val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** An accelerometer reading for the device tilted [degrees] from lying flat. */
    private fun tilt(degrees: Double) {
        // Gravity of 9.8 is split between y and z by the angle, with x at 0. For 35° that is y ≈
        // 5.62 and z ≈ 8.03.
        val rad = Math.toRadians(degrees)
        val values = floatArrayOf(0f, (9.8 * sin(rad)).toFloat(), (9.8 * cos(rad)).toFloat())
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build())
        // Sensor events are handled on the main looper, so the reading takes effect only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shakeLayer(): ShakeDetectorView {
        // The sensors must be registered before start, when the layer looks them up.
        for (type in listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD)) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type))
        }
        val layer = ShakeDetectorView(container, ad, -1)
        // ShakeLayerListener passes the layer's callbacks on to the controller.
        layer.setListener(TrueViewController.ShakeLayerListener(controller))
        layer.start()
        return layer
    }

    @Test
    fun aShakeOverTwentyDegreesReportsAClickAndOneUnderItDoesNot() {
        shakeLayer()
        assertEquals("摇一摇 了解更多", container.findViewById<TextView>(com.norvabex.sspsdk.R.id.shake_ad_title).text.toString())

        // Compared with the first reading (not exactly flat: 0, 0, 9.8 rounds to acos(>1), NaN).
        tilt(5.0)
        // 20° is 15° from the first reading, so no click yet; 35° is 30° away and gives one.
        tilt(20.0)
        assertEquals(emptyList<ClickArea>(), clicks)
        tilt(35.0)
        assertEquals(listOf(ClickArea.SHAKE), clicks)
        // The shake also starts the application's vibrator.
        assertTrue(shadowOf(app.getSystemService(android.os.Vibrator::class.java)).isVibrating)
    }

    @Test
    fun aShakeIsOneClickWhileTheDeviceStaysTilted() {
        shakeLayer()
        tilt(5.0)
        // Readings of 35°, 35° and 36° all stay over the threshold from the 5° start, yet only the
        // first yields a click.
        tilt(35.0)
        tilt(35.0)
        tilt(36.0)
        assertEquals(listOf(ClickArea.SHAKE), clicks)
    }

    @Test
    fun aTapOnTheShakeLayerIsAClickAndDestroyRemovesIt() {
        val layer = shakeLayer()
        // The layer's root view is the container's first child.
        container.getChildAt(0).performClick()
        assertEquals(listOf(ClickArea.LAYER_GRAPHIC), clicks)
        layer.destroy()
        // destroy removes the layer's view from the container.
        assertEquals(0, container.childCount)
    }

    @Test
    fun theHalfScreenLandingPageOpensAndGrowsToFullHeight() {
        val layout = HalfScreenLayout(activity, ad, AdStateInfo(3, 4))
        // The layout starts 400 px tall.
        container.addView(layout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 400))
        layout.setActionListener(TrueViewController.HalfScreenListener(controller))

        layout.handleEvent(4, AdPlayMode.QY_REWARD_PORTRAIT_IN_PORTRAIT_AUTO_OPEN)
        val page = layout.findViewById<DraggableContainer>(com.norvabex.sspsdk.R.id.web_view_container).getChildAt(0)
        assertTrue(page is LandingPageView)
        val window = DensityUtils.getRealScreenHeight(activity) - DensityUtils.getStatusBarHeight(activity)
        // heights[0] is 40% of the window, with integer division: a 1000 px window gives 400.
        assertEquals(window * 4 / 10, layout.heights[0])

        layout.handleEvent(8, AdPlayMode.QY_REWARD_PORTRAIT_IN_PORTRAIT_AUTO_OPEN)
        // The growth is animated, so a second passes before the height is checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(window, layout.layoutParams.height)

        layout.openHalfWebView()
        assertEquals(listOf(ClickArea.HALF_WEBVIEW), clicks)
        // Opening the half web view reports a HALF_WEBVIEW click and leaves the layout visible.
        assertEquals(View.VISIBLE, layout.visibility)
    }
}
