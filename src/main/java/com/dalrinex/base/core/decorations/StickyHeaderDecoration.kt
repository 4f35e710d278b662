/*
 * A RecyclerView item decoration that overrides nothing, so it adds no offsets or drawing.
 */
package com.dalrinex.base.core.decorations

import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration : RecyclerView.ItemDecoration()
