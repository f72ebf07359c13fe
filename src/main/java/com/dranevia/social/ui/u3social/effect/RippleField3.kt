/*
 * Draws a square, animated field in which rows of nodes sit on concentric rings around a circular
 * preview of the focused post. A remembered layout pass turns each entry of d.rings into slots: it
 * caps each ring at what fits around it, adds a "+N" overflow slot when needed, and records which
 * slot on the previous ring holds each node's parent. The shared helpers appear, angle and pos
 * then drive three layers that must agree: a Canvas with glow, guides, outward waves and parent
 * links; a composable bubble per slot; and the pulsing centre. Every layer reads clock and reveal
 * at draw or layout time, so the same slot lands in the same place in each layer.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.url
import com.dranevia.social.ui.theme.Brand
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin

// Ripple: concentric rings of nodes around the focused post, with waves pulsing outwards
@Composable
fun RippleField3(
    nRings: Int,
    d: RippleEffectData,
    cs: ColorScheme,
    clock: State<Float>,
    brand: Brand,
    reveal: Animatable<Float, AnimationVector1D>,
    selected: EffectNode?,
    onSelect: (EffectNode) -> Unit,
    onMore: () -> Unit,
) {
    val density = LocalDensity.current
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // The field uses the smaller dimension, so it is a side-by-side square anchored at the
        // top-left, and cx serves as both the x and the y of its centre.
        val side = with(density) { minOf(maxWidth, maxHeight).toPx() }
        val cx = side / 2f
        // slotR is both the radius of the centre preview and the inner edge from which rings and
        // waves start.
        val slotR = (side * 0.12f)
        val sz = with(density) { RING_AV[(nRings - 1).coerceIn(0, 2)].toPx() }
        // The outermost ring is pulled in by half an avatar plus 6dp, so outer avatars stay inside
        // the square.
        val rmax = side / 2f - sz / 2f - with(density) { 6.dp.toPx() }
        // nRings 0 still lays out three rings and is drawn more faintly below; a count above 3
        // falls back to three rings.
        val fracs: List<Float> = when (nRings) { 0 -> listOf(0.33f, 0.66f, 1.0f); 2 -> listOf(0.5f, 1.0f); 1 -> listOf(0.62f); else -> listOf(0.36f, 0.68f, 1.0f) }
        // Each fraction interpolates between slotR and rmax, for example with slotR 120 and rmax
        // 430, 0.5 gives 120 + 310 × 0.5 = 275.
        val radii = fracs.map { passed -> slotR + (rmax - slotR) * passed }
        val ringNodes = remember(d, side) {
            // node id -> index of its slot on the previous ring
            val prevAng = HashMap<String, Int>()
            // Ring k takes its radius from radii[k] and its avatar size from RING_AV, clamped to
            // the third size for deeper rings.
            d.rings.mapIndexed { k, raw ->
                val av = with(density) { RING_AV[minOf(k, 2)].toPx() }
                // how many avatars fit around this ring, at least 3
                val cap = floor(2 * Math.PI * radii[k] / (av * 1.18f)).toInt().let { if (it < 3) 3 else it }
                // sortedBy is stable, so nodes not found in prevAng share -1, sort first and keep
                // their relative order.
                val sorted = if (k == 0) raw else raw.sortedBy { n -> n.parent?.let { prevAng[it] } ?: -1 }
                // When the ring overflows, one place is kept for the "+N" bubble, for example 30
                // nodes with cap 24 show 23 and more becomes 7, so count is 24.
                val shown = if (sorted.size > cap) sorted.take(cap - 1) else sorted
                val more = sorted.size - shown.size
                val count = shown.size + (if (more > 0) 1 else 0)
                val slots = shown.mapIndexed { i, n ->
                    val pp = n.parent
                    // A parent that was cut into an overflow bubble is not in prevAng, so its
                    // children get -1 and draw no link.
                    val ps = if (k == 0 || pp == null) -1 else (prevAng[pp] ?: -1)
                    Slot(n, 0, k, i, count, ps)
                } + (if (more > 0) listOf(Slot(null, more, k, shown.size, count, -1)) else emptyList())
                // prevAng is rebuilt after each ring, so it only ever maps nodes of the ring just
                // laid out, and overflow nodes are never entered.
                prevAng.clear(); shown.forEachIndexed { i, n -> prevAng[n.id] = i }
                slots
            }
        }

        // Reveal progress of a slot, overshooting slightly before settling at 1
        fun appear(k: Int, i: Int, cnt: Int, rv: Float): Float {
            // Ring k starts once rv passes k, and slots within a ring start 0.7/cnt apart,
            // spreading a ring's entries over 0.7 of reveal.
            val start = k + i * 0.7f / maxOf(cnt, 1)
            // pp runs from -1 to 0 over 1/2.4 ≈ 0.42 units of reveal. The cubic gives 0 at pp = -1
            // and 1 at pp = 0, and peaks near 1.09 at pp ≈ -0.41. For example k=1, i=2, cnt=8
            // starts at 1.175, and rv 1.3 gives pp -0.7 and a result of about 0.89.
            val pp = ((rv - start) * 2.4f).coerceIn(0f, 1f) - 1f
            return 1f + 2.6f * pp * pp * pp + 1.6f * pp * pp
        }
        // Slot angle on its ring; the whole field turns slowly with the clock
        fun angle(k: Int, i: Int, cnt: Int, t: Float) =
            (-Math.PI / 2 + 2 * Math.PI * i / cnt + k * 0.35 + 2 * Math.PI * t / 240.0).toFloat()
        // angle puts index 0 at the top (negative y is up), offsets each ring by 0.35 rad, and
        // turns the whole field once per 240 clock units.
        fun pos(k: Int, i: Int, cnt: Int, t: Float): Offset {
            val a = angle(k, i, cnt, t)
            return Offset(cx + radii[k] * cos(a), cx + radii[k] * sin(a))
        }

        Canvas(Modifier.fillMaxSize()) {
            // Reading clock here and in the modifier lambdas only invalidates drawing and
            // placement each frame, not composition.
            val t = clock.value
            // soft glow behind the field
            drawCircle(
                Brush.radialGradient(listOf(brand.vivid.copy(alpha = 0.14f), Color.Transparent), Offset(cx, cx), cx),
                cx,
                Offset(cx, cx),
            )
            // ring guides, dashed beyond the first
            radii.forEachIndexed { k, r ->
                drawCircle(
                    cs.outlineVariant.copy(alpha = if (nRings == 0) 0.35f else 0.6f),
                    r,
                    Offset(cx, cx),
                    style = Stroke(
                        width = 1.dp.toPx(),
                        pathEffect = if (k != 0) PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 6.dp.toPx())) else null,
                    ),
                )
            }
            // three waves travelling outwards from the centre
            val period = if (nRings == 0) 6.8999996f else 4.6f
            for (i in 0 until 3) {
                // The three waves are a third of a period apart. For example, t=2.3 with period
                // 4.6 puts wave 1 at phase 0.833, near the edge and mostly faded.
                val ph = (i.toFloat() / 3 + t / period) % 1f
                // Radius grows from slotR out to cx, while fade lowers both alpha and stroke width
                // toward the edge.
                val r = slotR + (cx - slotR) * ph
                val fade = 1f - ph
                drawCircle(
                    cs.primary.copy(alpha = fade.pow(1.6f) * (if (nRings == 0) 0.22f else 0.34f)),
                    r,
                    Offset(cx, cx),
                    style = Stroke(width = (fade * 2.5f + 0.8f).dp.toPx()),
                )
            }
            // links from each node to the centre or to its parent on the previous ring
            val rv = reveal.value
            for (slots in ringNodes) for (s in slots) {
                // Overflow bubbles have no node and so never get a link.
                if (s.node == null) continue
                val ap = appear(s.ring, s.index, s.count, rv)
                if (ap <= 0f) continue
                val p = pos(s.ring, s.index, s.count, t)
                val from: Offset? = when {
                    s.ring == 0 -> Offset(cx, cx)
                    // The parent's position uses the same t, so links turn together with both of
                    // their ends.
                    s.parentSlot >= 0 -> ringNodes[s.ring - 1].getOrNull(s.parentSlot)?.let { ps -> pos(ps.ring, ps.index, ps.count, t) }
                    else -> null
                }
                if (from != null) {
                    // ap can overshoot past 1, so alpha is clamped before it is scaled.
                    drawLine(cs.onSurfaceVariant.copy(alpha = ap.coerceIn(0f, 1f) * 0.16f), from, p, strokeWidth = 1.2.dp.toPx())
                }
            }
        }

        // Draw Icons as Composables over the Canvas
        for (slots in ringNodes) for (s in slots) {
            // The bubble size follows the same RING_AV rule as the layout pass, so capacity and
            // drawn size agree.
            val av = RING_AV[minOf(s.ring, 2)]
            val half = with(density) { av.toPx() } / 2f
            val isSel = s.node != null && s.node.id == selected?.id
            Box(
                Modifier
                    .offset {
                        // Position is computed in the placement lambda from clock.value and
                        // centred by subtracting half the avatar size.
                        val p = pos(s.ring, s.index, s.count, clock.value)
                        IntOffset((p.x - half).roundToInt(), (p.y - half).roundToInt())
                    }
                    .size(av)
                    .graphicsLayer {
                        // The selected node is enlarged by 1.22 on top of the reveal scale, and
                        // alpha is clamped because the scale can exceed 1.
                        val scl = appear(s.ring, s.index, s.count, reveal.value) * (if (isSel) 1.22f else 1f)
                        this.scaleX = scl
                        this.scaleY = scl
                        this.alpha = scl.coerceIn(0f, 1f)
                    }
            ) {
                if (s.node != null) {
                    RingAvatar(s.node, av) { onSelect(s.node) }
                } else {
                    // The overflow bubble shows how many nodes were left out of this ring and
                    // calls onMore when tapped.
                    Box(
                        Modifier.fillMaxSize().clip(CircleShape).background(cs.secondaryContainer).clickable(onClick = onMore),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            "+${Fmt.count(s.more)}",
                            color = cs.onSecondaryContainer,
                            maxLines = 1,
                            style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
                        )
                    }
                }
            }
        }

        // ── Center focused post ──
        val centerSize = with(density) { (slotR * 2).toDp() }
        // The centre diameter is 2 × slotR, so it fills exactly the area inside where the rings
        // and waves begin.
        Box(
            Modifier
                .align(Alignment.TopStart)
                .offset { IntOffset((cx - slotR).roundToInt(), (cx - slotR).roundToInt()) }
                .size(centerSize)
                .graphicsLayer {
                    // Breathing pulse between scales 0.975 and 1.025.
                    val scl = sin(clock.value * 1.4f) * 0.025f + 1f
                    this.scaleX = scl
                    this.scaleY = scl
                }
                .border(3.dp, Brush.sweepGradient(listOf(brand.vivid, brand.light, brand.ice, brand.vivid)), CircleShape)
                .padding(5.dp)
                .clip(CircleShape)
                .then(if (d.post != null) Modifier.clickable { openPost(d.post) } else Modifier)
        ) {
            val post = d.post
            val media = post?.media?.firstOrNull()
            // The first media item is shown, blurred when the post is marked nsfw or spoiler.
            if (post != null && media != null) {
                RemoteImage(url(media, true), Modifier.fillMaxSize(), blur = post.nsfw || post.spoiler)
            } else if (post != null) {
                val name = post.author.name
                // The size subtracts 10dp to match the 5dp padding on each side, and a blank
                // display name falls back to the username.
                Avatar(post.author.avatar, if (name.isBlank()) post.author.username else name, centerSize - 10.dp)
            } else {
                // With no post, the circle is filled with a plain placeholder.
                Box(Modifier.fillMaxSize().background(cs.primaryContainer))
            }
        }
    }
}
