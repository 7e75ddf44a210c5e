/*
 * Shows two RewardDialogs dialogs on a FeedBackActivity and checks that their buttons run the
 * given callbacks and dismiss the dialog. ShadowDialog.getLatestDialog picks the dialog just
 * shown.
 */
package unnamed

import android.os.Looper
import android.view.View
import com.cstswalk.duoduo.R
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.SubmitAnswer
import com.jallenia.walke.ui.activity.FeedBackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardDialogsTest {

    @Test
    fun rewardDialogButtonRunsItsCallbackAndDismisses() {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        var received = false
        // Only onCancel is set; it is the callback the button is expected to run.
        RewardDialogs.showRewardDialog(activity, false, 300, 12300, 1.23f, onCancel = { received = true })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.fl_button).performClick()
        assertTrue(received)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun idiomResultNextButtonGoesOnWithoutTheDoubleVideoWhenNoDoublingIsOffered() {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // success of 1 with an empty GetGoldBean gives a result that offers no doubling.
        val answer = SubmitAnswer().apply { success = 1; pointInfo = GetGoldBean() }
        var doubled = false
        var next = false
        RewardDialogs.showIdiomResultDialog("一心一意", "意气风发", answer, activity, {}, { doubled = true }, { next = true })
        val dialog = ShadowDialog.getLatestDialog()
        // The next button appears only after a delay, so 1200 ms pass before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        val button = dialog.findViewById<View>(R.id.iv_button)
        assertEquals(View.VISIBLE, button.visibility)

        button.performClick()
        assertTrue(next)
        // The doubling callback stays unused, and the dialog is dismissed.
        assertFalse(doubled)
        assertFalse(dialog.isShowing)
    }
}
