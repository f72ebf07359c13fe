/*
 * Supplies a LiquidUi, a palette plus type styles, to composable content through LocalLiquidUi,
 * and adds modifier extensions that paint glass panels and their rims from a GlassSpec.
 */
@file:JvmName("LiquidUiThemeKt")

package com.dranevia.social.ui.liquid

import P1.o_2

import Q0.Z0_2
import Q0.q0_2

import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import j1.h0_2
import j1.s_2
import j1.x_2

/**
 * Built with a dark palette and default type, unlike LiquidUiTheme, whose darkTheme defaults to
 * false.
 */
val LocalLiquidUi: q0_2<LiquidUi> = Z0_2 {
    LiquidUi(
        palette = LiquidPalette(dark = true),
        type = LiquidType()
    )
}

/**
 * Creates a new LiquidUi each time it composes, from the given theme flag, accent and fonts;
 * displayFontFamily falls back to appFontFamily when it is not given.
 */
@Composable
fun LiquidUiTheme(
    darkTheme: Boolean = false,
    appFontFamily: o_2 = o_2.s,
    displayFontFamily: o_2 = appFontFamily,
    accentColor: x_2 = LiquidColors.accent,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalLiquidUi provides LiquidUi(
            palette = LiquidPalette(darkTheme, accentColor),
            type = LiquidType(appFontFamily, displayFontFamily)
        ),
        content
    )
}

// Glass panel: clipped to [shape], filled with the tint and a white sheen at the top,
// framed by a [liquidRim] border.
fun c1.q_2.liquidPanel(
    shape: h0_2,
    tint: x_2,
    spec: GlassSpec = GlassSpec(),
    rounded: Boolean = true
): c1.q_2 = this
    .clip(shape)
    .drawBehind {
        // Fill opacity adds 0.35 to spec.tint, scales the sum by the tint's own alpha and caps it
        // to the range 0 to 1. For example, a spec.tint of 0.2 and an alpha of 0.8 give 0.44.
        val baseAlpha = tint.alpha
        drawRect(
            tint.copy(alpha = ((spec.tint + 0.35f) * baseAlpha).coerceIn(0f, 1f))
        )
        // The sheen ends at 55% of the height, and square panels use twice the rounded factor, 1.4
        // against 0.7 times spec.sheen.
        drawRect(
            brush = s_2.verticalGradient(
                listOf(x_2.d.copy(alpha = spec.sheen * if (rounded) 0.7f else 1.4f), x_2.g),
                endY = size.height * 0.55f
            )
        )
    }
    .liquidRim(shape, spec.rim, rounded)

// White gradient border along [shape]; [rim] scales its opacity and [rounded] picks the
// lower alphas for the first and last stops.
fun c1.q_2.liquidRim(
    shape: h0_2,
    rim: Float = 0.55f,
    rounded: Boolean = true,
    rimWidth: Dp = 1.dp,
): c1.q_2 = border(
    width = rimWidth,
    brush = s_2.linearGradient(
        listOf(
            x_2.d.copy(alpha = (if (rounded) 0.7f else 0.95f) * rim),
            x_2.d.copy(alpha = 0.06f * rim),
            x_2.d.copy(alpha = (if (rounded) 0.28f else 0.5f) * rim)
        )
    ),
    shape = shape
)
