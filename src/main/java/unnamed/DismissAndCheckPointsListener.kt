/*
 * Click listener that dismisses the dialog first, then chooses the follow-up from the answer's
 * accessDoublePoint flag.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.jallenia.base.data.bean.SubmitAnswer

/** 点击后先关闭弹窗，再根据答题奖励配置选择后续积分动作。 */
internal class DismissAndCheckPointsListener(private val dialog: Dialog, private val answer: SubmitAnswer, private val onDoublePoint: () -> Unit, private val activity: Activity, private val onOtherPoint: () -> Unit) :
    (View) -> Unit {
    override fun invoke(v: View) {
        dialog.dismiss()
        if (answer.pointInfo.accessDoublePoint == 1) {
            onDoublePoint()
        } else {
            // Any value other than 1 comes here, and RewardDialogs.showAdIfLoggedIn runs before
            // the other callback.
            RewardDialogs.showAdIfLoggedIn(activity)
            onOtherPoint()
        }
    }
}
