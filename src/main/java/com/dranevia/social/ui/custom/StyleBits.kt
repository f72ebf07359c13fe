/*
 * Builds the bottom tab-bar container modifier and decides whether motion is allowed, reading both
 * from composition locals. u2TabBarModifier picks the height, shape and fill from the TabBarStyle
 * in settings. When a GlassFrame is given, every style draws through glassPanel over that frame's
 * backdrop; otherwise each style uses flat fills, gradients, shadows or borders. The order of
 * modifier calls shapes the result: navigationBarsPadding comes before height, so the full bar is
 * the system inset plus the fixed height. Padding placed before a fill or panel shrinks the drawn
 * shape inward. motionAllowed combines the user's Reduce Motion setting with the system animator
 * duration scale.
 */
package com.dranevia.social.ui.custom

import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.theme.LocalIsDark
import com.dranevia.social.ui.theme.LocalSettings
import com.dranevia.social.ui.u4.GlassFrame
import com.dranevia.social.ui.u4.glassPanel

/** Bottom inset applied by scaffolds directly behind the floating tab bar.
 *  Zero by default. */
val LocalTabBarInset = compositionLocalOf { 0.dp }

/** Draws a 1dp hairline of [c] along the top edge. */
private fun DrawScope.drawTabBarBackground(c: Color) {
    drawLine(c, start = Offset(0f, 0f), end = Offset(size.width, 0f), strokeWidth = 1.dp.toPx())
}

/** Whether motion / animation is permitted: false when the user enabled Reduce Motion
 *  OR the device's animator duration scale is 0 (animations disabled at the system level). */
@Composable
fun motionAllowed(): Boolean {
    val reduce = LocalSettings.current.a11y.reduceMotion
    val ctx = LocalContext.current
    // Resolved once per context, not every recomposition.
    val systemScale = remember(ctx) {
        // If reading the global setting throws, runCatching falls back to 1f, so a failed read
        // still permits motion.
        runCatching { Settings.Global.getFloat(ctx.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) }.getOrDefault(1f)
    }
    // A scale of 0.5 still allows motion; only exactly 0 disables it, and Reduce Motion overrides
    // any scale.
    return !reduce && systemScale > 0f
}

/** Style-aware tab-bar container modifier. With a [glass] frame the bar is drawn
 *  as a glass panel over that frame's backdrop; without a frame it falls back to
 *  flat fills. */
@Composable
fun u2TabBarModifier(
    selected: Boolean,
    notched: Boolean,
    effectiveTint: Color,
    glass: GlassFrame? = null,
): Modifier {
    val style = LocalSettings.current.custom.tabBar
    val sch = MaterialTheme.colorScheme
    // A selected bar counts as dark even in a light theme, because the selected fills are
    // black-based, so the hairline turns white.
    val dark = LocalIsDark.current || selected
    // Gives 68dp when notched and 58dp otherwise; Minimal subtracts 6 (62 or 52) and Pill
    // subtracts 4 (64 or 54).
    val edge = if (notched) 68.dp else 58.dp
    if (glass != null) {
        return when (style) {
            // Classic and Glass share one full-width glass panel.
            TabBarStyle.Classic, TabBarStyle.Glass -> Modifier.fillMaxWidth()
                .glassPanel(glass.backdrop, style = glass.style)
                .navigationBarsPadding()
                .height(edge)
                .padding(horizontal = 6.dp)
            TabBarStyle.Minimal -> Modifier.fillMaxWidth()
                .glassPanel(glass.backdrop, style = glass.style)
                .navigationBarsPadding()
                .height(edge - 6.dp)
                .padding(horizontal = 6.dp)
            // Padding comes before glassPanel, so the circle is inset 18dp from the sides and 8dp
            // top and bottom; the clip keeps content inside the circle.
            TabBarStyle.Pill -> Modifier.fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 18.dp, vertical = 8.dp)
                .glassPanel(glass.backdrop, CircleShape, style = glass.style)
                .clip(CircleShape)
                .height(edge - 4.dp)
                .padding(horizontal = 4.dp)
            // Floats 10dp from the sides and 6dp above the inset, with 24dp rounded corners.
            TabBarStyle.Lifted -> Modifier.fillMaxWidth()
                .navigationBarsPadding()
                .padding(start = 10.dp, end = 10.dp, bottom = 6.dp)
                .glassPanel(glass.backdrop, RoundedCornerShape(24.dp), style = glass.style)
                .clip(RoundedCornerShape(24.dp))
                .height(edge)
                .padding(horizontal = 6.dp)
        }
    }
    // Hairline that contrasts with the bar: light on dark, dark on light.
    val tabWash = (if (dark) Color.White else Color.Black).copy(alpha = 0.1f)
    return when (style) {
        // Only Classic uses effectiveTint, as an opaque full-width fill.
        TabBarStyle.Classic -> Modifier.fillMaxWidth()
            .background(effectiveTint, RectangleShape)
            .navigationBarsPadding()
            .height(edge)
            .padding(horizontal = 6.dp)
        // The shadow uses clip = false and comes before clip, so it stays outside the circle and
        // is not cut off by it.
        TabBarStyle.Pill -> Modifier.fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 18.dp, vertical = 8.dp)
            .shadow(10.dp, CircleShape, clip = false)
            .clip(CircleShape)
            .background(if (selected) Color.Black.copy(alpha = 0.7f) else sch.surfaceContainerHigh, RectangleShape)
            .height(edge - 4.dp)
            .padding(horizontal = 4.dp)
        // Selected bars go from 35% to 60% black top to bottom; otherwise surfaceContainer goes
        // from 74% to 90%.
        TabBarStyle.Glass -> {
            // Translucent gradient body with a top hairline.
            val bg = Brush.verticalGradient(
                listOf(
                    (if (selected) Color.Black else sch.surfaceContainer).copy(alpha = if (selected) 0.35f else 0.74f),
                    (if (selected) Color.Black else sch.surfaceContainer).copy(alpha = if (selected) 0.6f else 0.9f),
                ),
            )
            // The fill and hairline come before navigationBarsPadding, so they extend under the
            // system inset; drawBehind, placed after background, paints the line over the
            // gradient.
            Modifier.fillMaxWidth()
                .background(bg)
                .drawBehind { drawTabBarBackground(tabWash) }
                .navigationBarsPadding()
                .height(edge)
                .padding(horizontal = 6.dp)
        }
        // When not selected the bar is fully transparent, and only its content shows.
        TabBarStyle.Minimal -> Modifier.fillMaxWidth()
            .background(if (selected) Color.Black.copy(alpha = 0.35f) else Color.Transparent, RectangleShape)
            .navigationBarsPadding()
            .height(edge - 6.dp)
            .padding(horizontal = 6.dp)
        // The border is drawn after the clip on the same 24dp shape, so it traces the clipped
        // outline.
        TabBarStyle.Lifted -> Modifier.fillMaxWidth()
            .navigationBarsPadding()
            .padding(start = 10.dp, end = 10.dp, bottom = 6.dp)
            .shadow(6.dp, RoundedCornerShape(24.dp), clip = false)
            .clip(RoundedCornerShape(24.dp))
            .background(if (selected) Color.Black.copy(alpha = 0.7f) else sch.surfaceContainerHighest, RectangleShape)
            .border(1.dp, tabWash, RoundedCornerShape(24.dp))
            .height(edge)
            .padding(horizontal = 6.dp)
    }
}
