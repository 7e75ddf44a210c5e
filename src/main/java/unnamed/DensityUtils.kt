/*
 * Converts between dp, sp and pixels with the display metrics of the given Context, and reads the
 * screen and status bar sizes. It also clips views to rounded corners and adds decorative particle
 * views around a point. showParticles returns the views it adds so that removeParticles can later
 * take that same list off.
 */
package unnamed

import android.content.Context
import android.graphics.Outline
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/** Screen sizes and dp conversion. */
object DensityUtils {

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
     * 0.5, so 28 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Rounds the same way: 28 px at density 2.75 is 10.18 + 0.5, so 10 dp.
     */
    @JvmStatic
    fun px2dp(context: Context, px: Float): Int = (px / context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Not rounded; scaledDensity already includes the user's font size setting.
     */
    @JvmStatic
    fun sp2px(context: Context, sp: Float): Float = sp * context.resources.displayMetrics.scaledDensity

    /** A dp text size scaled by the user's font size setting. */
    @JvmStatic
    fun scaleTextSize(context: Context, size: Float): Float = size * context.resources.configuration.fontScale

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The whole display's height, system bars included. */
    @JvmStatic
    fun getRealScreenHeight(context: Context): Int {
        val metrics = android.util.DisplayMetrics()
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager).defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // The height comes from the framework's status_bar_height resource, and a device without
        // that resource gives 0 rather than an error.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Clips the view to a rectangle with corners of this radius (px). */
    @JvmStatic
    fun setRoundCorner(view: View, radius: Int) {
        // The outline reads the view's width and height each time it is asked for, so the corners
        // follow later size changes.
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }

    /**
     * Adds [count] round particles (8 when 0 or less) around [center] in [container], each between
     * [minSize] and [maxSize]; [color] -1 is white. Returns them for [removeParticles].
     */
    @JvmStatic
    fun showParticles(container: ViewGroup, center: Point, minSize: ViewSize, maxSize: ViewSize,
                      count: Int, colors: IntArray?, color: Int): List<View> {
        val n = if (count > 0) count else 8
        val particles = ArrayList<View>(n)
        for (i in 0 until n) {
            // Sizes step up from minSize toward maxSize without reaching it, and integer division
            // truncates: with n 4 and widths 40 and 80 they are 40, 50, 60 and 70.
            val size = minSize.width + (maxSize.width - minSize.width) * i / n
            // Particles are spread evenly around a full circle, 2π/n radians apart, with the first
            // one to the right of center.
            val angle = 2 * Math.PI * i / n
            val particle = View(container.context)
            particle.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // With colors given, particles take them in turn by index. With a null array every
                // particle uses color.
                setColor(colors?.getOrNull(i % colors.size) ?: color)
            }
            val params = FrameLayout.LayoutParams(size / 3, size / 3)
            // Each particle sits at a distance from center equal to its size value but is drawn a
            // third of that wide. The margins put its top-left corner, not its middle, on that
            // point.
            params.leftMargin = center.x + (Math.cos(angle) * size).toInt()
            params.topMargin = center.y + (Math.sin(angle) * size).toInt()
            container.addView(particle, params)
            particles.add(particle)
        }
        return particles
    }

    /** Takes the particles off their parents (when [remove]). */
    @JvmStatic
    fun removeParticles(particles: List<View>?, remove: Boolean) {
        // Nothing is removed when remove is false. A null list is ignored, and a particle that
        // already has no parent is skipped by the safe cast.
        if (!remove) return
        particles?.forEach { (it.parent as? ViewGroup)?.removeView(it) }
    }
}
