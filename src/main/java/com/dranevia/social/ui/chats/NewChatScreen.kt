/*
 * Start a chat, make a group, or share a post or text to chats. With no query the list shows the
 * people the user follows; a query searches everyone. In chat mode a tap opens the DM at once; in
 * group or share mode taps pick people, and the bar button creates the group or sends the share
 * (newChatDone).
 */
package com.dranevia.social.ui.chats

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Group
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun NewChatScreen(s: Screen.NewChat) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val sharing = s.shareText != null || s.sharePost != null
    val group = remember { mutableStateOf(s.group) }
    val multi = sharing || group.value
    val groupName = remember { mutableStateOf("") }
    val query = remember { mutableStateOf("") }
    val picked = remember { mutableStateListOf<UserProfile>() }
    val busy = remember { mutableStateOf(false) }
    val following by produceState<List<UserProfile>?>(null) {
        value = Feeds.following(refresh = true).mapNotNull { runCatching { Feeds.user(it) }.getOrNull() }
    }
    val results by produceState(emptyList<UserProfile>(), query.value) {
        delay(250)
        value = runCatching { Feeds.search(query.value).users }.getOrDefault(emptyList())
    }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding()) {
        BackBar(if (sharing) "Send to" else if (group.value) "New group" else "New chat") {
            if (multi) {
                TextButton(
                    onClick = {
                        busy.value = true
                        scope.launch { newChatDone(sharing, picked.toList(), s, ctx, groupName, busy) }
                    },
                    enabled = picked.isNotEmpty() && !busy.value,
                ) { NewChatSendLabel(sharing, picked) }
            }
        }
        if (!sharing) {
            Row(Modifier.padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Chip("Chat", selected = !group.value, onClick = { group.value = false; picked.clear() }, icon = Icons.Rounded.Person)
                Chip("Group", selected = group.value, onClick = { group.value = true }, icon = Icons.Rounded.Group)
            }
        }
        if (group.value && !sharing) {
            OutlinedTextField(
                value = groupName.value,
                onValueChange = { groupName.value = it.take(60) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                label = { Text("Group name (optional)") },
                singleLine = true,
                shape = RoundedCornerShape(16.dp),
            )
        }
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            placeholder = { Text("Search people") },
            leadingIcon = { Icon(Icons.Rounded.Search, contentDescription = null) },
            singleLine = true,
            shape = RoundedCornerShape(50),
        )
        // The people picked so far; a tap on one unpicks them.
        if (multi && picked.isNotEmpty()) {
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(picked.size, key = { picked[it].uid }) { NewChatLazyItem(picked, picked)(this, it) }
            }
        }
        val people = if (query.value.isNotBlank()) results else (following ?: emptyList())
        if (query.value.isBlank()) {
            SectionLabel(if (following == null) "Loading…" else "People you follow")
            if (following?.isEmpty() == true) EmptyState("Search for someone", "Follow people to see them here.")
        }
        LazyColumn(contentPadding = PaddingValues(bottom = 24.dp)) {
            items(people.size, key = { people[it].uid }) { NewChatPickedItem(people, picked, multi, scope, ctx, busy)(this, it) }
        }
    }
}

/** One person: avatar, name and handle, and what [trailing] draws at the end (a picked mark). */
@Composable
internal fun PersonRow(user: UserProfile, onClick: () -> Unit, trailing: @Composable () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Avatar(user.avatar, user.displayName.ifBlank { user.username }, 44.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(user.displayName.ifBlank { user.username }, style = MaterialTheme.typography.titleSmall)
            Text("@${user.username}", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        trailing()
    }
}

/** Opens (or makes) the DM with [user] and replaces this screen with it. */
internal fun newChatScreenOpen(scope: CoroutineScope, busy: MutableState<Boolean>, ctx: Context, user: UserProfile) {
    busy.value = true
    scope.launch {
        runCatching { Chats.openDm(user.uid) }
            .onSuccess { Nav.replace(Screen.Chat(it)) }
            .onFailure { toast(ctx, friendlyDmError(it, user)) }
        busy.value = false
    }
}

/** The server's own words when it gave any, else a plain line naming the person. */
internal fun friendlyDmError(e: Throwable, u: UserProfile): String =
    (e as? ApiException)?.message ?: e.message ?: "Couldn't message ${u.displayName.ifBlank { u.username }}"
