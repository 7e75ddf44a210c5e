package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * A denied or undeclared permission gives false.
 */
object PermissionUtil {
    /** Whether [permission] has been granted to the app. */
    fun has(ctx: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED
}
