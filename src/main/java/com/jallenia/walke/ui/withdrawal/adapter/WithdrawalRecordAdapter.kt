/*
 * Binds each RecordBean to one withdrawal history row. The row shows the date and amount, a title
 * and color chosen by withdrawStatus, and a status label chosen by uniqueCode.
 */
package com.jallenia.walke.ui.withdrawal.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.base.data.bean.RecordBean
import com.cstswalk.duoduo.R

class WithdrawalRecordAdapter : BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.item_withdrawal_record) {

    override fun convert(holder: BaseViewHolder, item: RecordBean) {
        val tvDate: TextView = holder.getView(R.id.tv_date)
        val tvMoney: TextView = holder.getView(R.id.tv_money)
        // This id comes from the com.jallenia.ad module's R class rather than the app's own R.
        val tvTitle: TextView = holder.getView(com.jallenia.ad.R.id.tv_title)
        val tvStatus: TextView = holder.getView(R.id.tv_status)

        // A null createTime shows as an empty date.
        tvDate.text = item.createTime ?: ""
        tvMoney.text = "${item.money}"
        // Only statuses 1 and 2 have their own text. Any other value, for example 0, shows the
        // under-review title. Each branch sets one color on the title, status and amount together.
        when (item.withdrawStatus) {
            1 -> {
                tvTitle.text = "提现成功"
                tvTitle.setTextColor("#34D393".toColor())
                tvStatus.setTextColor("#34D393".toColor())
                tvMoney.setTextColor("#34D393".toColor())
            }
            2 -> {
                tvTitle.text = "提现失败"
                tvTitle.setTextColor("#FF0000".toColor())
                tvStatus.setTextColor("#FF0000".toColor())
                tvMoney.setTextColor("#FF0000".toColor())
            }
            else -> {
                tvTitle.text = "提现审核中"
                tvTitle.setTextColor("#FF5C03".toColor())
                tvStatus.setTextColor("#FF5C03".toColor())
                tvMoney.setTextColor("#FF5C03".toColor())
            }
        }

        // Only the two listed codes get a label. Any other code clears tvStatus, so a reused row
        // never keeps an earlier label.
        when(item.uniqueCode){
            "withdraw_once_30" -> tvStatus.text = "新人专享"
            "withdraw_daily_30" -> tvStatus.text = "每日领取"
            else -> tvStatus.text = ""
        }
    }
}
