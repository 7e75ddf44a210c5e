package unnamed

import android.widget.Toast

/** Short toasts over whatever screen is showing. */
object ToastUtils {

    @JvmStatic
    fun show(msg: String) {
        Toast.makeText(AppHolder.application, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(msg: String) {
        show(msg)
    }
}
