/*
 * Emits two stat tiles for the counts in the on map and applies the caller's modifier to each.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ComposableSingletonsU2DevKt21(private val on: Map<*, *>?) {
    val content: @Composable (Modifier) -> Unit = { m ->
        DevStat("online now", devNum(on?.get("now")).toString(), m)
        DevStat("active 15 min", devNum(on?.get("active15")).toString(), m)
    }
}
