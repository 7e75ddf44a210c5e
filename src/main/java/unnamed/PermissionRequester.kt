package unnamed

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PermissionRequester(
    private val fragment: Fragment
) {
    private var activity: FragmentActivity? = null

    fun requestPermissions(vararg permissions: String): PermissionRequest {
        return requestPermissionsList(permissions.toList())
    }

    /**
     * Sets drop duplicate permissions. The target SDK comes from the activity when set. Otherwise
     * it comes from the fragment's context, which throws if the fragment is detached.
     */
    fun requestPermissionsList(permissions: List<String>): PermissionRequest {
        val normalList = mutableSetOf<String>()
        val specialList = mutableSetOf<String>()
        val sdkVersion = Build.VERSION.SDK_INT
        val targetSdkVersion = activity?.applicationInfo?.targetSdkVersion
            ?: fragment.requireContext().applicationInfo.targetSdkVersion
        permissions.forEach {
            if (specialPermissions.contains(it)) {
                specialList.add(it)
            } else {
                normalList.add(it)
            }
        }

        // On Android 10, and on Android 11 with a target SDK below 30, background location is requested as a normal permission
        if (specialList.contains("android.permission.ACCESS_BACKGROUND_LOCATION") &&
            (sdkVersion == Build.VERSION_CODES.Q
                || sdkVersion == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R)
        ) {
            // Moving rather than copying keeps each permission in exactly one group.
            specialList.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
            normalList.add("android.permission.ACCESS_BACKGROUND_LOCATION")
        }

        return PermissionRequest(activity, fragment, normalList, specialList)
    }

}
