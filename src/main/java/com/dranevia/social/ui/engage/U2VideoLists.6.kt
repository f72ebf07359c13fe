/*
 * Builds the launches screen and two dialogs for naming items and creating a current. LaunchScreen
 * keeps three pieces of state: the user's launches, the upcoming launches paired with a target
 * time, and a counter. Any row action bumps the counter, which makes the effect reload both lists.
 * The screen shows skeleton placeholders until the user's list first arrives. The dialogs keep
 * their edited text locally and hand it back only through their callbacks.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dranevia.social.data.Session
import com.dranevia.social.ui.common.SkeletonPost
import com.dranevia.social.ui.u4.AlertDialog

// Visibility options for a new current: key to label.
private val CVIS = listOf("private" to "Only you", "unlisted" to "Link", "public" to "Public")

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LaunchScreen() {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Null means the first load has not finished. A signed-out session yields an empty list
    // without calling the API.
    var mine by remember { mutableStateOf<List<LaunchInfo>?>(null) }
    // The second element is an epoch-millisecond target time. Only that time is read here; the
    // list is not shown.
    var up by remember { mutableStateOf<Pair<List<LaunchInfo>, Long>?>(null) }
    // A reload counter, not a selection index. Each increment restarts the effect below.
    var selected by remember { mutableIntStateOf(0) }
    // Reloads both lists whenever the counter changes; failures fall back to empty results.
    LaunchedEffect(selected) {
        mine = if (Session.uid == null) emptyList() else runCatching { VideoApi.myLaunches() }.getOrDefault(emptyList())
        // The fallback pairs an empty list with the current time, so the countdown starts near
        // zero.
        up = runCatching { VideoApi.upcoming() }.getOrDefault(emptyList<LaunchInfo>() to System.currentTimeMillis())
    }
    // For example, a target 60,000 ms after now passes 60000. With no data yet, it passes 0.
    val remaining by tickingNow(up?.let { it.second - System.currentTimeMillis() } ?: 0L)
    Scaffold(
        topBar = { TopAppBar(title = { Text("Launches") }) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        val launches = mine
        // Later reloads never reset mine to null, so the old list stays visible while new data
        // loads.
        if (launches == null) {
            Loading(padding)
        } else {
            LazyColumn(contentPadding = padding) {
                // Both row callbacks ignore their arguments and only bump the counter, forcing a
                // full reload.
                items(launches) { info ->
                    LaunchRow(info, remaining, { selected++ }, { _, _ -> selected++ })
                }
            }
        }
    }
}

@Composable
fun Loading(padding: PaddingValues) {
    Column(Modifier.padding(padding)) {
        SkeletonPost()
        SkeletonPost()
    }
}

@Composable
private fun NameDialog(
    title: String,
    initial: String,
    confirmLabel: String,
    onDismiss: () -> Unit,
    onDelete: (() -> Unit)? = null,
    onSave: (String) -> Unit,
) {
    // The state is created once, so a later change to initial does not replace text the user
    // already edited.
    var value by remember { mutableStateOf(initial) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onSave(value) }) { Text(confirmLabel) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text(title) },
        text = {
            Column {
                OutlinedTextField(value = value, onValueChange = { value = it }, singleLine = true)
                // The Delete button appears only when the caller supplies a delete handler.
                if (onDelete != null) TextButton(onClick = onDelete) { Text("Delete") }
            }
        },
    )
}

@Composable
fun NewCurrentDialog(onDismiss: () -> Unit, onCreate: (name: String, vis: String) -> Unit) {
    var name by remember { mutableStateOf("") }
    // Holds the whole key-label pair, so the radio check compares pairs. It starts on the first
    // option.
    var vis by remember { mutableStateOf(CVIS.first()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onCreate(name, vis.first) }) { Text("Create") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("New current") },
        text = {
            Column {
                OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true)
                CVIS.forEach { option ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = vis == option, onClick = { vis = option })
                        Text(option.second)
                    }
                }
            }
        },
    )
}
