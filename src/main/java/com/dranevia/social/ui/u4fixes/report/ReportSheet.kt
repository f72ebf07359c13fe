/*
 * The report sheet that posts, profiles, shorts and games open for a ReportTarget. It loads the
 * reasons for the target's kind, holds the sheet's state and draws ReportSheetBody in a bottom
 * sheet; onSent runs after a report is sent, onBlocked when the reporter also blocked.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.dranevia.social.ui.u4.ModalBottomSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportSheet(target: ReportTarget, onDismiss: () -> Unit, onSent: () -> Unit = {}, onBlocked: () -> Unit = {}) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Null while the reasons load.
    val reasons = remember { mutableStateOf<List<Reason>?>(null) }
    val pick = remember { mutableStateOf<Reason?>(null) }
    val note = remember { mutableStateOf("") }
    val block = remember { mutableStateOf(false) }
    val notify = remember { mutableStateOf(false) }
    val sending = remember { mutableStateOf(false) }
    val done = remember { mutableStateOf<ReportApi.Sent?>(null) }
    LaunchedEffect(target.kind) { reasons.value = ReportApi.reasons(target.kind) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        ReportSheetBody(done, pick, ReportApi.label(target.kind), target, MaterialTheme.colorScheme, reasons, scope, onSent,
            context, note, block, notify, sending, onBlocked, onDismiss)
    }
}
