/*
 * Renders one row of a lazy people list. The row looks up the entry at the given index and finds
 * its profile in the users map by uid. It shows an avatar, a name and a subtitle, and ends with
 * the caller's action composable. Because users.value is read during composition, a row whose
 * profile is not yet in the map recomposes and fills in once that map state changes.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.ProfileData
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.Avatar

class PeopleListItem(
    private val items: List<ProfileData.Entry>,
    private val users: MutableState<Map<String, UserProfile>>,
    private val action: @Composable (ProfileData.Entry, UserProfile?) -> Unit,
    private val sub: (ProfileData.Entry) -> String?,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // items[index] throws if the index is outside the list, so the lazy list must be sized
        // from the same items.
        val e = items[index]
        // p stays null until the map holds this uid, and every use of it below has a fallback.
        val p = users.value[e.uid]
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { PeopleListProfileAction(e) }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Avatar(p?.avatar, p?.displayName ?: "?", 44.dp)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all leftover width, which keeps the action at the
            // row's right edge.
            Column(Modifier.weight(1f)) {
                // A missing profile or subtitle drops only that part. For example, the subtitle
                // becomes just "Follows you" instead of "@ann · Follows you".
                Text(p?.displayName ?: "…", style = MaterialTheme.typography.titleSmall)
                // "@username · subtitle", leaving out whichever part is missing
                Text(
                    listOfNotNull(p?.let { "@" + it.username }, sub(e)).joinToString(" · "),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The action also receives the possibly null profile, so it must handle a row that has
            // not loaded.
            action(e, p)
        }
    }
}
