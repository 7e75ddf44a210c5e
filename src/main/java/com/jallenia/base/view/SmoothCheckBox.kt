/*
 * Draws a Checkable round box by hand in onDraw from the single checked flag. A tap flips the flag
 * through the two-argument setChecked with animation, while setChecked(Boolean) and toggle change
 * it without animating. Each change calls invalidate, so the next draw picks either the ring or
 * the filled disc and tick.
 */
package com.jallenia.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import unnamed.DensityUtils

/**
 * A round check box: a grey ring when unchecked, an orange disc with a white tick when checked. A tap toggles it,
 * until another click listener replaces that.
 */
class SmoothCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), Checkable {

    private var checked = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tick = Path()

    init {
        // The listener passes animate as true, so taps pop while state set from code stays still.
        setOnClickListener { setChecked(!checked, true) }
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        setChecked(checked, false)
    }

    /** With [animate], the box pops as it changes. */
    fun setChecked(checked: Boolean, animate: Boolean) {
        this.checked = checked
        invalidate()
        if (animate) {
            // Shrinking to 0.8 first and animating back to 1 over 200 ms gives the pop. A second
            // tap during that time restarts the animation from 0.8.
            scaleX = 0.8f
            scaleY = 0.8f
            animate().scaleX(1f).scaleY(1f).setDuration(200).start()
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The view asks for 18dp each way, and resolveSize keeps that size unless the parent's
        // spec is exact or smaller.
        val size = DensityUtils.dp2px(context, 18f)
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val stroke = DensityUtils.dp2px(context, 1.5f).toFloat()
        // The stroke is taken off the radius so the ring stays inside the view. For example, a
        // 36px view with a 3px stroke gives a radius of 15.
        val radius = minOf(cx, cy) - stroke
        paint.strokeWidth = stroke
        if (checked) {
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor("#FF5919")
            canvas.drawCircle(cx, cy, radius, paint)
            tick.reset()
            // The tick points scale with the radius. With radius 15 and centre (18,18) they are
            // (11.25,18), (16.5,23.25) and (25.5,13.5).
            tick.moveTo(cx - radius * 0.45f, cy)
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f)
            tick.lineTo(cx + radius * 0.5f, cy - radius * 0.3f)
            paint.style = Paint.Style.STROKE
            paint.color = Color.WHITE
            canvas.drawPath(tick, paint)
        } else {
            paint.style = Paint.Style.STROKE
            paint.color = Color.parseColor("#BBBBBB")
            canvas.drawCircle(cx, cy, radius, paint)
        }
    }
}
