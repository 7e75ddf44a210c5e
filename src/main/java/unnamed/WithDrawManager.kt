/*
 * Fetches the withdrawal method and countdown from the server on an IO coroutine, sending device
 * identifiers, and reports on the main thread through the callback as success flag, message,
 * method and countdown.
 */
package unnamed

import com.jallenia.base.data.net.getApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WithDrawManager {

    
    fun getWithdrawInfo(callback: (Boolean, String, Int, Int) -> Unit) {
        // Each call creates its own scope, so nothing cancels the request once started.
        CoroutineScope(Dispatchers.IO).launch {


            // Only exceptions from building the params or the API call reach onFailure; a non-200
            // code is handled in onSuccess.
            kotlin.runCatching {
                val params = hashMapOf<String, String>().apply {
                    put("oaid", AdHelper.getAppOaid())
                    put("model", AdHelper.getDeviceModel())
                    put("deviceStartTime", AdHelper.getDeviceStartTime().toString())
                }

                getApi().getWithdrawMethod(params)
            }.onSuccess { resultData ->
                if (resultData.code == 200) {
                    resultData.data.run {
                        withContext(Dispatchers.Main) {
                            callback.invoke(true, "", withdrawMethod, testWithdrawCountdown)
                        }
                    }
                } else {
                    // Every failure path reports method 3 and countdown 0, with the server message
                    // or a fallback text.
                    if (resultData.msg.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            callback.invoke(false, resultData.msg, 3, 0)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            callback.invoke(false, "请求服务器发生了未知错误", 3, 0)

                        }
                    }

                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    callback.invoke(false, "请求超时，请检查网络", 3, 0)
                }
            }

        }
    }
}
