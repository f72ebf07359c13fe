/*
 * Renders the sheet for adding one post to Currents, and runs its two actions. The sheet reads
 * three states that the caller owns: the loaded list of Currents (null while loading), the set of
 * Current ids that already hold the post, and the text of the new-name field. A row tap goes to
 * toggleCurrent, which changes the id set at once and then calls the repository on the given
 * scope. The Create button goes to submitNewCurrent, which creates a Current and, on success,
 * appends it to the list and marks it as holding the post. Both helpers report failures through a
 * toast.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.PillButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "Add to a Current" picker sheet. Rows are whole-row toggles, plus an
 * inline field to create a new Current.
 */
@Composable
internal fun CurrentPickerSheetContent(
    postId: String,
    scope: CoroutineScope,
    allState: MutableState<List<CurrentInfo>?>,
    inSetState: MutableState<Set<String>>,
    newNameState: MutableState<String>,
    ctx: Context,
    onDismiss: () -> Unit,
) {
    // The list is read once per composition, and a null value means the Currents have not loaded
    // yet, so a spinner shows instead of rows.
    val all = allState.value
    // verticalScroll lets a long list of Currents scroll inside the sheet, with the create field
    // and the Done button following the last row.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text("Add to a Current", style = MaterialTheme.typography.titleLarge)
        Spacer(modifier = Modifier.height(8.dp))
        if (all == null) {
            CircularProgressIndicator()
        } else {
            // An empty list shows no rows, which leaves only the create field and the Done button.
            all.forEach { cur ->
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickable { toggleCurrent(cur, scope, inSetState, postId, ctx) }
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onCheckedChange is null, so the checkbox only displays state and the
                    // clickable Row takes the tap; this makes the whole row a single target and
                    // avoids a second toggle from the box itself.
                    Checkbox(checked = inSetState.value.contains(cur.id), onCheckedChange = null)
                    // weight(1f) gives the name the leftover width and ellipsizes it, so the
                    // visibility label on the right stays visible.
                    Text(
                        cur.name,
                        modifier = Modifier.weight(1f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = visLabel(cur.visibility),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each change is cut to 60 characters, so a pasted longer name keeps only its first
            // 60.
            OutlinedTextField(
                value = newNameState.value,
                onValueChange = { newNameState.value = it.take(60) },
                modifier = Modifier.weight(1f),
                placeholder = { Text("New Current…") },
                singleLine = true,
                shape = RoundedCornerShape(16.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            PillButton(
                text = "Create",
                onClick = { submitNewCurrent(scope, allState, postId, inSetState, newNameState, ctx) },
                filled = true,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Done only dismisses the sheet, because each membership change was already sent when its
        // row was toggled.
        PillButton(text = "Done", onClick = onDismiss, modifier = Modifier.fillMaxWidth())
    }
}

/** Flips the row's membership right away, then syncs it in the background. */
private fun toggleCurrent(
    cur: CurrentInfo,
    scope: CoroutineScope,
    inSetState: MutableState<Set<String>>,
    postId: String,
    ctx: Context,
) {
    val contains = inSetState.value.contains(cur.id)
    // add is captured before the set changes, so the coroutine knows which request to send and
    // which way to undo it.
    val add = !contains
    // The set is updated before the network call, so the checkbox flips right away.
    inSetState.value = if (!contains) inSetState.value + cur.id else inSetState.value - cur.id
    scope.launch {
        val result = if (add) {
            CurrentRepository.addItem(currentId = cur.id, postId = postId)
        } else {
            CurrentRepository.removeItem(currentId = cur.id, postId = postId)
        }
        // The undo applies the reverse of add to the set as it stands now, not to a saved copy, so
        // other rows toggled in the meantime keep their state. Example: with {a}, tapping b gives
        // {a, b}; if that add fails, b is removed and {a} is left.
        if (!CurrentRepository.isSuccess(result)) {
            // Undo the toggle when the server refused it.
            inSetState.value = if (add) inSetState.value - cur.id else inSetState.value + cur.id
            BlitzToast.show(ctx, message = CurrentRepository.error(result))
        }
    }
}

/** Creates a private Current from the typed name and puts the post in it. */
private fun submitNewCurrent(
    scope: CoroutineScope,
    allState: MutableState<List<CurrentInfo>?>,
    postId: String,
    inSetState: MutableState<Set<String>>,
    newNameState: MutableState<String>,
    ctx: Context,
) {
    // Trimming comes first, so a name made only of spaces counts as empty and creates nothing.
    val name = newNameState.value.trim()
    if (name.isEmpty()) {
        return
    }
    scope.launch {
        // Every new Current starts with an empty description and the "chrono" sort mode.
        val created = CurrentRepository.create(name = name, description = "", visibility = 2, sortMode = "chrono")
        if (CurrentRepository.isSuccess(created)) {
            // A success whose body yields no current still clears the field and shows a toast, but
            // it adds nothing to the list or the set.
            val cur = CurrentRepository.json(created)?.current
            if (cur != null) {
                val added = CurrentRepository.addItem(currentId = cur.id, postId = postId)
                // The new id joins the set only when the post was added, and the Current is
                // appended at the end of the list either way, so its row is checked only then.
                if (CurrentRepository.isSuccess(added)) {
                    inSetState.value = inSetState.value + cur.id
                }
                // If the list is still null, it starts from empty, so only the new Current is
                // shown.
                allState.value = (allState.value ?: emptyList()) + cur
                if (!CurrentRepository.isSuccess(added)) {
                    newNameState.value = ""
                    BlitzToast.show(ctx, message = CurrentRepository.error(added))
                    return@launch
                }
            }
            // The field is cleared only on success, so the typed name stays for a retry after a
            // failure.
            newNameState.value = ""
            // The toast uses the server's name when there is one, and otherwise the trimmed typed
            // name.
            BlitzToast.show(ctx, message = "Created ${cur?.name ?: name}")
            // Returning here skips the error toast below.
            return@launch
        }
        BlitzToast.show(ctx, message = CurrentRepository.error(created))
    }
}
