/*
 * Loads banner ads through BannerAdLoader and QyNativeAdLoader against canned AdRequest answers.
 * It checks each QyBannerStyle's views and layout, impressions, click reports and the empty-answer
 * error. serve() clears AdEventManager's reported rows and registers a one-ad answer for
 * "banner-home" and an empty one for "banner-empty". showBanner makes the container the activity's
 * content, loads the slot and idles the main looper so the callback has added the banner view.
 * Listener calls and errors are appended as strings to events. Reported rows hold the event type
 * at index 1 and the click parameters at index 2.
 */
package com.norvabex.sspsdk.banner

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.norvabex.sspsdk.IQYNative
import com.norvabex.sspsdk.IQyBanner
import com.norvabex.sspsdk.QyAdSlot
import com.norvabex.sspsdk.QyBannerStyle
import com.norvabex.sspsdk.R
import com.norvabex.sspsdk.component.button.DownloadButtonView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdData
import unnamed.AdEventManager
import unnamed.AdEventType
import unnamed.AdRequest
import unnamed.ClickArea
import unnamed.ClickParam
import unnamed.QyNativeAdLoader

@RunWith(RobolectricTestRunner::class)
class BannerAdTest {

    /**
     * JUnit creates a new instance per test, so each test gets a fresh activity and an empty
     * events list.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()

    /**
     * Because downloadType is LANDING_PAGE, a tap opens landingUrl, as
     * aTapReachesTheInteractionListenerWithItsArea checks.
     */
    private val ad = AdData(JSONObject()
        .put("landingUrl", "http://127.0.0.1/landing")
        .put("downloadUrl", "http://127.0.0.1/app.apk")
        .put("downloadType", "LANDING_PAGE")
        .put("buttonText", "立即下载")
        .put("description", "走路赚金币")
        .put("tagText", "热门")
        .put("creative", JSONObject().put("title", "计步神器")))

    /**
     * Only show, close, click and render are recorded; the playback callbacks are ignored.
     */
    private val interactions = object : IQyBanner.IAdInteractionListener {
        override fun onAdShow() { events += "show" }
        override fun onAdClose() { events += "close" }
        override fun onAdClick() { events += "click" }
        override fun onRenderSuccess() { events += "render" }
        override fun onAdStop() {}
        override fun onAdComplete() {}
        override fun onAdPlayError() {}
        override fun onAdStart() {}
    }

    @Before
    fun serve() {
        // AdEventManager is a shared instance, so rows from earlier tests are cleared here.
        AdEventManager.getInstance().reported.clear()
        AdRequest.serve("banner-home", listOf(ad))
        AdRequest.serve("banner-empty", emptyList())
    }

    /** The README's example: load a banner for a slot through BannerAdLoader and add its view to a screen. */
    private fun showBanner(style: QyBannerStyle, codeId: String = "banner-home",
                           container: ViewGroup = FrameLayout(activity)): ViewGroup {
        // Attaching the container to the shown activity lets the banner be laid out and counted as
        // shown.
        activity.setContentView(container)

        val slot = QyAdSlot.Builder().codeId(codeId).qyBannerStyle(style).build()
        BannerAdLoader.loadBannerAd(activity, slot, object : IQYNative.BannerAdListener {
            override fun onBannerAdLoad(banner: IQyBanner) {
                banner.setBannerInteractionListener(interactions)
                container.addView(banner.bannerView)
            }

            override fun onError(code: Int, message: String) {
                events += "error $code $message"
            }
        })
        // The loader delivers on the main looper, so the banner is added only after this idle.
        shadowOf(Looper.getMainLooper()).idle()
        return container
    }

    private fun text(banner: View, id: Int) = banner.findViewById<TextView>(id).text.toString()

