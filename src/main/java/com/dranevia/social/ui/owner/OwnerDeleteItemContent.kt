/*
 * Renders one selectable row of a delete list inside a lazy list, with a checkbox, an icon picked
 * by item type, a text preview and a date-and-stats line. Selection lives in the caller-owned
 * picked set of item ids. Both the row click and the checkbox toggle that set, and both are
 * disabled while busyDelegate holds a non-null value.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Article
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.text.DateFormat
import java.util.Date

/**
 * One selectable row of the delete list: checkbox, type icon, text preview and a date/stats line.
 */
@Composable
internal fun LazyItemScope.OwnerDeleteItemContent(
    items: List<OwnerDeleteData.Item>,
    index: Int,
    picked: MutableSet<String>,
    busyDelegate: MutableState<String?>
) {
    // The index must be within items, or this lookup throws.
    val item = items[index]
    // Selection is keyed by id, so items sharing an id select and deselect together.
    val isSelected = picked.contains(item.id)

    val rowModifier = Modifier.fillMaxWidth()
    // Rows can only be toggled while no delete is in progress
    val isIdle = busyDelegate.value == null

    // Flips membership based on the isSelected captured at composition. It is rebuilt when that
    // flag or the item changes, so the captured flag stays current.
    val onRowClick: () -> Unit = remember(isSelected, item) {
        { if (isSelected) picked.remove(item.id) else picked.add(item.id) }
    }

    Row(
        modifier = rowModifier
            .clickable(enabled = isIdle, onClick = onRowClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Ignores the Boolean the checkbox passes and toggles exactly as the row click does, so
        // both controls stay in agreement.
        val onCheckedChange: (Boolean) -> Unit = remember(isSelected, item) {
            { if (isSelected) picked.remove(item.id) else picked.add(item.id) }
        }
        Checkbox(
            checked = isSelected,
            onCheckedChange = onCheckedChange,
            enabled = busyDelegate.value == null
        )

        // Items of type "short" get their own icon, and every other type shows the article icon.
        val typeIcon = if (item.type == "short") m4.s_2.m() else Icons.Rounded.Article
        Icon(
            imageVector = typeIcon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(Modifier.width(12.dp))

        // Weight 1 gives this column the width left after the checkbox, icon and spacer.
        Column(Modifier.weight(1f)) {
            var text = item.text
            // A blank preview falls back by type: "short" shows Video; otherwise a mediaCount of 3
            // gives "3 photo(s)", and 0 gives "(no text)".
            if (text.isBlank()) {
                text = if (item.type == "short") {
                    "Video"
                } else if (item.mediaCount > 0) {
                    "${item.mediaCount} photo(s)"
                } else {
                    "(no text)"
                }
            }
            Text(text, maxLines = 2, overflow = TextOverflow.Ellipsis)

            // createdAt is read as epoch milliseconds and formatted in the default locale's date
            // style.
            val date = DateFormat.getDateInstance().format(Date(item.createdAt))
            Text(
                "$date \u00b7 ${item.views} views \u00b7 ${item.likes} likes",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
