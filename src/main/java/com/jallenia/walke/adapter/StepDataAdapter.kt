/*
 * Fills each list row from a StepDataBean with its date, its step count and its difference from
 * the previous day's stored steps. The background alternates between two colours, chosen by the
 * item's position in the adapter's data.
 */
package com.jallenia.walke.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cstswalk.duoduo.R
import com.jallenia.base.data.bean.StepDataBean
import unnamed.StepRecords

class StepDataAdapter : BaseQuickAdapter<StepDataBean, BaseViewHolder>(R.layout.item_step_data, null){
    /**
     * This is a read-only view of the adapter's current data, so it reflects any list set or added
     * later.
     */
    private val stepDataList: List<StepDataBean>
        get() = data
    override fun convert(holder: BaseViewHolder, item: StepDataBean) {
        holder.setText(R.id.tv_time,item.curDate)
        holder.setText(R.id.tv_step,item.steps.toString())
        // Each row compares with the steps stored for the day before its own date.
        holder.setText(R.id.tv_time_compare_yesterday,(item.steps-
                StepRecords.getYesterdaySteps(holder.itemView.context, item.curDate)).toString())
        // Even positions (0, 2, …) get the green tint and odd ones get white. The position comes
        // from indexOf, which matches by equals, so an item equal to an earlier one takes that
        // earlier item's colour.
        if (stepDataList.indexOf(item) % 2 == 0) {//偶数
            holder.setBackgroundColor(
                R.id.ll_root, Color.parseColor("#D8F9E6")
            )
        } else {
            holder.setBackgroundColor(
                R.id.ll_root, Color.parseColor("#FFFFFF")
            )
        }
    }
}
