package unnamed

import android.view.View
import com.cstswalk.duoduo.R
import com.jallenia.walke.ui.activity.FeedBackActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RewardDialogsTest {

    @Test
    fun rewardDialogButtonRunsItsCallbackAndDismisses() {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        var received = false
        RewardDialogs.showRewardDialog(activity, false, 300, 12300, 1.23f, onCancel = { received = true })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.fl_button).performClick()
        assertTrue(received)
        assertFalse(dialog.isShowing)
    }
}
