// Stand-in for the DonutProgress view of the circle-progress library (com.github.lzyzsd), which no
// registry here serves: a ring whose finished part, in the finished stroke colour, follows the
// progress out of 100.
package com.github.lzyzsd.circleprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class DonutProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = 4 * resources.displayMetrics.density
    private val unfinishedPaint = paint(Color.rgb(204, 204, 204))
    private val finishedPaint = paint(Color.rgb(66, 145, 241))
    private val bounds = RectF()

    private var progress = 0

    /**
     * Values outside 0 to 100 are clamped here, while the library's DonutProgress wraps values
     * above its max. This stub also reads none of the view's XML attributes.
     */
    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, MAX)
        invalidate()
    }

    fun setFinishedStrokeColor(color: Int) {
        finishedPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, 0f, 360f, false, unfinishedPaint)
        canvas.drawArc(bounds, -90f, 360f * progress / MAX, false, finishedPaint)
    }

    private fun paint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@DonutProgress.strokeWidth
        this.color = color
    }

    private companion object {
        const val MAX = 100
    }
}
