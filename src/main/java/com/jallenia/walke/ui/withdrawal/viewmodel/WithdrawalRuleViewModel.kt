/*
 * Loads the withdrawal rules through the shared api, sending an empty parameter map, and publishes
 * them as LiveData that callers observe through getRule after calling getData.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.RuleBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import unnamed.BaseRepository

class WithdrawalRuleViewModel : BaseViewModel<BaseRepository<*>>() {
    private val rule = MutableLiveData<RuleBean>()
    fun getData() {
        val map = HashMap<String, Any>()
        launch({
            execute {
                api.withdrawRegulation(map)
            }
        }, { res ->
            run {
                if (res is Result.Success) {
                    // Other result types leave rule unchanged, so observers receive nothing until
                    // a fetch succeeds.
                    rule.value = res.data
                }
            }
        }, { })
    }

    fun getRule(): MutableLiveData<RuleBean> {
        return rule
    }

}
