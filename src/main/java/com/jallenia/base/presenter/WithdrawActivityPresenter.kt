/*
 * Fetches the withdrawal amount list and exposes it through withdrawList. loadWithdrawList sends
 * an empty parameter map through execute. A Success result has its withdrawMoneyList posted to the
 * LiveData. A failed result or a thrown error shows a toast instead.
 */
package com.jallenia.base.presenter

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BaseView
import unnamed.ToastUtils

class WithdrawActivityPresenter : BasePresenter<BaseView<*>>() {
    val withdrawList = MutableLiveData<java.util.ArrayList<String>>()
    /**
     * Starts at -1, before any entry is picked; nothing in this class changes it.
     */
    var selectedIndex: Int = -1//选中的提现余额下标

    fun loadWithdrawList() {
        launch(block = {
            //网络请求
            val params = HashMap<String, String>()  //这里执行网络请求
            execute {
                api.getWithdrawList(params)
            }
        }, onSuccess = { result ->
            if (result is Result.Success) {
                withContext(Dispatchers.Main) {
                    withdrawList.postValue(result.data.withdrawMoneyList)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // A result that is neither Success nor Failure gets an empty message, so it
                    // falls through to the generic unknown-error toast.
                    val errorMsg = if (result is Result.Failure) result.errorMsg else ""
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.showToast(errorMsg)
                    } else {
                        ToastUtils.showToast("请求错误，未知异常")
                    }
                }
            }
        }, onError = {
            withContext(Dispatchers.Main) {
                ToastUtils.showToast("请求错误，请检查网络")
            }
        })
    }
}
