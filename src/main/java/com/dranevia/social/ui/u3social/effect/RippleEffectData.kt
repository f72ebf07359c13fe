package com.dranevia.social.ui.u3social.effect

import com.dranevia.social.data.Post

/** The post, the rings of nodes, the reveal [timeline], the audience [reach], and the
 *  lifetime [totals]. */
class RippleEffectData(
    val post: Post?,
    val rings: List<List<EffectNode>>,
    val timeline: IntArray,
    val reach: Long,
    val totals: EffectTotals,
)
