/*
 * Draws the comment list header. It shows a row of chips, one per CommentSort entry, and a back
 * control while a thread root is focused. Tapping a chip writes that entry into the shared sort
 * state. The same state decides which chip shows as selected, so the highlight moves on the next
 * composition. The back control sets root to null, and that removes the control itself.
 */
package com.dranevia.social.ui.home

import M0.T3_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.CommentSort
import com.dranevia.social.ui.common.Chip

private class ThreadedCommentsHeader(
    private val sort: MutableState<CommentSort>,
    private val root: MutableState<String?>,
) : (Composer?, Int) -> Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Companion.CenterVertically,
            content = {
                for (item in CommentSort.entries) {
                    val labelVal = item.label
                    val selVal = (item == sort.value)
                    // Each lambda captures its own loop item, so a tap selects the chip that was
                    // tapped.
                    val onTap = { selectSort(item, sort) }
                    Chip(
                        label = labelVal,
                        selected = selVal,
                        onClick = onTap,
                        composer = p1,
                        changed = 0,
                        mask = 24,
                    )
                }
            },
        )
        // Back button, shown only while a single thread is focused
        if (root.value != null) {
            // Once root is null, the check above fails on the next composition and the back
            // control disappears.
            val onBack = { clearRoot(root) }
            T3_2.k(
                onBack,
                Modifier.padding(horizontal = 8.dp),
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                ComposableSingletonsCommentsKt.lambda_1,
                p1,
                805306422,
                508,
            )
        }
    }

    companion object {
        private fun selectSort(item: CommentSort, sort: MutableState<CommentSort>) {
            sort.value = item
        }

        private fun clearRoot(root: MutableState<String?>) {
            root.value = null
        }
    }
}
