/*
 * Drives the three-stage report sheet from MutableState holders owned by the caller. With no pick
 * it lists reasons, with a pick it shows the details form, and once doneState holds a send result
 * it shows the acknowledgement. User actions only write to those states, and the stage is
 * recomputed from them on recomposition, so the order of the checks decides which view wins.
 * Sending launches submitReport in the supplied scope; that fills doneState on success and clears
 * sendingState afterwards. Undoing a block and dismissing the sheet are left to the caller's
 * callbacks.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Reason list → details → acknowledgement, cross-faded. */
@Composable
internal fun ColumnScope.ReportSheetBody(
    doneState: MutableState<ReportApi.Sent?>,
    pickState: MutableState<Reason?>,
    what: String,
    target: ReportTarget,
    colors: ColorScheme,
    reasonsState: MutableState<List<Reason>?>,
    scope: CoroutineScope,
    onSent: () -> Unit,
    context: Context,
    noteState: MutableState<String>,
    blockState: MutableState<Boolean>,
    notifyState: MutableState<Boolean>,
    sendingState: MutableState<Boolean>,
    onBlocked: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The outer column caps the sheet at 640dp and scrolls, and imePadding keeps the form above
    // the on-screen keyboard.
    Column(
        Modifier.fillMaxWidth()
            .imePadding()
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp)
            .heightIn(max = 640.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // Stage index: 0 is the list, 1 the details, 2 the acknowledgement. AnimatedContent
        // cross-fades whenever this integer changes.
        androidx.compose.animation.AnimatedContent(
            targetState = when {
                // A finished send wins over a pick: doneState set with pickState still holding the
                // reason gives 2, so the form does not reappear after sending.
                doneState.value != null -> 2
                pickState.value != null -> 1
                else -> 0
            },
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "report",
        ) { s ->
            Column {
                // The lambda receives the stage being drawn, and during the fade that can be the
                // outgoing one. The branches below re-read state and bail out if it no longer
                // holds.
                when (s) {
                    0 -> {
                        Text("Report $what", fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.padding(vertical = 14.dp))
                        Text(
                            "Pick the closest fit. This goes to Northwind's review " +
                                "queue — nothing is removed or actioned without a " +
                                "reviewer seeing it.",
                            color = colors.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.padding(bottom = 6.dp),
                        )
                        // The fixed 320dp inner scroller lets a long reason list scroll inside the
                        // sheet instead of pushing the header out of view.
                        Column(Modifier.fillMaxWidth().height(320.dp).verticalScroll(rememberScrollState())) {
                            // A null list means the reasons are still loading and shows a spinner;
                            // an empty list draws nothing.
                            when (val list = reasonsState.value) {
                                null -> CircularProgressIndicator(Modifier.size(24.dp))
                                else -> list.forEach { reason ->
                                    Text(
                                        reason.label,
                                        color = colors.onSurface,
                                        modifier = Modifier.fillMaxWidth()
                                            .clickable { pickState.value = reason }
                                            .padding(vertical = 12.dp),
                                    )
                                    // Tapping a label stores that reason in pickState, which moves
                                    // the sheet to stage 1; a divider follows each row.
                                    HorizontalDivider(color = colors.surfaceVariant)
                                }
                            }
                        }
                    }
                    1 -> {
                        // When Back fades stage 1 out, pickState is already null, so this branch
                        // draws nothing instead of failing.
                        val reason = pickState.value ?: return@Column
                        // Tapping the summary clears the pick and returns to the list. The note,
                        // block and notify states are left as they are, so picking again shows the
                        // earlier values.
                        Box(Modifier.clickable { pickState.value = null }) {
                            ReasonRow(reason = reason, colors = colors)
                        }
                        // An edit longer than 1000 characters is dropped whole, so a paste that
                        // would exceed the cap leaves the note unchanged rather than truncating
                        // it.
                        OutlinedTextField(
                            value = noteState.value,
                            onValueChange = { if (it.length <= 1000) noteState.value = it },
                            modifier = Modifier.fillMaxWidth().padding(top = 10.dp).height(140.dp),
                            placeholder = { Text("What should we look at?") },
                        )
                        NoteCounter(noteState)
                        // The notice appears only when the picked reason's routes contain the
                        // string "emergency".
                        if ("emergency" in reason.routes)
                            EmergencyNotice(colors)
                        Row(Modifier.padding(top = 10.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                            // The tick is kept in blockState, which submitReport sends as
                            // blockAfter.
                            Checkbox(checked = blockState.value,
                                onCheckedChange = { blockState.value = it })
                            Column(Modifier.width(4.dp).weight(1f)) {
                                // The label falls back to "them" when the target has no owner
                                // name.
                                Text("Block ${target.ownerName ?: "them"} too",
                                    color = colors.onSurface)
                                Text("They won't be able to see your profile or message you.",
                                    color = colors.onSurfaceVariant,
                                    style = MaterialTheme.typography.labelSmall)
                            }
                        }
                        Row(Modifier.padding(top = 10.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                            // This state is sent as notifyProviders.
                            Checkbox(checked = notifyState.value,
                                onCheckedChange = { notifyState.value = it })
                            Column(Modifier.width(4.dp).weight(1f)) {
                                Text("Notify the video provider too", color = colors.onSurface)
                                Text("For video evidence only. Learn more at northwind.example/reports",
                                    color = colors.onSurfaceVariant,
                                    style = MaterialTheme.typography.labelSmall)
                            }
                        }
                        Row(
                            Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 8.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Back clears the pick, just like tapping the reason row.
                            Text("Back", color = colors.onSurfaceVariant,
                                modifier = Modifier.clickable { pickState.value = null }
                                    .padding(vertical = 10.dp, horizontal = 4.dp))
                            // Send is enabled only with a non-blank note and no send in flight;
                            // the colour uses the same test, so the disabled look matches.
                            Text("Send report",
                                color = if (noteState.value.isNotBlank() &&
                                    !sendingState.value) colors.primary
                                else colors.onSurfaceVariant,
                                fontWeight = FontWeight.SemiBold,
                                modifier = Modifier.clickable(
                                    enabled = noteState.value.isNotBlank() &&
                                        !sendingState.value,
                                ) {
                                    // This guards against a second tap that lands before
                                    // recomposition applies enabled = false.
                                    if (sendingState.value) return@clickable
                                    // The flag is set before launching so the button disables at
                                    // once; submitReport resets it to false on both success and
                                    // failure.
                                    sendingState.value = true
                                    scope.launch {
                                        submitReport(
                                            target = target,
                                            reason = reason,
                                            noteState = noteState,
                                            blockState = blockState,
                                            notifyState = notifyState,
                                            onSent = onSent,
                                            doneState = doneState,
                                            context = context,
                                            sendingState = sendingState,
                                        )
                                    }
                                }.padding(vertical = 10.dp, horizontal = 4.dp))
                        }
                    }
                    2 -> {
                        // This is the same guard as in stage 1, for a fade after doneState has
                        // been cleared.
                        val sent = doneState.value ?: return@Column
                        Text("Report sent", fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium,
                            modifier = Modifier.padding(vertical = 12.dp))
                        StepsContent(sent, target)
                        // Undo is offered only when the send result reports a block, and the
                        // caller's onBlocked does the undoing.
                        if (sent.blocked) Text("Undo", color = colors.primary,
                            modifier = Modifier.clickable { onBlocked() }.padding(vertical = 16.dp))
                        Text("Done",
                            color = colors.primary,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.fillMaxWidth().clickable {
                                // Dismissal is left to the caller; nothing here resets the sheet's
                                // states.
                                onDismiss()
                            }.padding(vertical = 16.dp))
                    }
                }
            }
        }
    }
}
