/*
 * Switches the idiom details to the second idiom. It marks the second tab selected and the first
 * unselected, then fills the meaning and source views with bold labels followed by the answer's
 * second-idiom fields, parsed as HTML.
 */
package unnamed

import android.text.Html
import android.view.View
import android.widget.TextView
import com.jallenia.base.data.bean.SubmitAnswer

internal class SecondIdiomListener internal constructor(
    val firstTab: TextView,
    val secondTab: TextView,
    val meaningView: TextView,
    val answer: SubmitAnswer,
    val sourceView: TextView
) : (View) -> Unit {
    fun showMeaningAndSource(view: View) {
        firstTab.setSelected(false)
        secondTab.setSelected(true)
        meaningView.setText(Html.fromHtml("<b><font>释义：</font></b>" + answer.idiomTwoDesc))
        sourceView.setText(Html.fromHtml("<b><font>出处：</font></b>" + answer.idiomTwoSource))
    }

    override fun invoke(view: View) {
        showMeaningAndSource(view)
    }
}
