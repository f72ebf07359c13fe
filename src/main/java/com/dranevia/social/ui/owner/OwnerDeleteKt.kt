/*
 * Supplies prebuilt composable pieces for a deletion list: a back icon, row-scoped button labels,
 * and a LazyItemScope placeholder that can only be emitted from a lazy list item block. Each
 * lambda is built once with the object and reused, so recomposition receives the same instance.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.theme.deleteColor

/**
 * Static composable content used by the owner delete screen.
 */
internal object OwnerDeleteSingletons {
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = H.p_2.i(),
            contentDescription = "Back"
        )
    }

    val loadMoreLabel: @Composable RowScope.() -> Unit = {
        Text("Load more")
    }

    /**
     * Padded 24 dp and drawn in onSurfaceVariant, so the empty message reads as secondary text.
     */
    val emptyListItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Nothing here.",
            modifier = Modifier.padding(24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    /**
     * The color comes from deleteColor(), which is called each time the label composes.
     */
    val deleteLabel: @Composable RowScope.() -> Unit = {
        Text(
            "Delete",
            color = deleteColor()
        )
    }

    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }
}
