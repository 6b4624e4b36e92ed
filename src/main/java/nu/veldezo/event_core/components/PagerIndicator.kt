/*
 * Draws one dot per page of a nearby ViewPager2, with the current page's dot in the selected
 * colour. The pager is searched for again on every draw. The redraw callback, however, is
 * registered only on the pager found at attach time, and it is removed on detach.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2

/**
 * Dots for the pages of the ViewPager2 next to it in the same screen: the current page's dot in
 * [selectedColor], the others in [unselectedColor].
 */
class PagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var selectedColor: Int = 0
        set(value) { field = value; invalidate() }
    var unselectedColor: Int = 0
        set(value) { field = value; invalidate() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The nearest ancestor that has a direct ViewPager2 child wins, and its first such child is
     * used; if no ancestor has one, this is null.
     */
    private val pager: ViewPager2?
        get() = generateSequence(parent as? ViewGroup) { it.parent as? ViewGroup }
            .mapNotNull { group -> (0 until group.childCount).map(group::getChildAt).filterIsInstance<ViewPager2>().firstOrNull() }
            .firstOrNull()

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = invalidate()
    }

    private var registeredPager: ViewPager2? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Redrawn whenever the pager settles on a page, so the current dot follows it.
        registeredPager = pager?.also { it.registerOnPageChangeCallback(pageCallback) }
    }

    override fun onDetachedFromWindow() {
        // Unregistering stops the pager from keeping a callback that refers to this view after the
        // view leaves the window.
        registeredPager?.unregisterOnPageChangeCallback(pageCallback)
        registeredPager = null
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val pager = pager ?: return
        val count = pager.adapter?.itemCount ?: return
        val radius = height / 8f
        // The radius is height/8 and dot centres are 4 radii apart. For example, with width 400,
        // height 80 and 3 pages, the radius is 10, the dots span 100 and the centres fall at 160,
        // 200 and 240.
        val start = (width - (count * 4 - 2) * radius) / 2 + radius
        for (index in 0 until count) {
            paint.color = if (index == pager.currentItem) selectedColor else unselectedColor
            canvas.drawCircle(start + index * 4 * radius, height / 2f, radius, paint)
        }
    }
}
