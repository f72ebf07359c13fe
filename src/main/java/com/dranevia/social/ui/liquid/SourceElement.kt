/*
 * Private data-class element that creates a SourceNode for a LiquidLayerBackdrop and, on update,
 * swaps the new backdrop into the existing node.
 */
package com.dranevia.social.ui.liquid

import B1.V_2

import C1.M0_2

// Node element that creates a [SourceNode] for [backdrop] and hands it the new backdrop on update.
internal data class SourceElement(val backdrop: LiquidLayerBackdrop) : V_2<SourceNode>() {
    override fun create(): SourceNode = SourceNode(backdrop)
    override fun update(node: SourceNode) = node.swap(backdrop)
    override fun M0_2.inspectableProperties() { a = "liquidBackdropSource" }
}
