package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/**
 * Builds a text from segments, each with its own colour and tap action. The TextView showing it needs
 * LinkMovementMethod for the taps.
 */
class SpanBuilder {

    private val text = SpannableStringBuilder()
    private var color: Int? = null
    private var onClick: (() -> Unit)? = null

    /** The segment's text colour. */
    fun color(color: Int) {
        this.color = color
    }

    /** What a tap on the segment does. */
    fun clickable(action: () -> Unit) {
        onClick = action
    }

    /** Appends [segment], styled by [style] (color, clickable). */
    fun span(segment: String, style: SpanBuilder.() -> Unit) {
        // Each segment reads its style from a fresh builder, so a colour or click never carries
        // into the next segment.
        val styled = SpanBuilder().apply(style)
        val start = text.length
        text.append(segment)
        val end = text.length
        // With EXCLUSIVE_EXCLUSIVE, text appended later falls outside this span. A 3-letter
        // segment at start 5 covers 5 to 8 only.
        styled.color?.let { text.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        styled.onClick?.let { action ->
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    action()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Without calling super, a link keeps its own colour and loses the default
                    // underline.
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        /**
         * This returns the builder's SpannableStringBuilder itself, with a new builder for each
         * build.
         */
        fun build(block: (SpanBuilder) -> Unit): CharSequence = SpanBuilder().also(block).text
    }
}
