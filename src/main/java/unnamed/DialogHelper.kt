package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The app's yes/no questions. */
object DialogHelper {

    /** Asks [message] under [title]; [cancelText] closes and runs [onCancel], [okText] closes and runs [onOk]. */
    fun showConfirmDialog(
        context: Context,
        title: String,
        message: String,
        cancelText: String,
        okText: String,
        onCancel: () -> Unit,
        onOk: () -> Unit
    ) {
        // Each button closes the dialog before its callback runs; back or an outside tap closes it
        // without calling either.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(cancelText) { _, _ -> onCancel() }
            .setPositiveButton(okText) { _, _ -> onOk() }
            .show()
    }
}
