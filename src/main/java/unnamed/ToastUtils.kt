package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Short toasts over whatever screen is showing; callers on other threads are shown on the main thread. */
object ToastUtils {

    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(msg: String) {
        // Off the main thread, the call re-posts itself, so the toast always shows on the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppHolder.application, msg, Toast.LENGTH_SHORT).show()
        } else {
            main.post { show(msg) }
        }
    }

    @JvmStatic
    fun showToast(msg: String) {
        show(msg)
    }
}
