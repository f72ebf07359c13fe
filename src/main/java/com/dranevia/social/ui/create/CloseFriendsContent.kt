/*
 * Renders the Close Friends picker as one lazy list: an explanation, a search field and a count
 * header, then a spinner, an empty state or one toggle row per person. The caller owns all state
 * passed in, and this code mutates it. Tapping a row changes close at once, then saves the change
 * through Stories.setCloseFriend on the given scope, and undoes the local change with a toast if
 * that call fails.
 */
package com.dranevia.social.ui.create

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Stories
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.NameLine
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun CloseFriendsContent(
    pad: PaddingValues,
    scope: CoroutineScope,
    ctx: Context,
    people: MutableList<UserProfile>,
    close: MutableList<String>,
    query: MutableState<String>,
    loading: MutableState<Boolean>,
) {
    LazyColumn(Modifier.fillMaxSize().padding(pad), contentPadding = PaddingValues(bottom = 24.dp)) {
        item {
            Text("Only these people see stories and posts you share to Close Friends. Nobody is told when you add or remove them.", modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            TextField(query.value, { query.value = it }, modifier = Modifier.fillMaxWidth().padding(16.dp), placeholder = { Text("Search") }, singleLine = true,
                leadingIcon = { Icon(Icons.Default.Search, null, Modifier.size(18.dp)) }, shape = CircleShape,
                colors = TextFieldDefaults.colors(focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest, unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest, focusedIndicatorColor = Color.Transparent, unfocusedIndicatorColor = Color.Transparent))
            // The label follows close.size directly, so 1 gives "1 close friend" while 0 or 2 give
            // the plural.
            SectionLabel("${close.size} close friend${if (close.size == 1) "" else "s"}")
        }
        // Loading is checked first, so the empty state appears only once loading is false.
        if (loading.value) item { Box(Modifier.fillMaxWidth().padding(48.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = MaterialTheme.colorScheme.primary, modifier = Modifier.size(28.dp)) } }
        else if (people.isEmpty()) item { Box(Modifier.padding(24.dp).fillMaxWidth()) { EmptyState("No one to share with yet", "Follow a few Rippleers first — close friends only works if you two follow each other.") } }
        // The query is trimmed for both checks. Usernames are matched against the lowercased
        // query, but the username itself is compared with case, while displayName ignores case.
        // For example, " Ann " tests usernames for "ann" and display names for "Ann" in any case.
        // Close friends sort first because false orders before true, then people sort by
        // lowercased display name.
        val shown = people.filter { p -> query.value.isBlank() || p.username.contains(query.value.trim().lowercase()) || p.displayName.contains(query.value.trim(), true) }.sortedWith(compareBy({ p -> !close.contains(p.uid) }, { p -> p.displayName.lowercase() }))
        // Keying by uid keeps each row's identity when a toggle moves it between the close and
        // non-close groups.
        items(shown, key = { it.uid }) { p ->
            val isClose = close.contains(p.uid)
            // The list changes before the save so the switch flips at once, and next is captured
            // so the coroutine sends the chosen value.
            Row(Modifier.fillMaxWidth().clickable { val next = !isClose; if (next) close.add(p.uid) else close.remove(p.uid);
                // On failure the row returns to isClose, its state when tapped. The toast uses
                // fixed text when the exception has no message.
                scope.launch { runCatching { Stories.setCloseFriend(p.uid, next) }.onFailure { if (isClose) close.add(p.uid) else close.remove(p.uid); toast(ctx, it.message ?: "Couldn't save") } }
            }.padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Avatar(p.avatar, p.displayName, 44.dp)
                Spacer(Modifier.width(12.dp))
                NameLine(p.snap(), Modifier.weight(1f))
                // A null onCheckedChange makes the switch display-only, so the row's click handler
                // does all the toggling.
                Switch(isClose, null)
            }
        }
    }
}
