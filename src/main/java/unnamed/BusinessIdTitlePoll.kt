/*
 * Polls AdHelper.getBusinessId up to ten times, one second apart, storing each result in the
 * shared title holder and showing it in the title on the UI thread.
 */
package unnamed

import android.app.Activity
import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/** 最多尝试 10 次获取 ID，每次都更新标题文案，获取到后停止，否则间隔 1 秒重试。 */
internal suspend fun pollBusinessIdTitle(title: Ref.ObjectRef<String>, activity: Activity, tvTitle: TextView) {
    var count = 0
    while (title.element == "" && count < 10) {
        title.element = AdHelper.getBusinessId()
        // This runs before the break check, so an empty result is shown in the title too.
        activity.runOnUiThread { tvTitle.text = "亲爱的用户(${title.element})：" }
        if (title.element != "") {
            break
        }
        ++count
        delay(1000)
    }
}