    @Test
    fun aBannerIsBuiltAndShownForEachStyle() {
        // Per style: title, close, download button, tag (the cover is in every one).
        val parts = mapOf(
            QyBannerStyle.QYBANNER_IMAGE to "-c--",
            QyBannerStyle.QYBANNER_TITLEIN to "tc--",
            QyBannerStyle.QYBANNER_DOWNLOAD to "tcdg",
            QyBannerStyle.QYBANNER_THUMB to "tcdg",
            QyBannerStyle.QYBANNER_LEFT_IMAGE to "tcd-",
            QyBannerStyle.QYBANNER_TITLE_BELOW to "t-dg")
        for ((style, expected) in parts) {
            // Each call replaces the content view with a new container, so each style is checked
            // alone.
            val banner = showBanner(style).getChildAt(0) as ViewGroup
            assertNotNull(style.name, banner.findViewById(R.id.banner_cover))
            val title = banner.findViewById<TextView>(R.id.banner_title)?.text?.toString()
            val button = banner.findViewById<DownloadButtonView>(R.id.banner_download)
            val found = (if (title == "计步神器") "t" else "-") +
                (if (banner.findViewById<View>(R.id.banner_close) != null) "c" else "-") +
                (if (button?.text?.toString() == "立即下载") "d" else "-") +
                (if (banner.children().any { it is TextView && it.text.toString() == "热门" }) "g" else "-")
            assertEquals(style.name, expected, found)
        }
        val feed = showBanner(QyBannerStyle.QYBANNER_DOWNLOAD).getChildAt(0)
        // The description is shown after an ad label and two spaces.
        assertEquals("广告  走路赚金币", text(feed, R.id.banner_desc))
        // Shown on the screen: one impression each, reported to the server and the listener.
        assertEquals(parts.size + 1, events.count { it == "show" })
        assertEquals(AdEventType.AD_EVENT_IMPRESSION, AdEventManager.getInstance().reported[0][1])
    }

    @Test
    fun aThumbBannerInARowLaysItsTagOverTheCover() {
        // A row (a horizontal LinearLayout) gives the banner its content's width.
        val banner = showBanner(QyBannerStyle.QYBANNER_THUMB, container = LinearLayout(activity)).getChildAt(0) as ViewGroup
        val cover = banner.findViewById<View>(R.id.banner_cover)
        val tag = banner.children().first { it is TextView && it.text.toString() == "热门" }
        // The tag shares the cover's top and lies within its left and right edges.
        assertEquals(cover.top, tag.top)
        assertTrue("tag ${tag.left}..${tag.right} over cover ${cover.left}..${cover.right}",
            tag.left >= cover.left && tag.right <= cover.right)
    }

    @Test
    fun aTitleBelowBannerStacksItsPartsFromTheTopWithTheTagUnderTheButton() {
        val banner = showBanner(QyBannerStyle.QYBANNER_TITLE_BELOW).getChildAt(0) as ViewGroup
        val tag = banner.children().first { it is TextView && it.text.toString() == "热门" }
        assertEquals(0, banner.findViewById<View>(R.id.banner_cover).top)
        // The tag's top is at or below the download button's bottom.
        assertTrue(tag.top >= banner.findViewById<View>(R.id.banner_download).bottom)
    }

    @Test
    fun anEmptyAnswerReachesTheErrorCallback() {
        val container = showBanner(QyBannerStyle.QYBANNER_DOWNLOAD, "banner-empty")
        assertEquals(0, container.childCount)
        // Nothing is added, and the only event is the error with code 5.
        assertEquals(listOf("error 5 has empty ad."), events)
    }

    @Test
    fun theSdkLoaderHandsTheBannerOverOnTheMainThread() {
        var loaded: IQyBanner? = null
        val slot = QyAdSlot.Builder().codeId("banner-home").build()
        QyNativeAdLoader(activity).loadBannerAd(slot, object : IQYNative.BannerAdListener {
            override fun onBannerAdLoad(banner: IQyBanner) { loaded = banner }
            override fun onError(code: Int, message: String) {}
        })
        // The callback has not run yet, since delivery is posted to the main looper.
        assertNull(loaded)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("image", loaded!!.renderType)
    }

    @Test
    fun aTapReachesTheInteractionListenerWithItsArea() {
        val banner = showBanner(QyBannerStyle.QYBANNER_DOWNLOAD).getChildAt(0)
        // A tap on the banner's root is followed by a tap on its download button.
        banner.performClick()
        banner.findViewById<View>(R.id.banner_download).performClick()

        assertEquals(listOf("show", "click", "click"), events)
        // Click rows carry a map whose click-area key tells the two taps apart.
        val clicks = AdEventManager.getInstance().reported.filter { it[1] == AdEventType.AD_EVENT_CLICK }
        assertEquals(listOf(ClickArea.GRAPHIC, ClickArea.DIRECT_ACTION_BTN),
            clicks.map { (it[2] as Map<*, *>)[ClickParam.KEY_CLICK_AREA] })
        // Robolectric returns the earliest intent started, here the one from the first tap.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1/landing", opened.dataString)
    }

    /**
     * Lists direct children only, not deeper descendants.
     */
    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }
}
