package com.dalrinex.base.core.decorations

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the top visible row again at the list's top edge, so it stays whole while it scrolls out.
 */
class StickyHeaderDecoration : RecyclerView.ItemDecoration() {
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.getChildAt(0) ?: return
        canvas.save()
        canvas.translate(top.left.toFloat(), 0f)
        top.draw(canvas)
        canvas.restore()
    }
}
