/*
 * Shares one graphics layer between this node and a LiquidLayerBackdrop. onAttach creates the
 * layer and publishes it to the backdrop, draw fills it and draws it, and onDetach releases it.
 * Position callbacks keep the backdrop's origin current, and swap hands the layer over to another
 * backdrop.
 */
package com.dranevia.social.ui.liquid

import B1.H_2
import B1.f_2
import B1.o_2

import c1.p_2

import m1.c_2

internal class SourceNode(private var backdrop: LiquidLayerBackdrop) : p_2(), o_2, B1.p_2 {

    /**
     * Null before attach and after detach, so draw falls back to direct drawing then.
     */
    private var layer: c_2? = null

    // Records the content into the layer, then draws the layer; without a layer draws the content directly.
    override fun l1.c_2.draw() {
        val l = layer
        if (l == null) {
            (this as H_2).a()
        } else {
            val scope = this
            l1.e_2.s(scope, l) { (scope as H_2).a() }
            X0.c_2.i(scope, l)
        }
    }

    override fun onAttach() {
        val created = (f_2.u(this) as C1.B_2).graphicsContext.b()
        backdrop.layer = created
        layer = created
    }

    // Clears the backdrop's layer only if it is still this node's one, then releases the layer.
    override fun onDetach() {
        val l = layer
        if (l != null) {
            // The identity check keeps a layer that another node has since placed on the backdrop.
            if (backdrop.layer === l) backdrop.layer = null
            (f_2.u(this) as C1.B_2).graphicsContext.a(l)
        }
        layer = null
    }

    override fun onGloballyPositioned(coordinates: z1.p_2) {
        // If a throws, the origin comes from j instead, both at offset 0L.
        val origin = kotlin.runCatching { coordinates.a(0L) }.getOrElse { coordinates.j(0L) }
        // Writing only on a change means the backdrop's setter runs only for a new origin.
        if (origin != backdrop.origin) backdrop.origin = origin
    }

    override fun onMeasureResultChanged() {}

    // Moves this node's layer from the current backdrop to the given one.
    fun swap(backdrop: LiquidLayerBackdrop) {
        // Returns early when the backdrop is unchanged, so f_2.n is not called.
        if (backdrop === this.backdrop) return
        val oldLayer = layer
        if (this.backdrop.layer === oldLayer) this.backdrop.layer = null
        this.backdrop = backdrop
        // If the node is not attached, oldLayer is null, and the new backdrop gets null.
        backdrop.layer = oldLayer
        f_2.n(this)
    }
}
