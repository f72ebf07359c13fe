/*
 * Two developer screens built on a shared load helper, each rendering its loads through DevLoadBox
 * inside a DevScaffold. SoundingsScreen lists beta features from the catalog as buttons; choosing
 * one sets the selected feature, which is passed to the loaders for that feature's soundings and
 * changelog. WheelhouseScreen first loads the wheelhouse record. Outside read-only mode it opens
 * the record's chat and stops there; in read-only mode it loads that chat's detail and messages
 * itself.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Api
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.Avatar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import com.dranevia.social.ui.u2.ComposableSingletonsU2DevBoardKt8
import com.dranevia.social.ui.u2.ComposableSingletonsU2DevBoardKt9
import com.dranevia.social.ui.u2.SoundingTitleText
import com.dranevia.social.ui.u2.SoundingsColumnContent
import com.dranevia.social.ui.u2.submitSounding
import kotlinx.coroutines.launch

/* ============================================================= */
/*  Soundings                                                    */
/* ============================================================= */

@Composable
fun SoundingsScreen(initialFeature: String?) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val featureState = remember { mutableStateOf(initialFeature) }
    var feature by featureState

    // Only features whose "graduated" value is exactly Boolean true are dropped, so a missing or
    // non-boolean value keeps the feature in the list.
    val catalog = rememberDevLoad { (Api.items(Api.get("/v1/beta"), "features")).filter { (it["graduated"] as? Boolean) != true } }
    val l = rememberDevLoad(feature) { DevApi.soundings(feature) }
    // With no feature selected, the changelog loader returns an empty list without calling the
    // API.
    val log = rememberDevLoad(feature) { feature?.let { DevApi.devChangelog(it) } ?: emptyList() }
    val draftState = remember { mutableStateOf("") }
    var draft by draftState
    val postingState = remember { mutableStateOf(false) }
    val posting by postingState

    // Feature id -> display name, taken from the catalog
    val byId = catalog.value.orEmpty().associate { (it["id"].str() ?: "") to (it["name"].str() ?: "") }
    // Soundings per feature id ({"n": count}), summed by the server over every beta.
    val counts = l.value?.let { Api.map(it, "counts") }.orEmpty()

    DevScaffold(
        "Soundings",
        false,
        actions = {
            IconButton(onClick = { l.reload(); log.reload() }) {
                Icon(Icons.Default.Refresh, "Refresh")
            }
        }
    ) {
        // Buttons follow catalog order, each titled with its name and sounding count.
        catalog.value.orEmpty().forEach { f ->
            val id = f["id"].str() ?: ""
            TextButton(onClick = { feature = id }, enabled = !posting) { SoundingTitleText(f, id, devNum(counts[id].map()["n"]))() }
        }
        Box(Modifier.weight(1f)) {
            DevLoadBox(l) { o -> SoundingsColumnContent(o, catalog, log, byId, scope, l, context, featureState) }
        }
        // The draft can only be edited once a feature is chosen and while nothing is posting.
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = draft,
                onValueChange = { draft = it },
                enabled = feature != null && !posting,
                placeholder = { Text("What works, what doesn’t…") },
                modifier = Modifier.weight(1f)
            )
            IconButton(
                onClick = { scope.launch { submitSounding(postingState, featureState, draftState, l, context) } },
                enabled = feature != null && draft.isNotBlank() && !posting
            ) { Icon(Icons.Default.Send, "Send") }
        }
    }
}

@Composable
internal fun SoundingRow(c: Map<String, Any?>, chipLabel: String?, onDelete: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        val user = c["user"].map()
        // The label is the non-blank name, else the username, else "?".
        Avatar(
            user["avatar"].str(),
            user["name"].str()?.takeIf { it.isNotBlank() } ?: user["username"].str() ?: "?",
            36.dp
        ) {
            // With no user id the tap does nothing.
            val userId = user["id"].str() ?: return@Avatar
            DevApp.openProfile(userId)
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            // For example, with chipLabel "beta" the header reads "@ann  ·  <age>  ·  beta"; a
            // null chipLabel drops the last separator and label.
            Text(
                text = "@${user["username"].str()}  \u00b7  ${devAgo(devNum(c["at"]))}${chipLabel?.let { "  \u00b7  $it" } ?: ""}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            Text(text = c["text"].str() ?: "", style = MaterialTheme.typography.bodyMedium)
        }
        // The delete button appears only when canDelete is exactly Boolean true.
        if (c["canDelete"] == true) IconButton(onClick = onDelete) { Icon(Icons.Default.Delete, "Delete") }
    }
}

/* ============================================================= */
/*  Wheelhouse                                                   */
/* ============================================================= */
@Composable
fun WheelhouseScreen() {
    val ctx = LocalContext.current
    val l = rememberDevLoad { DevApi.wheelhouse() }

    if (!DevApp.wheelhouseReadOnly) {
        // Once the wheelhouse chat id is known, open it
        LaunchedEffect(l.value) {
            // The effect reruns whenever the loaded record changes and returns until it carries a
            // chatId.
            val id = l.value?.get("chatId").str() ?: return@LaunchedEffect
            DevApp.openWheelhouse(ctx, id)
        }
        DevScaffold("Wheelhouse") {
            DevLoadBox(l) { }
        }
        // Returning here means the chat detail and message loads below run only in read-only mode.
        return
    }

    val chatId = l.value?.get("chatId").str()
    val msgs = rememberDevLoad(chatId) {
        // Until the wheelhouse record yields a chatId, this load produces null.
        if (chatId == null) return@rememberDevLoad null
        // Detail and messages are fetched one after the other, and both results are returned
        // together as a pair.
        val r = Api.get("/v1/chats/$chatId")
        val detail = Api.map(r, "chat") ?: Api.map(r)
        val messages = DevApi.chatMessages(chatId)
        Pair(detail, messages)
    }

    DevScaffold(
        "Wheelhouse",
        false,
        actions = {
            // Replies go through Sonar: the button opens this chat there.
            TextButton(onClick = { chatId?.let { DevApp.openWheelhouse(ctx, it) } }, content = ComposableSingletonsU2DevBoardKt8.content)
            IconButton(onClick = msgs.reload) {
                Icon(Icons.Default.Refresh, "Refresh")
            }
        }
    ) {
        DevLoadBox(msgs) { ComposableSingletonsU2DevBoardKt9.content(it) }
    }
}
