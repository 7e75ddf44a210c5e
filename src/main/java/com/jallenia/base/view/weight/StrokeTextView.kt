package com.jallenia.base.view.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.DensityUtils

/** Text outlined in white, for numbers over pictures. */
class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val strokeWidth = DensityUtils.dp2px(context, 3f).toFloat()

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        // layout is null until the text is first measured; then only the normal text is drawn.
        if (textLayout != null) {
            // The outline goes under the text: the same layout drawn once with a thick white stroke.
            val paint = paint
            val color = paint.color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = Color.WHITE
            canvas.save()
            // Moves to where TextView draws its layout, so outline and fill line up.
            canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            // The paint is shared with super.onDraw, which would otherwise draw the text with the
            // white stroke.
            paint.style = Paint.Style.FILL
            paint.color = color
        }
        super.onDraw(canvas)
    }
}
