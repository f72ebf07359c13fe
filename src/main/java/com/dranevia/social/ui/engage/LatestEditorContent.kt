/*
 * Renders the form that edits one app's latest-release record and saves it through EngageApi. The
 * caller owns every MutableState, so each field writes a cleaned-up value back into its holder,
 * and Save reads the current values when it runs. busy is set before the request is launched and
 * cleared after it finishes, whatever the outcome; while it is true, Save stays disabled.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Latest-version editor body.
 *
 * Contains the "Latest: …" summary line, app version name field, app version code field,
 * download URL field, changelog field, required-update toggle,
 * and the Save button.
 */
@Composable
internal fun LatestEditorContent(
    latest: EngLatest?,
    app: String,
    appLabel: String,
    versionName: MutableState<String>,
    latestCode: MutableState<String>,
    url: MutableState<String>,
    notes: MutableState<String>,
    required: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    scope: CoroutineScope,
    context: Context,
    onSaved: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(vertical = 10.dp),
    ) {
        // When latest is null the line says "Not set yet". Otherwise a record named 2.1 with code
        // 21 and required set reads "Latest: <label> 2.1 (code 21) · required · set …", with the
        // time passed through fmt.
        Text(
            if (latest == null) {
                "Not set yet"
            } else {
                "Latest: $appLabel ${latest.name} (code ${latest.code})" +
                    (if (latest.required) " · required" else "") +
                    " · set ${fmt(latest.at)}"
            },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        // Input is cut to 20 characters. The hint example depends on whether app equals "sonar".
        Field(
            versionName.value,
            { versionName.value = it.take(20) },
            "Version name (e.g. ${if (app == "sonar") "2.1" else "1.5"})",
        )
        // Non-digits are dropped and the result is capped at six digits, so typing "v1.2.3" stores
        // "123". The largest value, 999999, always parses as a Long.
        Field(
            latestCode.value,
            { latestCode.value = it.filter { c -> c.isDigit() }.take(6) },
            "Version code",
            number = true,
        )
        // Leading and trailing whitespace is stripped on every edit, so a space typed at the end
        // disappears at once.
        Field(url.value, { url.value = it.trim() }, "Download page")
        // Capped at 1000 characters and allows several lines.
        Field(
            notes.value,
            { notes.value = it.take(1000) },
            "What's new (shown in the banner / notification)",
            singleLine = false,
        )
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label column the remaining width, so the switch stays at the
            // row's end.
            Column(Modifier.weight(1f)) {
                Text("Required", style = MaterialTheme.typography.titleSmall)
                Text(
                    "Older versions show a blocking \u201cUpdate\u201d screen",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Switch(checked = required.value, onCheckedChange = { required.value = it })
        }
        // An empty code, "0" or "000" parses to zero or null and blocks saving. The URL and notes
        // may be empty.
        val canSave = !busy.value &&
            versionName.value.isNotBlank() &&
            (latestCode.value.toLongOrNull() ?: 0L) > 0
        Row(Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
            PillButton(
                text = "Save",
                enabled = canSave,
                height = 40.dp,
                onClick = {
                    busy.value = true
                    scope.launch {
                        // Any exception from putLatest becomes a failure and is shown as a toast;
                        // onSaved runs only on success.
                        runCatching {
                            EngageApi.putLatest(
                                app, latestCode.value.toLongOrNull() ?: 0,
                                versionName.value, url.value, notes.value, required.value,
                            )
                        }.onSuccess { toast(context, "Saved"); onSaved() }
                            .onFailure { toast(context, it.friendly()) }
                        // Runs after either outcome, which re-enables Save.
                        busy.value = false
                    }
                },
            )
        }
    }
}
