/*
 * Discover channels: search the channel directory, open a channel (a preview with Subscribe for
 * one the user has not joined), and make a new channel. [create] opens the New channel dialog at
 * once. A channel is a chat of type "channel", so subscribed ones also show in the Chats tab.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.ChannelInfo
import com.dranevia.social.data.Chats
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ChannelsScreen(create: Boolean = false) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val query = remember { mutableStateOf("") }
    val creating = remember { mutableStateOf(create) }
    val preview = remember { mutableStateOf<ChannelInfo?>(null) }
    // Bumped after a subscribe or a create, so the list loads again.
    val reload = remember { mutableIntStateOf(0) }
    val channels by produceState<List<ChannelInfo>?>(null, query.value, reload.intValue) {
        delay(250)
        value = runCatching { Chats.channels(query.value) }.getOrElse { if (it is CancellationException) throw it; toast(ctx, it.message ?: "Couldn't load channels"); emptyList() }
    }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding()) {
        BackBar("Channels") {
            IconButton(onClick = { creating.value = true }) { Icon(Icons.Rounded.Add, "New channel") }
        }
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            placeholder = { Text("Search channels") },
            leadingIcon = { Icon(Icons.Rounded.Search, null) },
            trailingIcon = {
                if (query.value.isNotEmpty()) IconButton(onClick = { query.value = "" }) { Icon(Icons.Rounded.Clear, "Clear") }
            },
            singleLine = true,
            shape = RoundedCornerShape(50),
        )
        val list = channels
        when {
            list == null -> Text("Loading…", Modifier.padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
            list.isEmpty() -> EmptyState(if (query.value.isBlank()) "No channels yet" else "No channels found", "Make one with the + button.")
            else -> LazyColumn(contentPadding = PaddingValues(bottom = 24.dp)) {
                items(list, key = { it.id }) { ch ->
                    Row(
                        Modifier.fillMaxWidth().clickable {
                            if (ch.subscribed || ch.admin) Nav.push(Screen.Chat(ch.id)) else preview.value = ch
                        }.padding(horizontal = 16.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Avatar(ch.photo, ch.name.ifBlank { "C" }, 48.dp)
                        Spacer(Modifier.width(12.dp))
                        Column(Modifier.weight(1f)) {
                            Text(ch.name, style = MaterialTheme.typography.titleSmall)
                            Text(
                                Fmt.count(ch.subscribers, "subscriber") + (if (ch.description.isNotBlank()) " · ${ch.description}" else ""),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                maxLines = 1,
                            )
                        }
                        if (ch.subscribed) Text("Joined", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
                    }
                }
            }
        }
    }

    val p = preview.value
    if (p != null) {
        AlertDialog(
            onDismissRequest = { preview.value = null },
            title = { Text(p.name) },
            text = {
                Column {
                    if (p.description.isNotBlank()) Text(p.description)
                    Spacer(Modifier.height(6.dp))
                    Text(Fmt.count(p.subscribers, "subscriber"), color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    preview.value = null
                    scope.launch {
                        runCatching { Chats.subscribe(p.id, true) }
                            .onSuccess { reload.intValue++; Nav.push(Screen.Chat(p.id)) }
                            .onFailure { toast(ctx, it.message ?: "Couldn't subscribe") }
                    }
                }) { Text("Subscribe") }
            },
            dismissButton = { TextButton(onClick = { preview.value = null }) { Text("Close") } },
        )
    }

    if (creating.value) {
        val name = remember { mutableStateOf("") }
        val description = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { creating.value = false },
            title = { Text("New channel") },
            text = {
                Column {
                    OutlinedTextField(name.value, { name.value = it.take(60) }, label = { Text("Name") }, singleLine = true)
                    Spacer(Modifier.height(8.dp))
                    OutlinedTextField(description.value, { description.value = it.take(500) }, label = { Text("Description (optional)") })
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        runCatching { Chats.createChannel(name.value, description.value) }
                            .onSuccess { id -> creating.value = false; reload.intValue++; if (id.isNotEmpty()) Nav.push(Screen.Chat(id)) }
                            .onFailure { toast(ctx, it.message ?: "Couldn't create the channel") }
                    }
                }) { Text("Create") }
            },
            dismissButton = { TextButton(onClick = { creating.value = false }) { Text("Cancel") } },
        )
    }
}
