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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/* ============================================================= */
/*  Soundings                                                    */
/* ============================================================= */

@Composable
fun SoundingsScreen(initialFeature: String?) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var feature by remember { mutableStateOf(initialFeature) }

    // Only features whose "graduated" value is exactly Boolean true are dropped, so a missing or
    // non-boolean value keeps the feature in the list.
    val catalog = rememberDevLoad { (Api.items(Api.get("/v1/beta"), "features")).filter { (it["graduated"] as? Boolean) != true } }
    val l = rememberDevLoad(feature) { DevApi.soundings(feature) }
    // With no feature selected, the changelog loader returns an empty list without calling the
    // API.
    val log = rememberDevLoad(feature) { feature?.let { DevApi.devChangelog(it) } ?: emptyList() }
    var draft by remember { mutableStateOf("") }
    var posting by remember { mutableStateOf(false) }

    // Feature id -> display name, taken from the catalog
    val byId = catalog.value.orEmpty().associate { (it["id"].str() ?: "") to (it["name"].str() ?: "") }

    DevScaffold(
        "Soundings",
        actions = {
            IconButton(onClick = { l.reload(); log.reload() }) {
                Icon(Icons.Default.Refresh, "Refresh")
            }
        }
    ) {
        // Buttons follow catalog order; entries without an id all share the key "", and associate
        // keeps only the last of any duplicate ids.
        byId.forEach { (id, name) ->
            TextButton(onClick = { feature = id }, enabled = !posting) { Text(name) }
        }
        DevLoadBox(l) { }
        DevLoadBox(log) { }
        // The draft can only be edited once a feature is chosen and while nothing is posting.
        OutlinedTextField(
            value = draft,
            onValueChange = { draft = it },
            enabled = feature != null && !posting,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun SoundingRow(c: Map<String, Any?>, chipLabel: String?, onDelete: () -> Unit) {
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
        val detail = Api.map(Api.get("/v1/chats/$chatId"))
        val messages = DevApi.chatMessages(chatId)
        Pair(detail, messages)
    }

    DevScaffold(
        "Wheelhouse",
        actions = {
            IconButton(onClick = msgs.reload) {
                Icon(Icons.Default.Refresh, "Refresh")
            }
        }
    ) {
        DevLoadBox(msgs) { }
    }
}
