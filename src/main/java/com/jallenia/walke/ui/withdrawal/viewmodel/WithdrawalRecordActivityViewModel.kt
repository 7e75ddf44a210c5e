/*
 * Loads the first page of withdrawal records through the shared api and publishes it as LiveData.
 * getData launches the request, and only a Result.Success writes to records. Callers observe
 * getRecords after calling getData.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.RecordBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import unnamed.BaseRepository

class WithdrawalRecordActivityViewModel : BaseViewModel<BaseRepository<*>>() {
    private val records = MutableLiveData<List<RecordBean>>()
    fun getData() {
        val map = HashMap<String, Any>()
        map["page"] = 1
        map["pageSize"] = 20
        launch({
            execute {
                api.withdrawList(map)
            }
        }, { res ->
            run {
                if (res is Result.Success) {
                    // A null list is published as an empty list, so observers still receive a
                    // value.
                    records.value = res.data.list ?: ArrayList()
                }
            }
        }, { })
    }

    fun getRecords(): MutableLiveData<List<RecordBean>> {
        return records
    }

}
