package unnamed

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.R

/** The app's plain dialog: no title and no frame, the content draws its own card. */
class AppDialog(activity: Activity) : Dialog(activity, R.style.CommonDialog)
