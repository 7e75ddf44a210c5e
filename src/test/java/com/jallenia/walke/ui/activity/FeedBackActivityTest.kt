/*
 * Checks small screens under Robolectric. An empty feedback submit raises a toast and leaves the
 * screen open, while written feedback thanks the user and finishes it. The idiom and race-rule
 * screens finish from their back button.
 */
package com.jallenia.walke.ui.activity

import android.widget.EditText
import android.view.View
import com.cstswalk.duoduo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {

    @Test
    fun emptyFeedbackIsRefusedAndWrittenFeedbackThanksAndCloses() {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val submit = activity.findViewById<View>(R.id.rl_submit)

        submit.performClick()
        assertEquals("还没有填写哦", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.et).setText("步数不准")
        submit.performClick()
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun idiomAndRaceRuleScreensCloseFromTheirBackButton() {
        // Each type gets a fresh activity, so one screen's finishing does not affect the other's
        // check.
        for (type in listOf(IdiomActivity::class.java, RaceRuleActivity::class.java)) {
            val activity = Robolectric.buildActivity(type).setup().get()
            activity.findViewById<View>(R.id.iv_back).performClick()
            assertTrue(activity.isFinishing)
        }
    }
}
