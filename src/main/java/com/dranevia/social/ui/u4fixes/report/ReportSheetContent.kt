/*
 * Renders the report sheet as a pure function of a step index and a set of MutableState holders
 * owned by the caller, so every user action is a state write. Tapping a reason writes it into
 * pick. The details step reads pick and collects note, block and notify, then sends them through
 * ReportApi.send on the caller's scope, stores the result in done and calls onSent. The sent step
 * reads done and finishes through onBlocked and onDismiss, or leaves for the my-reports route.
 * This code never changes step; moving between steps is left to whoever passes it in.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Block
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.TaskAlt
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.PillButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Content of the report sheet for one step: 0 = pick a reason, 1 = details, anything else = sent. */
@Composable
private fun ReportSheetContent(step: Int, what: String, target: ReportTarget, colorScheme: ColorScheme, reasons: MutableState<List<Reason>>, pick: MutableState<Reason?>, scope: CoroutineScope, onSent: () -> Unit, context: Context, note: MutableState<String>, block: MutableState<Boolean>, notify: MutableState<Boolean>, sending: MutableState<Boolean>, done: MutableState<ReportApi.Sent?>, onBlocked: () -> Unit, onDismiss: () -> Unit) {
    when (step) {
        0 -> Column {
            Text(text = "Report this $what", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(4.dp))
            // With ownerName "Sam" this reads "Sam won’t know it was you"; with a null ownerName
            // it falls back to "They won’t".
            Text(text = "Your report is private. ${target.ownerName?.let { "$it won’t" } ?: "They won’t"} know it was you.", color = colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            // A blank preview is treated like a missing one, so no empty preview card is drawn.
            val preview = target.preview?.takeIf { it.isNotBlank() }
            if (preview != null) Preview(preview)
            Spacer(Modifier.height(12.dp))
            Text(text = "Why are you reporting it?", color = colorScheme.onSurfaceVariant, style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.height(4.dp))
            // An empty list is read as still loading. The spinner shows, and the loop below then
            // draws no rows, so there is no separate "no reasons" state.
            if (reasons.value.isEmpty()) {
                Box(modifier = Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(modifier = Modifier.size(28.dp))
                }
            }
            reasons.value.forEachIndexed { i, r ->
                if (i > 0) HorizontalDivider(modifier = Modifier.padding(start = 52.dp), color = colorScheme.outlineVariant.copy(alpha = 0.4f))
                // A tap only records the choice in pick; showing the details step depends on step,
                // which is not changed here.
                Row(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).clickable { pick.value = r }.padding(horizontal = 4.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Reasons whose id is in ReportApi.urgent get error-coloured badges; every
                    // other reason gets the neutral container colour.
                    val urgent = ReportApi.urgent.contains(r.id)
                    Box(modifier = Modifier.size(36.dp).clip(CircleShape).background(if (urgent) colorScheme.errorContainer else colorScheme.surfaceContainerHighest), contentAlignment = Alignment.Center) {
                        Icon(imageVector = iconFor(r.id), contentDescription = null, modifier = Modifier.size(20.dp), tint = if (urgent) colorScheme.onErrorContainer else colorScheme.onSurfaceVariant)
                    }
                    Spacer(Modifier.width(12.dp))
                    Text(text = r.label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                    Icon(imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight, contentDescription = null, tint = colorScheme.onSurfaceVariant)
                }
            }
        }
        1 -> Column {
            val picked = pick.value
            // If pick is null, this step renders an empty column.
            if (picked != null) {
                Text(text = "Report this $what", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(12.dp))
                // Tapping the chip clears pick, so this whole block disappears until a reason is
                // set again.
                Surface(onClick = { pick.value = null }, shape = RoundedCornerShape(50), color = colorScheme.secondaryContainer) {
                    Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(imageVector = iconFor(picked.id), contentDescription = null, modifier = Modifier.size(18.dp), tint = colorScheme.onSecondaryContainer)
                        Spacer(Modifier.width(8.dp))
                        Text(text = picked.label, color = colorScheme.onSecondaryContainer)
                    }
                }
                // These three ids are matched directly and do not depend on ReportApi.urgent, so
                // the safety notice and the red badges can differ for the same reason.
                if (picked.id == "self_harm" || picked.id == "child" || picked.id == "violence") {
                    Spacer(Modifier.height(12.dp))
                    Surface(shape = RoundedCornerShape(14.dp), color = colorScheme.errorContainer.copy(alpha = 0.55f)) {
                        Text(text = "If someone is in immediate danger, contact local emergency services.", modifier = Modifier.padding(12.dp), color = colorScheme.onErrorContainer, style = MaterialTheme.typography.bodyMedium)
                    }
                }
                Spacer(Modifier.height(14.dp))
                OutlinedTextField(
                    value = note.value,
                    onValueChange = { note.value = it.take(1000) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Add details (optional)") },
                    supportingText = { Text("${note.value.length}/1000") },
                    minLines = 3,
                    shape = RoundedCornerShape(14.dp)
                )
                // Blocking is only offered when there is someone to block.
                if (target.ownerId != null || target.kind == "ask" || target.kind == "question") {
                    // An ask or question with no owner name gets "the person who asked"; any other
                    // kind without a name gets "them".
                    val ownerName = target.ownerName ?: if (target.kind != "ask" && target.kind != "question") "them" else "the person who asked"
                    Toggle(Icons.Rounded.Block, "Also block $ownerName", "They can’t message you or see what you share. They aren’t told.", block.value, { block.value = it })
                }
                Toggle(Icons.Rounded.Notifications, "Tell me what happens", "We’ll send you a notification when a moderator has reviewed it.", notify.value, { notify.value = it })
                Spacer(Modifier.height(16.dp))
                // The sending label takes priority, so while a request is in flight the button
                // reads "Sending…" even when block is on.
                PillButton(text = if (sending.value) "Sending…" else if (block.value) "Block and report" else "Send report", onClick = {
                    if (!sending.value) {
                        sending.value = true
                        scope.launch {
                            try {
                                // done is written before onSent runs, so the sent step already has
                                // a result to show. onSent is reached only when send returns
                                // normally.
                                done.value = ReportApi.send(target, picked.id, note.value, block.value, notify.value)
                                onSent()
                            } catch (e: Exception) {
                                // On failure, done and the form fields stay as they were, so the
                                // user can press the button again.
                                Toast.makeText(context, "Couldn’t send the report", Toast.LENGTH_SHORT).show()
                            } finally {
                                // Runs after both success and failure, so the button always
                                // re-enables.
                                sending.value = false
                            }
                        }
                    }
                }, modifier = Modifier.fillMaxWidth(), enabled = !sending.value)
            }
        }
        else -> Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            val d = done.value
            // The sent step renders nothing until done holds a result.
            if (d != null) {
                Spacer(Modifier.height(8.dp))
                Box(modifier = Modifier.size(72.dp).clip(CircleShape).background(colorScheme.primaryContainer), contentAlignment = Alignment.Center) {
                    Icon(imageVector = Icons.Rounded.TaskAlt, contentDescription = null, modifier = Modifier.size(38.dp), tint = colorScheme.onPrimaryContainer)
                }
                Spacer(Modifier.height(14.dp))
                // d.already changes only the heading. The server's message below is shown either
                // way.
                Text(text = if (d.already) "You already reported this" else "Thanks for letting us know", fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(6.dp))
                Text(text = d.message, color = colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(18.dp))
                Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp), color = colorScheme.surfaceContainerHighest) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        // The footer depends on the blocked flag in the result rather than the
                        // local block toggle.
                        Text(text = if (d.blocked) "${target.ownerName ?: "They"} can’t reach you anymore." else "A moderator will review it.", style = MaterialTheme.typography.bodyMedium)
                    }
                }
                Spacer(Modifier.height(18.dp))
                // onBlocked runs only for a result with blocked set, and always before onDismiss.
                PillButton(text = "Done", onClick = {
                    if (d.blocked) onBlocked()
                    onDismiss()
                }, modifier = Modifier.fillMaxWidth())
                // Dismisses the sheet and then opens the list of the user's own reports.
                TextButton(onClick = { openMyReports(onDismiss) }) { Text("See my reports") }
            }
        }
    }
}

/**
 * Calls onDone before navigating, so the sheet is dismissed before the "u4r/mine" route is pushed.
 */
private fun openMyReports(onDone: () -> Unit) {
    onDone()
    Nav.navigate("u4r/mine")
}
