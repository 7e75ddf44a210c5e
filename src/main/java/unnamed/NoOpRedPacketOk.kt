/*
 * Callback object that accepts a nullable dialog and does nothing with it.
 */
package unnamed

import android.app.Dialog

/** 无操作弹窗回调。 */
internal object NoOpRedPacketOk : (Dialog?) -> Unit {
    override fun invoke(d: Dialog?) {
    }
}
