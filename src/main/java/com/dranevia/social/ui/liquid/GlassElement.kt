/*
 * Describes the liquid-glass modifier: `create` builds a `GlassNode` from the four values, and
 * `update` passes them to the node it already has instead of making a new one.
 */
package com.dranevia.social.ui.liquid

import B1.V_2
import C1.M0_2
import Q5.c_2
import j1.h0_2

/**
 * Modifier element for the liquid glass. It creates a [GlassNode], and as a `data class` it compares
 * unequal whenever any of its values change, so the node is `update`d with the live values.
 */
internal data class GlassElement(
    val backdrop: LiquidBackdrop,
    val shape: h0_2,
    val style: LiquidGlassStyle,
    val tintFloor: c_2?,
) : V_2<GlassNode>() {
    override fun create() = GlassNode(backdrop, shape, style, tintFloor)
    override fun update(node: GlassNode) = node.update(backdrop, shape, style, tintFloor)
    override fun M0_2.inspectableProperties() {
        a = "liquidGlass"
        c.c("style", style)
    }
}
