/*
 * Draws a captured layer as the glass backdrop. `layer` and `origin` live in `b0_2` holders.
 * `alpha` is a lambda that is read again on every draw. `drawBackdrop` shifts the canvas by
 * `origin` and draws the layer, either directly or through a faded save layer. It then shifts
 * back. Nothing is drawn until `layer` is assigned.
 */
package com.dranevia.social.ui.liquid

import G3.j
import Q0.S_2
import Q0.b0_2
import i1.c_2
import j1.W_2

/**
 * A [LiquidBackdrop] that draws a captured graphics [layer] at its [origin] in the glass node's local
 * space, optionally faded by [alpha].
 */
class LiquidLayerBackdrop : LiquidBackdrop {
    /**
     * The layer starts out null, so `drawBackdrop` returns at once until a layer is assigned
     * through the `layer` property.
     */
    private val layerState: b0_2<m1.c_2?> = Q0.d_2.R(null, S_2.i0)
    private val originState: b0_2<c_2> = Q0.d_2.R(c_2(0L), S_2.i0)


    internal var layer: m1.c_2?
        get() = layerState.value
        set(value) { layerState.value = value }


    internal var origin: c_2
        get() = originState.value
        set(value) { originState.value = value }

    /** Composite strength of the layer: from 0.999 up it is drawn directly, lower values fade it in, and
     *  at 0.004 or below it is skipped. */
    var alpha: () -> Float = { 1f }

    // Reused every frame in [drawBackdrop] so drawing doesn't allocate.
    private val fadePaint: W_2 = j1.b0_2.j()

    override fun l1.e_2.drawBackdrop() {
        val layer = layer ?: return
        val alpha = alpha()
        if (layer.r || alpha <= 0.004f) return

        // Draw the layer at its origin, then undo the translation.
        val ox = origin.e
        // Both coordinates are read once, so the `finally` block undoes exactly the shift that was
        // applied.
        val oy = origin.f
        (D().X as f1.b_2).I(ox, oy)
        // The `finally` block reverses the shift even if drawing throws, so later drawing in the
        // same scope is not offset.
        try {
            if (alpha >= 0.999f) {
                // Fully opaque: draw the layer directly.
                X0.c_2.i(this, layer)
            } else {
                // Partially faded: draw the layer through an alpha-blended save layer.
                with(D().n()) {
                    (fadePaint as j).N(alpha)
                    val size = layer.t
                    // `size` packs the width into its upper 32 bits and the height into its lower
                    // 32. For example, (200 shl 32) or 100 yields a rectangle from 0,0 to 200,100.
                    i(i1.d_2(0f, 0f, (size shr 32).toInt().toFloat(), (size and 0xffffffffL).toInt().toFloat()), fadePaint)
                    X0.c_2.i(this@drawBackdrop, layer)
                    // This closes the save layer, and only at that point is the faded result
                    // composited. It has to come after the layer is drawn.
                    o()
                }
            }
        } finally {
            (D().X as f1.b_2).I(-ox, -oy)
        }
    }
}
