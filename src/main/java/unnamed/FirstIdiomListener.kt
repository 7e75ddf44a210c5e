/*
 * Click listener for the first idiom: it marks its own view selected and the other view
 * unselected, then fills the description and source views from the answer's first-idiom fields.
 */
package unnamed

import android.text.Html
import android.view.View
import android.widget.TextView
import com.jallenia.base.data.bean.SubmitAnswer

/** 点击后切换选中状态，并填充成语释义和出处。 */
internal class FirstIdiomListener(private val selectedView: TextView, private val unselectedView: TextView, private val descriptionView: TextView, private val answer: SubmitAnswer, private val sourceView: TextView) :
    (View) -> Unit {
    override fun invoke(v: View) {
        selectedView.isSelected = true
        unselectedView.isSelected = false
        // Html.fromHtml renders the label in bold ahead of the answer text.
        descriptionView.text = Html.fromHtml("<b><font>释义：</font></b>" + answer.idiomOneDesc)
        sourceView.text = Html.fromHtml("<b><font>出处：</font></b>" + answer.idiomOneSource)
    }
}
