/*
 * Binds each idiom-quiz cell to its TextView: a shown word is displayed over a background chosen
 * by the answer flag, while a hidden cell is blanked and reset to the plain shape.
 */
package com.jallenia.walke.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.IdiomItemBean
import com.cstswalk.duoduo.R

/**
 * 成语问答Adapter
 */
class IdiomItemAdapter(layoutResId: Int, data: MutableList<IdiomItemBean>) :
    BaseQuickAdapter<IdiomItemBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: IdiomItemBean) {
        val wordView=holder.getView<TextView>(R.id.tv_world)
        // Both branches set text and background, so a recycled holder never keeps the previous
        // item's look.
        if(item.isShowWord){
            if(item.isAnswer){
                wordView.setBackgroundResource(R.drawable.bg_idiom_word_select)
            }else{
                wordView.setBackgroundResource(R.drawable.bg_idiom_word_default)
            }
            wordView.text=item.word
        }else{
            wordView.text=""
            wordView.setBackgroundResource(R.drawable.shape_idiom_word_normal)
        }
    }
}
