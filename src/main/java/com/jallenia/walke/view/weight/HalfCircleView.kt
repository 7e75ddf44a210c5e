/*
 * Draws a half-ring progress gauge across the top half of the view, with a background arc under a
 * progress arc that sweeps from the left end toward the right. The init block reads the XML
 * attributes before it builds the two stroke paints, because the paints copy the stroke width and
 * colors only once. setProgress and setMax change the stored values and redraw. onDraw maps
 * progress / max onto 0 to 180 degrees.
 */
package com.jallenia.walke.view.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.walke.R
import unnamed.DensityUtils

class HalfCircleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Stroke width in pixels, 10dp by default. It can be replaced by the half_circle_stroke_width
     * attribute.
     */
    private var strokeWidth = DensityUtils.dp2px(context, 10f)

    private var bgColor = "#FFF1EA".toColor()
    private var progressColor = "#FF6A00".toColor()
    /**
     * Progress value that fills the whole half ring.
     */
    private var max = 2000f
    private var progress = 0f
    private lateinit var bgPaint: Paint
    private lateinit var progressPaint: Paint

    init {
        //获取自定义属性
        obtainAttributes(attrs)
        // This must run after obtainAttributes, or the paints keep the default width and colors.
        initPaints()

    }

    private fun initPaints() {
        bgPaint = Paint()
        bgPaint.isAntiAlias = true //抗锯齿
        bgPaint.strokeWidth = strokeWidth.toFloat()
        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.STROKE
        bgPaint.strokeCap = Paint.Cap.ROUND //圆角

        progressPaint = Paint()
        progressPaint.isAntiAlias = true //抗锯齿
        progressPaint.strokeWidth = strokeWidth.toFloat()
        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND //圆角

    }

    private fun obtainAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.HalfCircleView
        )
        strokeWidth =
            typedArray.getDimensionPixelSize(R.styleable.HalfCircleView_half_circle_stroke_width, strokeWidth)
        bgColor = typedArray.getColor(R.styleable.HalfCircleView_half_circle_bg_color, bgColor)
        progressColor =
            typedArray.getColor(R.styleable.HalfCircleView_half_circle_progress_color, progressColor)

        typedArray.recycle()
    }

    /**
     * Values above max are stored as max, so the sweep never passes 180 degrees.
     */
    fun setProgress(progress: Int) {
        if (progress > max) {
            this.progress = max
        } else {
            this.progress = 1f * progress
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progress == 0f) {
            // The rect is inset by half the stroke width, so the thick stroke stays inside the
            // view bounds.
            val oval = RectF(
                strokeWidth / 2f,
                strokeWidth / 2f,
                width - strokeWidth / 2f,
                height - strokeWidth / 2f
            )
            canvas.drawArc(oval, 180f, 180f, false, bgPaint)
        } else {
            val oval = RectF(
                strokeWidth / 2f,
                strokeWidth / 2f,
                width - strokeWidth / 2f,
                height - strokeWidth / 2f
            )
            canvas.drawArc(oval, 180f, 180f, false, bgPaint)
            // Both arcs start at 180 degrees, the left end, and run clockwise over the top. For
            // example, with max 2000 and progress 500 the sweep is 500 / 2000 * 180 = 45 degrees.
            canvas.drawArc(oval, 180f, progress / max * 180f, false, progressPaint)
        }
    }

    fun setMax(max: Int) {
        this.max = max * 1f
        invalidate()
    }
}
