/*
 * Draws one chest as a clickable row. Tapping anywhere on the row pushes the chest's screen
 * through Nav, keyed by the chest name. The edit icon only stores this chest in the shared
 * editState, so the state's owner decides what editing means. The cover box shows a remote image
 * when the chest has a cover key, and a text placeholder otherwise.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.engage.ChestInfo

/** One saved chest: cover + name + count. */
@Composable
internal fun ChestRow(
    chest: ChestInfo,
    editState: MutableState<ChestInfo?>,
) {
    // clickable comes before padding in the modifier chain, so the padded margin is part of the
    // touch target.
    Row(
        Modifier.fillMaxWidth()
            .clickable { Nav.push(Screen.U2("video/chest", chest.name)) }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(64.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(MaterialTheme.colorScheme.tertiaryContainer),
            contentAlignment = Alignment.Center,
        ) {
            // A null coverKey makes the let yield null, so the elvis shows the placeholder; a null
            // coverB falls back to "pub" when the URL is built.
            chest.coverKey?.let { coverKey ->
                RemoteImage(MediaUrls.url(coverKey, chest.coverB ?: "pub"), Modifier.fillMaxSize())
            } ?: Text("\ud83e\uddf0")
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the width left after the cover, the spacer and the
        // edit button, which pushes the button to the row's end.
        Column(Modifier.weight(1f)) {
            Text(
                chest.name,
                style = MaterialTheme.typography.titleSmall,
            )
            // count is shown as is, so a chest with one item reads "1 saved" and zero reads "0
            // saved".
            Text(
                "${chest.count} saved",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // "Saved" is the default chest; it gets no edit button.
        if (chest.name != "Saved") {
            // The IconButton handles its own tap, so tapping edit does not also trigger the row's
            // navigation.
            IconButton(onClick = { editState.value = chest }) {
                Icon(Icons.Outlined.Edit, contentDescription = "Edit chest")
            }
        }
    }
}
