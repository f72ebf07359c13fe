/*
 * Two Compose screens for games: one loads the user's games and shows a header value above the
 * list, and the other is a dialog that files a report against one game. Both call suspending
 * WaveStore methods inside runCatching and turn any failure into text with friendly. MyGamesScreen
 * keeps its result and error in remembered state, so a finished load recomposes the screen.
 * ReportDialog holds its form in local state and tells its caller the outcome only through onDone.
 */
package com.dranevia.social.ui.games

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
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
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.u4.AlertDialog
import kotlinx.coroutines.launch

    @Composable
    fun MyGamesScreen() {
        val colors = MaterialTheme.colorScheme
        // Null means still loading. The first element is shown only through toString, so its type
        // is left open, and the second is the list of games.
        var data by remember { mutableStateOf<Pair<*, List<WaveGame>>?>(null) }
        var error by remember { mutableStateOf<String?>(null) }
        // Load the user's own games once; a failure is shown instead of the list.
        LaunchedEffect(Unit) {
            runCatching { WaveStore.mine() }
                .onSuccess { data = it.second to it.first }
                .onFailure { error = it.friendly() }
        }
        Column(
            Modifier.fillMaxSize().background(colors.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BackBar("My games") {
            }
            // Copies the delegated state into a local, because a delegated property cannot be
            // smart-cast after the null check below.
            val mine = data
            // Error is checked before data, so a failed load shows the message rather than a
            // spinner that never ends.
            when {
                error != null -> EmptyState("Couldn't load your games", error)

                mine == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }

                else -> LazyColumn(contentPadding = PaddingValues(bottom = 24.dp)) {
                    item {
                        // The header row is always present, even when the list is empty.
                        Text(mine.first.toString(), Modifier.padding(16.dp))
                    }
                    // For an empty list, the empty state comes right after the header, and the
                    // items call below then adds nothing.
                    if (mine.second.isEmpty()) {
                        item {
                            EmptyState("No games yet", null)
                        }
                    }
                    // LazyColumn keys must be unique, so two games sharing an id would throw at
                    // layout.
                    items(mine.second, key = { it.id }) { game ->
                        Text(game.name, Modifier.padding(16.dp), color = colors.onBackground)
                    }
                }
            }
        }
    }

    @Composable
    private fun ReportDialog(game: WaveGame, onDone: (Boolean) -> Unit) {
        val ctx = LocalContext.current
        val scope = rememberCoroutineScope()
        // Starts on the first entry of the reasons list, so one radio button is always selected.
        var reason by remember { mutableStateOf("broken") }
        var note by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { onDone(false) },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        // The dialog closes through onDone(true) only after a success. On failure
                        // a toast shows the error and the dialog stays open, so the user can tap
                        // Report again.
                        runCatching { WaveStore.report(game.id, reason, note) }
                            .onSuccess {
                                Toast.makeText(ctx, "Thanks for the report", Toast.LENGTH_SHORT).show()
                                onDone(true)
                            }
                            .onFailure { Toast.makeText(ctx, it.friendly(), Toast.LENGTH_SHORT).show() }
                    }
                }) { Text("Report") }
            },
            dismissButton = { TextButton(onClick = { onDone(false) }) { Text("Cancel") } },
            title = { Text("Report ${game.name}") },
            text = {
                Column {
                    // These strings serve as both the radio labels and the reason value passed to
                    // WaveStore.report.
                    val reasons = listOf("broken", "nsfw", "spam", "other")
                    reasons.forEach { value ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Selection is plain string equality with the current reason, so only
                            // one button is checked at a time.
                            RadioButton(selected = reason == value, onClick = { reason = value })
                            Text(value)
                        }
                    }
                    // The note may be left empty and is sent exactly as typed.
                    OutlinedTextField(
                        value = note, onValueChange = { note = it },
                        label = { Text("Note") },
                        singleLine = true, modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
        )
    }
