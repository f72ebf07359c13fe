/*
 * Shows a paged list of engagement log entries for an editable subject, with Load more and a
 * confirmed Undo all. A LaunchedEffect fills logs and cursor with the first page, Load more
 * appends further pages from cursor, and a successful undo bumps pageRef so the effect fetches the
 * list again from the start.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.glass.AlertDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * arg only seeds the subject field, because rememberSaveable runs its initializer once and keeps
 * the stored value afterwards.
 */
class EngageLogScreenLambda(private val arg: String) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val ctx = LocalContext.current
        val scope = rememberCoroutineScope()

        // Subject, filter and tab survive configuration changes and process recreation, and each
        // is a key of the first-page load.
        var subject by rememberSaveable { mutableStateOf(arg) }
        var filter by rememberSaveable { mutableStateOf<String?>(null) }
        var tab by rememberSaveable { mutableIntStateOf(0) }
        // null means the first page is loading, and an empty list means nothing came back or the
        // load failed.
        val logs = remember { mutableStateOf<List<EngLog>?>(null) }
        val cursor = remember { mutableStateOf<Long?>(null) }
        // The value is read only as an effect key, so incrementing it refetches page one.
        val pageRef = remember { mutableIntStateOf(0) }
        // The Load more request still running, if any.
        val moreJob = remember { mutableStateOf<Job?>(null) }
        // Holds the subject captured when Undo all was tapped, and a non-null value shows the
        // confirm dialog.
        val pendingConfirm = remember { mutableStateOf<String?>(null) }

        // Reloads the first page whenever the query or the reload counter changes.
        LaunchedEffect(subject, filter, tab, pageRef.intValue) {
            // Clearing both shows Loading and hides Load more, so the previous query's cursor is
            // not offered for the new one.
            logs.value = null
            cursor.value = null
            moreJob.value?.cancel()
            // A null cursor asks for the first page, and each subject keystroke restarts this
            // effect, which cancels the request still in flight.
            runCatching { EngageApi.log(subject, filter, tab, null) }
                .onSuccess { (items, next) ->
                    logs.value = items
                    cursor.value = next
                }
                .onFailure {
                    // The empty list ends the Loading state, so the screen shows Nothing here yet.
                    logs.value = emptyList()
                    toast(ctx, it.friendly())
                }
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(bottom = 32.dp),
        ) {
            item {
                Column(modifier = Modifier.padding(16.dp)) {
                    OutlinedTextField(
                        value = subject,
                        onValueChange = { subject = it },
                        label = { Text(text = "Subject") },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Undo all appears only when at least one row is loaded.
                    if (!logs.value.isNullOrEmpty()) {
                        TextButton(onClick = { pendingConfirm.value = subject }) { Text(text = "Undo all") }
                    }
                }
            }
            val list = logs.value
            if (list == null) {
                item { Text(text = "Loading…") }
            } else if (list.isEmpty()) {
                item { Text(text = "Nothing here yet") }
            } else {
                items(list, key = { it.id }) { log ->
                    Text(text = log.id)
                }
            }
            // For example, 20 rows and cursor 42 fetch the page after 42; 15 new rows make 35, and
            // a null next cursor removes this button.
            cursor.value?.let { next ->
                item {
                    TextButton(
                        onClick = {
                            if (moreJob.value?.isActive != true) moreJob.value = scope.launch {
                                runCatching { EngageApi.log(subject, filter, tab, next) }
                                    .onSuccess { (items, nextCursor) ->
                                        logs.value = logs.value.orEmpty() + items
                                        cursor.value = nextCursor
                                    }
                                    .onFailure { if (it !is CancellationException) toast(ctx, it.friendly()) }
                            }
                        },
                    ) { Text(text = "Load more") }
                }
            }
        }

        // The confirm click undoes the subject captured when Undo all was tapped, even if the
        // field changed since.
        val target = pendingConfirm.value
        if (target != null) {
            AlertDialog(
                onDismissRequest = { pendingConfirm.value = null },
                confirmButton = {
                    TextButton(
                        onClick = {
                            pendingConfirm.value = null
                            scope.launch {
                                // On success pageRef goes, for example, from 0 to 1, which reruns
                                // the first-page load with the same query; on failure the list
                                // stays as it was.
                                runCatching { EngageApi.undo(target) }
                                    .onSuccess { pageRef.intValue++ }
                                    .onFailure { toast(ctx, it.friendly()) }
                            }
                        },
                    ) { Text(text = "Undo") }
                },
                dismissButton = {
                    TextButton(onClick = { pendingConfirm.value = null }) { Text(text = "Cancel") }
                },
                title = { Text(text = "Undo this action?") },
                text = { Text(text = "The selected engagement will be reversed.") },
            )
        }
    }
}
