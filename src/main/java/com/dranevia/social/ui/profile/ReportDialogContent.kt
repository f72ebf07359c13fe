/*
 * Supplies the composable content of a report dialog's send control, drawn through T3_2.k with a
 * callback, the enabled flag reason.value != null and reportDialogLabel(). The callback runs
 * sendReport, which passes the chosen reason and details to onSend and then calls onDismiss.
 *
 * Renders a report form whose state lives in two caller-owned MutableState holders: a
 * single-choice list of reasons writes the chosen option into reason, and a free-text field writes
 * into details, so both values survive recomposition outside this function.
 */
package com.dranevia.social.ui.profile

import M0.T3_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

internal class ReportDialogContent(
    private val onSend: Function2<String, String, Unit>,
    private val onDismiss: Function0<Unit>,
    private val reason: MutableState<String?>,
    private val details: MutableState<String>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Send button, enabled once a reason is picked
        T3_2.k(
            { sendReport(onSend, onDismiss, reason, details) },
            null,
            reason.value != null,
            null,
            null,
            null,
            null,
            null,
            null,
            reportDialogLabel(),
            composer,
            805306368,
            506,
        )
    }

    /**
     * Requires reason.value to be non-null, because !! throws NullPointerException otherwise. The
     * enabled argument above uses the same check.
     */
    private fun sendReport(
        onSend: Function2<String, String, Unit>,
        onDismiss: Function0<Unit>,
        reason: MutableState<String?>,
        details: MutableState<String>,
    ) {
        val reportReason = reason.value!!
        onSend.invoke(reportReason, details.value)
        // onDismiss runs only after onSend returns normally, so an exception from onSend leaves
        // the dialog open.
        onDismiss.invoke()
    }
}

/**
 * Selection is exclusive only because every radio button compares against the same reason value; a
 * reason matching no option leaves none selected.
 */
@Composable
internal fun ReportDialogContent(
    reason: MutableState<String>,
    details: MutableState<String>,
) {
    // The height cap with vertical scrolling keeps a long reason list from pushing the text field
    // out of view; content beyond 420dp scrolls.
    Column(
        modifier = Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both the whole row and its radio button set the same value, so tapping the label text
        // also selects the option.
        REPORT_REASONS.forEach { option ->
            Row(
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { reason.value = option }
                    .padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = reason.value == option, onClick = { reason.value = option })
                Text(option)
            }
        }
        Spacer(Modifier.height(8.dp))
        // A paste of 1200 characters keeps only its first 1000, so the field never holds more.
        OutlinedTextField(
            value = details.value,
            // Details are capped at 1000 characters.
            onValueChange = { details.value = it.take(1000) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Additional details (optional)") },
            minLines = 2,
        )
    }
}
