package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.RealNameBean
import com.jallenia.base.data.bean.WithdrawalResultBean
import com.jallenia.base.data.net.Result
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * Runs only on a successful real-name result; any other result leaves realName and
 * withdrawalResult untouched and callBack is never called.
 */
private suspend fun CheckRealNameSuccessCoroutine(result:Result<RealNameBean?>,realName:Ref.ObjectRef<RealNameBean?>,model:WithdrawalActivityViewModel,map:HashMap<String, Any>,withdrawalResult:Ref.ObjectRef<WithdrawalResultBean?>,callBack: (Boolean)->Unit){
    if (result is Result.Success) {
        // Stored before the query so CheckRealNameCoroutine sees the fetched real-name data.
        realName.element = result.data
        model.launch(
            block = {
                //查询提现结果
               QueryWithdrawalResultCoroutine(
                    map
                )
            },
            onSuccess = {
                CheckRealNameCoroutine(withdrawalResult,realName.element, it, callBack)
            },
            onError = { _ ->
            }
        )
    }
}
