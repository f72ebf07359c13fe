/*
 * Shows developer-facing account and device facts as labelled rows and lets the user copy them.
 * The composable builds one list of key/value pairs from DevApp state, the loaded MeResponse,
 * build info and the server URL. It hands that list to AccountInfoSection for display and reuses
 * the same list for the copy button, so the copied text matches what is shown.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Api
import com.dranevia.social.data.Server

// ---------------------------------------------------------------------------
// Section: Account
// ---------------------------------------------------------------------------
class AccountInfoScaffold(
    private val me: DevLoaded<MeResponse?>,
    private val ctx: Context,
) {
    @Composable
    operator fun invoke() {
        val role = DevApp.role
        // A missing or still-null response falls back to an empty map, which the access row then
        // shows as "…" while loading and "-" afterwards.
        val access = me.value?.let { Api.map(it, "access") } ?: emptyMap()
        // Blank perms read "defaults" and no enabled betas read "none"; "local off" keeps only
        // switches set to false, so {a=true, b=false} gives "b".
        val rows = listOf(
            "uid" to (DevApp.uid ?: "-"),
            "username" to "@${DevApp.username ?: "-"}",
            "access" to (if (access.isEmpty()) (if (me.loading) "…" else "-") else access.entries.joinToString(transform = Companion::formatAccessEntry)),
            "role" to role.role,
            "suspended" to role.suspended.toString(),
            "perms" to role.perms.entries.joinToString(transform = Companion::formatPermEntry).ifBlank { "defaults" },
            "betas on" to DevApp.enabledBetas().sorted().joinToString(", ").ifBlank { "none" },
            "local off" to DevApp.localBetaSwitches().filterValues { !it }.keys.joinToString(", ").ifBlank { "none" },
            "app" to "Ripple ${DevApp.version} (${DevApp.build})",
            "android" to "API ${Build.VERSION.SDK_INT} · ${Build.MANUFACTURER} ${Build.MODEL}",
            "api" to Server.apiUrl,
            "emulator" to DevApp.emulator.toString(),
            "periscope" to DevKit.overlay.toString(),
        )
        DevSection {
            AccountInfoSection(rows)()
        }
        DevNote("“access” is what the server lets this account use (developer access is separate from the Developer badge).")
        // Tap-to-copy the full account summary.
        Column(Modifier.padding(8.dp)) {
            // The click uses the rows built in this composition, so it copies the values as of the
            // last recomposition.
            Button(onClick = { AccountInfoScaffold.copyAccountInfo(ctx, rows) }) {
                Text(
                    "Copy account info",
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }

    private companion object {
        fun formatAccessEntry(entry: Map.Entry<String, Any?>): CharSequence = "${entry.key}=${entry.value}"
        fun formatPermEntry(entry: Map.Entry<String, Any?>): CharSequence = "${entry.key}=${entry.value}"

        fun copyAccountInfo(ctx: Context, rows: List<Pair<String, String>>) {
            // Each pair becomes "key: value" on its own line, so uid paired with "42" gives "uid:
            // 42".
            val text = rows.joinToString("\n", transform = { "${it.first}: ${it.second}" })
            devCopy(ctx, "Account", text)
        }
    }
}
