/*
 * Callback object that takes a nullable dialog and ignores it entirely.
 */
package unnamed

import android.app.Dialog

/** 无操作弹窗回调。 */
internal object NoOpRewardOk : (Dialog?) -> Unit {
    override fun invoke(d: Dialog?) {
    }
}
