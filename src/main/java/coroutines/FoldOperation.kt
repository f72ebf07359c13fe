/*
 * Packs many two-argument operations into one class, chosen by an integer index. This lets a
 * single type serve as the fold step for [CombinedContext] and also as the callback for every
 * sticker drawing. Each call casts its untyped arguments to whatever the chosen branch expects, so
 * a mismatched argument throws ClassCastException when invoked.
 */
package coroutines

import com.dranevia.social.ui.stickers.art.drawAnglerfish
import com.dranevia.social.ui.stickers.art.drawBurst
import com.dranevia.social.ui.stickers.art.drawBurstSparkle
import com.dranevia.social.ui.stickers.art.drawCheckmark
import com.dranevia.social.ui.stickers.art.drawCircleBadge
import com.dranevia.social.ui.stickers.art.drawClamShell
import com.dranevia.social.ui.stickers.art.drawCoralFrond
import com.dranevia.social.ui.stickers.art.drawCrabBody
import com.dranevia.social.ui.stickers.art.drawFishBody
import com.dranevia.social.ui.stickers.art.drawGG
import com.dranevia.social.ui.stickers.art.drawGlowJelly
import com.dranevia.social.ui.stickers.art.drawGlowingFish
import com.dranevia.social.ui.stickers.art.drawHeart
import com.dranevia.social.ui.stickers.art.drawHelmet
import com.dranevia.social.ui.stickers.art.drawMessageBottle
import com.dranevia.social.ui.stickers.art.drawMovingWay
import com.dranevia.social.ui.stickers.art.drawNope
import com.dranevia.social.ui.stickers.art.drawSame
import com.dranevia.social.ui.stickers.art.drawSeaAnemone
import com.dranevia.social.ui.stickers.art.drawSpeakingPip
import com.dranevia.social.ui.stickers.art.drawSquid
import com.dranevia.social.ui.stickers.art.drawTreasureChest
import com.dranevia.social.ui.stickers.art.drawWayExclaim
import com.dranevia.social.ui.stickers.art.drawWaveText
import com.dranevia.social.ui.stickers.art.drawYes
import drawing.Action
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

/** Two-argument operation selected by [index]: the fold steps used by
 *  [CombinedContext] (0: string joining, 1: adding an element), a
 *  Boolean pass-through, context plus, and the sticker draw functions. */
class FoldOperation(val index: Int) : Function2<Any?, Any?, Any?> {

    override operator fun invoke(a: Any?, b: Any?): Any? = when (index) {
        // Joins element strings with ", ".
        0 -> {
            val acc = a as String
            val element = b as Element
            // For example, folding elements A then B gives "" → "A" → "A, B".
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        // Adds an element to a context, keeping the interceptor outermost.
        1 -> {
            val combined = a as CoroutineContext
            val element = b as Element
            // Removing any element with the same key first means the new element replaces the old
            // one instead of sitting beside it.
            var result = combined.minusKey(element.key)
            if (result === EmptyContext) {
                // When nothing else is left, the element is returned by itself and no wrapper is
                // created.
                element
            } else {
                // The interceptor is pulled out and placed as the outermost element, so `get` on
                // the result finds it at the first step. For example, adding Y to Combined(I, X)
                // gives Combined(I, Combined(Y, X)).
                val interceptor = result[ContinuationInterceptor]
                if (interceptor == null) {
                    CombinedContext(element, result)
                } else {
                    result = result.minusKey(ContinuationInterceptor)
                    if (result === EmptyContext) {
                        // Only the interceptor remained, so the pair is built with the interceptor
                        // outermost.
                        CombinedContext(interceptor, element)
                    } else {
                        CombinedContext(interceptor, CombinedContext(element, result))
                    }
                }
            }
        }
        // Returns the Boolean accumulator unchanged.
        2 -> {
            val acc = a as Boolean
            // The cast still checks that the second argument is an Element, even though its value
            // is ignored.
            b as Element
            acc
        }
        // Delegates to the context's own `plus`, which may be CombinedContext.plus or
        // EmptyContext.plus.
        3 -> (a as CoroutineContext).plus(b as Element)
        4 -> (a as CoroutineContext).plus(b as Element)
        // In every drawing branch the first argument is the Action and the second is the Float,
        // the reverse of the draw function's parameter order. Any index above 28 falls through to
        // drawSpeakingPip.
        5 -> drawSquid(b as Float, a as Action)
        6 -> drawGlowingFish(b as Float, a as Action)
        7 -> drawMessageBottle(b as Float, a as Action)
        8 -> drawAnglerfish(b as Float, a as Action)
        9 -> drawCrabBody(b as Float, a as Action)
        10 -> drawTreasureChest(b as Float, a as Action)
        11 -> drawFishBody(b as Float, a as Action)
        12 -> drawGlowJelly(b as Float, a as Action)
        13 -> drawCoralFrond(b as Float, a as Action)
        14 -> drawSeaAnemone(b as Float, a as Action)
        15 -> drawHelmet(b as Float, a as Action)
        16 -> drawClamShell(b as Float, a as Action)
        17 -> drawBurst(b as Float, a as Action)
        18 -> drawHeart(b as Float, a as Action)
        19 -> drawYes(b as Float, a as Action)
        20 -> drawWayExclaim(b as Float, a as Action)
        21 -> drawWaveText(b as Float, a as Action)
        22 -> drawSame(b as Float, a as Action)
        23 -> drawCircleBadge(b as Float, a as Action)
        24 -> drawNope(b as Float, a as Action)
        25 -> drawBurstSparkle(b as Float, a as Action)
        26 -> drawGG(b as Float, a as Action)
        27 -> drawCheckmark(b as Float, a as Action)
        28 -> drawMovingWay(b as Float, a as Action)
        else -> drawSpeakingPip(b as Float, a as Action)
    }
}
