package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * 视图工具
 */
object ViewUtils {
    
    private val touchListener = View.OnTouchListener { _, _ ->
        true
    }

    
    /**
     * Does nothing when the view is null or its parent is not a ViewGroup.
     */
    fun detachFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    
    fun makeVisible(view: View) {
        view.visibility = View.VISIBLE
    }
}
