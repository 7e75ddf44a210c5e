// Stand-in for the app's OAID reader over the MSA SDK, whose native library (libmsaoaidsec) can't load here: the
// device has no OAID, so the answer is always null.
package unnamed

import android.app.Application

class OaidHelper(private val onResult: (oaid: String?) -> Unit) {

    fun getDeviceIds(app: Application, accessPem: String) {
        onResult(null)
    }
}
