/*
 * Holds the state of a withdrawal screen: the list of withdrawal amounts, the selected amount, the
 * user's point and money, and the flags behind the withdraw button. Each request goes through
 * BaseViewModel's launch with three lambdas: one makes the call, one handles the Result, and one
 * passes a thrown error to a helper. Results are written into MutableLiveData fields that the
 * screen observes, and withdrawInfoLiveData and hasTaskLiveData are derived from
 * selectedWithdrawal. getData has to fill withdrawalList before selectWithdrawal can do anything.
 * submitCommon reads selectedWithdrawal to build its request and, on success, starts
 * loopGetResult.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.WithdrawalListBean
import com.jallenia.base.data.net.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdHelper
import unnamed.AppHolder
import unnamed.BaseRepository
import unnamed.FlagSource
import unnamed.LoadingDialogManager
import unnamed.ToastUtils
import unnamed.UserStore

class WithdrawalActivityViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _withdrawalList = MutableLiveData<List<WithdrawalListBean>>()
    /**
     * The public getters return the same MutableLiveData objects, so code in this class and
     * outside it can set values through them.
     */
    val withdrawalList: MutableLiveData<List<WithdrawalListBean>> get() = _withdrawalList

    private val _selectedWithdrawal = MutableLiveData<WithdrawalListBean>()
    val selectedWithdrawal: MutableLiveData<WithdrawalListBean> get() = _selectedWithdrawal

    private val _point = MutableLiveData<String>()
    val point: MutableLiveData<String> get() = _point

    private val _money = MutableLiveData<String>()
    val money: MutableLiveData<String> get() = _money

    private val _withdrawEnabled = MutableLiveData<Boolean>()
    val withdrawEnabled: MutableLiveData<Boolean> get() = _withdrawEnabled

     var checkFlag: MutableLiveData<Boolean> = MutableLiveData()
        private set

    private val _tip = MutableLiveData<String>()
    val tip: MutableLiveData<String> get() = _tip

    /**
     * Stays empty until getYzhApiUserSignContract succeeds, and a null url from the server also
     * leaves it empty.
     */
    var contractUrl: String = ""

    /**
     * What the withdraw button is drawn from: the gold and the task of the selected amount, and "wait" while
     * withdrawVerify says a withdrawal is under review.
     */
    val withdrawInfoLiveData: LiveData<WithdrawInfo> = MediatorLiveData<WithdrawInfo>().apply {
        // Runs whenever either source changes, and emits nothing until an amount is selected. A
        // withdrawEnabled that was never set is not false, so it gives "". For example, if the
        // item's point is 500 and withdrawEnabled is false, the result is WithdrawInfo("500",
        // "wait", needFinishTask).
        val update = Observer<Any?> {
            val item = selectedWithdrawal.value ?: return@Observer
            value = WithdrawInfo(item.point.toString(), if (withdrawEnabled.value == false) "wait" else "", item.needFinishTask)
        }
        addSource(selectedWithdrawal, update)
        addSource(withdrawEnabled, update)
    }

    /** 1 when the task the selected amount needs is done. */
    val hasTaskLiveData: LiveData<Int> = selectedWithdrawal.map { it.hasTask }

    private val _errorCode = MutableLiveData<Int>()
    val errorCode: MutableLiveData<Int> get() = _errorCode

    /**
     * 提现规则
     */
    fun getData() {
        val map = HashMap<String, Any?>()
        launch(
            {
                WithdrawConfigExecuteCoroutine(map)
            },
            {
                if (it is Result.Success) {
                    val data = it.data
                    if (data.isEmpty()) {
                        return@launch
                    }

                    // The first amount is selected unless it is already taken (isGet "1"), in
                    // which case the second one is selected. For example, [isGet "1", isGet "0"]
                    // selects data[1]. If the only item is taken, it is still published as
                    // selectedWithdrawal but is not marked isSelected.
                    var selectItem = data[0]
                    if (selectItem.isGet == "1") {
                      if (data.size > 1){
                          data[1].isSelected = true
                          selectItem = data[1]
                      }
                    }else{
                        selectItem.isSelected = true
                    }

                    // The selection is published 100 ms after the list, so observers receive the
                    // list first.
                    withdrawalList.value = data

                    delay(100)
                    selectedWithdrawal.value = selectItem
                }
            },
            {
                GetDataErrorCoroutine(it)

            })
    }

    fun getYzhApiUserSignContract() {
        val map = HashMap<String, Any>()
        launch(
            {
                UserSignContractCoroutine(map)
            },
            {
                if (it is Result.Success) {
                    contractUrl = it.data.url ?: ""
                }
            },
            {
                    UserSignContractErrorHandler(it)
            }
        )
    }

    fun doCenterInfo(context: Context) {
        // Cached user values are shown at once and are overwritten by the server values if the
        // request succeeds.
        _money.value = UserStore.getUser(context).money.toString()
        _point.value = UserStore.getUser(context).point.toString()
        val map = HashMap<String, Int>()
            launch(
                {
                    CenterInfoCoroutine(map)
                },
                {
                    if (it is Result.Success) {
                        _point.value = it.data.point.toString()
                        _money.value = it.data.money.toString()
                        FlagSource.saveDailyWithdrawCpmLimit(it.data.dailyWithdrawCpmLimit)

                        // The cached user is marked hasWithdraw = 1 and takes the new point and
                        // money, so the next call starts from these values.
                        val cacheUserInfo =UserStore.getUser(AppHolder.application)
                        cacheUserInfo.apply {
                            hasWithdraw = 1
                            point = it.data.point
                            money = it.data.money
                        }
                        UserStore.saveUser(AppHolder.application, cacheUserInfo)

                    }
                },
                {
                        CenterInfoErrorCoroutine(it)
                }
            )

    }

    /**
     * 提现前置校验
     */
    fun withdrawVerify() {
        launch(
            {
                WithdrawVerifyCoroutine()
            },
            {
                if (it is Result.Success) {
                    // The successful result and this view model are handed to
                    // VerifyWithdrawCoroutine on the main thread. No error lambda is passed for
                    // this request.
                    withContext(Dispatchers.Main) {
                        VerifyWithdrawCoroutine(this@WithdrawalActivityViewModel, it)
                    }
                }
            }
        )
    }

    fun selectWithdrawal(withdrawal: WithdrawalListBean) {
        // Amounts already taken cannot be selected. If withdrawalList has no value yet, nothing
        // changes.
        if (withdrawal.isGet == "1") return
        val list = withdrawalList.value
        list?.let {
            // Items are compared with ==. If several items are equal, each of them is marked, and
            // the last one becomes selectedWithdrawal.
            it.forEach { item ->
                if (withdrawal == item) {
                    selectedWithdrawal.value = item
                    item.isSelected = true
                } else {
                    item.isSelected = false
                }
            }
            // The same list is set again so observers are notified of the changed isSelected
            // flags.
            withdrawalList.value = it
        }
    }

    /**
     * 实名验证
     */
    fun checkRealName(callBack : ((isCompleted :Boolean) -> Unit)) {
        // The callback runs only on a successful result. On a failed result or an error it is
        // never called.
        viewModelScope.launch {
                val map = HashMap<String, Any>()
                this@WithdrawalActivityViewModel.launch(
                    {
                        RealNameExecuteCoroutine(map)
                    },
                    {
                        if (it is Result.Success) {
                            // A null data or a null verified counts as not verified.
                            val isVerified = it.data?.verified == true
                            callBack.invoke(isVerified)
                        }
                    },
                    {
                            CheckRealNameErrorCoroutine(it)
                    }
                )
        }
    }

    /**
     * 提现
     */
    fun submitCommon(context: Context?,
                     mobile:String,
                     realName:String,
                     idCardNo:String,) {
        // The loading dialog is shown only when a context is given. It is closed on a failed
        // result, or by loopGetResult's error path after a success.
        if (context != null) {
            LoadingDialogManager.showLoading(context, "提现中，请稍后")
        }
        val map = HashMap<String, Any>()
        // With no selected amount, an empty withdrawCode is sent.
        map["withdrawCode"] = selectedWithdrawal.value?.uniqueCode ?: ""
        map["mobile"] = mobile
        map["realName"] = realName
        map["idCardNo"] = idCardNo
        map["withdrawMethod"] = 4
        map["oaid"]=AdHelper.getAppOaid()

        launch(
            {
                SubmitCommonCoroutine(map)
            },
            {
                if (it is Result.Success) {
                    // A successful submit starts polling with isLoopGet true, which means a failed
                    // poll closes the dialog.
                    loopGetResult(true)
                } else {
                    if (it is Result.Failure) {
                        ToastUtils.showToast(it.errorMsg)
                    }
                    LoadingDialogManager.dismissLoading()
                }
            },
            {
                SubmitCommonErrorHandler(it)
            }
        )
    }

    //轮询查询结果列表
    fun loopGetResult(isLoopGet: Boolean) {
        // The result request is sent with an empty parameter map.
        val map = HashMap<String, Any>()
        launch(
            {
                WithdrawalResultCoroutine(map)
            },
            {
                // The loop flag, this view model and the raw result go to LoopGetResultCoroutine,
                // which decides what to do next.
                LoopGetResultCoroutine(isLoopGet, this@WithdrawalActivityViewModel, it)
            },
            {
                    // A failed poll closes the submit's loading dialog; the screen's own polls leave it.
                    if (isLoopGet) LoadingDialogManager.dismissLoading()
                    LoopResultErrorHandler(it)
            }
        )

    }

    // 暂无实现
    fun verifyCode(code:String) {
    }

}
