/*
 * Binds each WithdrawalListBean to an amount card in a list. Items with isGet "1" get muted colors
 * and the received label. Other items get a stroke whose color and width depend on isSelected,
 * which this adapter reads but never sets. A note line is then chosen from the new-user flag or
 * the type.
 */
package com.jallenia.walke.ui.withdrawal.adapter

import android.view.View
import android.widget.TextView
import com.allen.library.shape.ShapeConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.base.data.bean.WithdrawalListBean
import com.cstswalk.duoduo.R
import unnamed.DensityUtils

class WithdrawalAdapter : BaseQuickAdapter<WithdrawalListBean, BaseViewHolder>(R.layout.item_withdrawal) {

    override fun convert(holder: BaseViewHolder, item: WithdrawalListBean) {
        val clBg: ShapeConstraintLayout = holder.getView(R.id.cl_bg)
        val tvMoney: TextView = holder.getView(R.id.tv_money)
        val tvReceived: TextView = holder.getView(R.id.tv_received)
        val tvNote: TextView = holder.getView(R.id.tv_note)
        // isGet is compared as a string, so only exactly "1" counts as received, and any other
        // value takes the second branch.
        if (item.isGet == "1") {
            clBg.shapeBuilder?.setShapeStrokeColor("#E0E1E3".toColor())?.into(clBg)
            tvMoney.setTextColor("#ADADAD".toColor())
            tvReceived.visibility = View.VISIBLE
        } else {
            tvReceived.visibility = View.GONE
            tvMoney.setTextColor("#333333".toColor())
            // The stroke is 2dp on selected cards and 1dp on the rest, converted to pixels for the
            // current screen density.
            if (item.isSelected) {
                clBg.shapeBuilder?.setShapeStrokeColor("#FF5919".toColor())
                    ?.setShapeStrokeWidth(DensityUtils.dp2px(context, 2f))
                    ?.into(clBg)
            } else {
                clBg.shapeBuilder?.setShapeStrokeColor("#DCDCDC".toColor())
                    ?.setShapeStrokeWidth(DensityUtils.dp2px(context, 1f))
                    ?.into(clBg)
            }
        }

        when {
            // The first match wins, so a new-user item shows the new-user note even when its type
            // is "once" or "daily".
            item.isNewUser == "1" -> tvNote.text = "新人专享"
            item.type == "once" -> tvNote.text = "仅领取一次"
            item.type == "daily" -> tvNote.text = "每日领取"
        }

        // The amount is shown as money's string form after a currency sign.
        tvMoney.text = "￥${item.money}"
    }
}
