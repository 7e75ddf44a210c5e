/*
 * Keeps at most one loading dialog in a shared field. showLoading dismisses any existing dialog
 * before building and showing a new one, and dismissLoading closes and clears it. A back-press
 * cancel also clears the field through the cancel listener.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams
import android.widget.LinearLayout
import android.widget.TextView

import com.jallenia.base.R

object LoadingDialogManager {
    private var loadingDialog: Dialog? = null

    @SuppressLint("InflateParams")
    fun showLoading(context: Context?, message: String?): Dialog? {
        // Check if a dialog exists to dismiss it and reset to null
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }

        // A null context throws at the Dialog constructor, and the catch turns that or any other
        // failure into a null return.
        return try {
            // Inflate the layout
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading1, null)
            val container = view.findViewById<LinearLayout>(R.id.loading_layout)
            val tvMessage = view.findViewById<TextView>(R.id.loading_text)
            tvMessage.text = message

            // Create dialog with the loading style
            val dialog = Dialog(context!!, R.style.LoadingDialogStyle)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            // The identity check stops a late cancel of an older dialog from clearing a newer one.
            dialog.setOnCancelListener { if (loadingDialog === dialog) loadingDialog = null }
            dialog.setContentView(container, LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            ))

            // Full width, wrapped height, centered
            dialog.window?.let { window ->
                val lp = window.attributes
                lp?.width = LayoutParams.MATCH_PARENT
                lp?.height = LayoutParams.WRAP_CONTENT
                window.setGravity(Gravity.CENTER)
                window.attributes = lp
                window.setWindowAnimations(R.style.LoadingDialogAnimation)
            }

            dialog.show()
            // Stored only after show succeeds, so a failure leaves the field null.
            loadingDialog = dialog
            loadingDialog
        } catch (e: Exception) {
            null
        }
    }

    fun dismissLoading() {
        loadingDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        loadingDialog = null
    }
}
