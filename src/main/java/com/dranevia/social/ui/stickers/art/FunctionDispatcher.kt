/*
 * Provides one Function1 implementation whose behaviour is chosen by the integer kind it is built
 * with. Kinds 0 to 11 call TidePalsKt drawing helpers, 12 to 21 call WaveMoodsKt, and 22 and 23
 * call theme and live UI code. Each branch casts the argument to the type its target expects, so a
 * mismatched argument throws ClassCastException.
 */
package com.dranevia.social.ui.stickers.art

import com.dranevia.social.ui.theme.ThemeEngine
import com.dranevia.social.ui.theme.ThemeFunctionDispatcher
import com.dranevia.social.ui.u3social.live.LiveUiKt
import j1.S_2
import q6.C_2

/** Single-argument functions selected by [kind]. */
class FunctionDispatcher(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> TidePalsKt.addFullOval(arg as S_2)
        1 -> TidePalsKt.drawSmallArc(arg as S_2)
        2 -> TidePalsKt.drawFinTail(arg as S_2)
        3 -> TidePalsKt.drawSmileCurve(arg as S_2)
        4 -> TidePalsKt.drawLeftEarLine(arg as S_2)
        5 -> TidePalsKt.drawRightEarLine(arg as S_2)
        6 -> TidePalsKt.drawWaveFin(arg as S_2)
        7 -> TidePalsKt.paintCheekOval(arg as l1.e_2)
        8 -> TidePalsKt.drawSmallMouth(arg as S_2)
        9 -> TidePalsKt.drawCheekCurve(arg as S_2)
        10 -> TidePalsKt.drawMouthCurve(arg as S_2)
        11 -> TidePalsKt.drawZigzagRim(arg as S_2)
        12 -> WaveMoodsKt.drawThermometer(arg as l1.e_2)
        13 -> WaveMoodsKt.hatPath(arg as S_2)
        14 -> WaveMoodsKt.buildPack(arg as PackBuilder)
        15 -> WaveMoodsKt.smilePath(arg as S_2)
        16 -> WaveMoodsKt.leftLegPath(arg as S_2)
        17 -> WaveMoodsKt.rightLegPath(arg as S_2)
        18 -> WaveMoodsKt.mouthPath(arg as S_2)
        19 -> WaveMoodsKt.spikyPath(arg as S_2)
        20 -> WaveMoodsKt.hatOutlinePath(arg as S_2)
        21 -> WaveMoodsKt.drawConfetti(arg as l1.e_2)
        22 -> ThemeEngine.configureJson(arg as p6.h_2)
        23 -> LiveUiKt.fromMap(arg as Map<*, *>)
        // Kinds 24 and 27 ignore the argument and return Unit.
        24 -> Unit
        25 -> {
            // Registers five named elements, each wrapping a ThemeFunctionDispatcher with kinds 5
            // to 9 in order.
            val builder = arg as m6.a_2
            builder.element("JsonPrimitive", p6.p_2(ThemeFunctionDispatcher(5)))
            builder.element("JsonNull", p6.p_2(ThemeFunctionDispatcher(6)))
            builder.element("JsonLiteral", p6.p_2(ThemeFunctionDispatcher(7)))
            builder.element("JsonObject", p6.p_2(ThemeFunctionDispatcher(8)))
            builder.element("JsonArray", p6.p_2(ThemeFunctionDispatcher(9)))
            Unit
        }
        26 -> {
            // Renders a map entry as a quoted key, a colon and the value.
            val (k, v) = arg as Map.Entry<*, *>
            // The key must be a String or the cast throws, and the value is appended as its string
            // form, so a null value prints as null.
            buildString { C_2.a(this, k as String); append(':'); append(v) }
        }
        27 -> Unit
        else -> arg as z4.j
    }
}
