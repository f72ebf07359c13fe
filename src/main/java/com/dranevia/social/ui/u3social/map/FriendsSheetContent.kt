/*
 * Renders the friends sheet: a title, a note when no one is sharing, and one scrolling row per
 * friend pin. Each row shows the friend's avatar, name and a one-line summary. Tapping a row
 * passes that pin to onPinClick, along with the shared camera, list-open and selection state, the
 * reduce flag and the coroutine scope.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.u3social.live.appLabel
import kotlinx.coroutines.CoroutineScope

@Composable
private fun ColumnScope.FriendsSheetContent(
    friends: MutableState<List<FriendPin>?>,
    reduce: Boolean,
    scope: CoroutineScope,
    cam: MapCamera,
    listOpen: MutableState<Boolean>,
    selected: MutableState<FriendPin?>,
) {
    Text(
        "Friends on the map",
        Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
        style = MaterialTheme.typography.titleLarge,
    )
    // A null value, meaning nothing has loaded yet, is handled like an empty list, so the note
    // below shows in both cases.
    val list = friends.value ?: emptyList()
    if (list.isEmpty()) {
        Text(
            "Nobody is sharing with you right now.",
            Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
    // The list is composed even when empty, and navigationBarsPadding keeps the last row clear of
    // the system navigation bar.
    LazyColumn(Modifier.fillMaxWidth().navigationBarsPadding()) {
        // Keying rows by uid keeps each row's state with the same friend when polling replaces or
        // reorders the list, and uids must be unique because LazyColumn rejects duplicate keys.
        items(list, key = { it.user.uid }) { p ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        onPinClick(
                            pin = p,
                            cam = cam,
                            listOpen = listOpen,
                            selected = selected,
                            reduce = reduce,
                            scope = scope,
                        )
                    }
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A blank display name falls back to the username, here and in the name line
                // below.
                Avatar(
                    p.user.avatar,
                    p.user.displayName.ifBlank { p.user.username },
                    40.dp,
                )
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives this column all the width left after the avatar and spacer, so
                // the summary line is cut with an ellipsis at the row's edge.
                Column(Modifier.weight(1f)) {
                    Text(
                        p.user.displayName.ifBlank { p.user.username },
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // listOfNotNull drops parts that are null, so for a pin that is not live and
                    // has no status only the app label, if any, and the "updated … ago" part are
                    // joined with " · ".
                    val bits = listOfNotNull(
                        if (p.live) "● Live" else null,
                        p.status?.label,
                        appLabel(p.app),
                        "updated ${Fmt.ago(p.at)} ago",
                    ).joinToString(" · ")
                    Text(
                        bits,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
