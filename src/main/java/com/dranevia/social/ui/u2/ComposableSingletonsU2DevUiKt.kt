/*
 * Keeps the empty row content as one shared instance, lambda_1.
 */
package com.dranevia.social.ui.u2

object ComposableSingletonsU2DevUiKt {
    internal val lambda_1 = ComposableSingletonsU2DevUiKt1
}
