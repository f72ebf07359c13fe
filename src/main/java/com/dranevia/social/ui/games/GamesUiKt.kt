/*
 * Shows a dialog for choosing a direct or group chat to challenge to a game. When the dialog
 * enters composition, it fetches the chat list once and keeps only dm and group chats that are not
 * in request status. While that list is null a spinner shows, an empty list shows a notice, and
 * otherwise each chat becomes a row labelled by the local label helper. Tapping a row closes the
 * dialog through onDismiss and posts a toast naming the chat. A help toggle swaps the list for an
 * explanation until it is dismissed.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Api
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.u4.AlertDialog

@Composable
fun ChallengePicker(g: WaveGame, onDismiss: () -> Unit) {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    // Null means the fetch has not finished, which is kept apart from an empty result meaning no
    // eligible chats.
    val chatsState = remember { mutableStateOf<List<Map<String,Any?>>?>(null) }
    var chats by chatsState
    val busy = remember { mutableStateOf(false) }

    // Keyed on Unit, so the request runs once per time the dialog enters composition.
    LaunchedEffect(Unit) {
        // A failed request or parse becomes an empty list, so the user sees the empty notice
        // instead of a spinner that never ends.
        chats = runCatching { Api.items(Api.get("/v1/chats"))
            .filter { (it["type"]=="dm" || it["type"]=="group") && it["status"]!="request" } }.getOrDefault(emptyList())
    }
    AlertDialog(onDismissRequest = onDismiss, title = { Text("Challenge to ${g.name}") },
        text = challengePickerContent(chatsState, busy, scope, g, onDismiss, ctx),
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("Close") } },
    )
}

// Display name and avatar of a chat, built from the other members when the chat has no name.
internal fun label(c: Map<String,Any?>): Pair<String,String?> {
    // Members whose id equals GamesApp.uid are dropped, so the label and avatar describe the
    // other participants.
    val members = list(c["memberUsers"]).map { map(it) }.filter { it["id"] != GamesApp.uid }
    // Each member falls back from a blank name to the username, then to an empty string, and a
    // still-blank result becomes "Chat"; for example, members with name "" and username "kai",
    // plus name "Lu", give "kai, Lu".
    var nm = str(c["name"]); if (nm.isNullOrBlank()) { nm = members.joinToString(", ") { str(it["name"])?.ifBlank { null } ?: str(it["username"]) ?: "" }; if (nm.isBlank()) nm = "Chat" }
    // The avatar comes from the first remaining member only, and is null when none remain.
    return nm to str(members.firstOrNull()?.get("avatar"))
}

