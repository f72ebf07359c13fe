/*
 * Draws one lazy list row by looking up the message at the row index, finding its sender among the
 * member maps, and wrapping the card body in a full-width rounded surface. items must be the same
 * list the lazy list was sized from, because index reads it directly.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.str

class ComposableSingletonsU2DevBoardKt9Items4(
    private val items: List<Map<String, Any?>>,
    private val people: Map<String?, Map<String, Any?>>,
) {
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val m = items[index]
        val who = people[str(m["senderId"])]
        Surface(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            content = ComposableSingletonsU2DevBoardKt91121(who, m).content,
        )
    }
}
