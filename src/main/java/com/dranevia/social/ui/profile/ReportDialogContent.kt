/*
 * Supplies the composable content of a report dialog's send control, drawn through T3_2.k with a
 * callback, the enabled flag reason.value != null and reportDialogLabel(). The callback runs
 * sendReport, which passes the chosen reason and details to onSend and then calls onDismiss.
 */
package com.dranevia.social.ui.profile

import M0.T3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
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
