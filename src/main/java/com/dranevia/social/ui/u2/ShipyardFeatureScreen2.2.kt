/*
 * Renders the admin page for one feature record inside a Compose column, reading every control's
 * state from the map in fState. Writes go through helpers such as patchFeature and the toggle
 * composables. Each is handed the scope, context, busyState and fState, so the screen itself only
 * builds rows and flips caller-owned flags such as addLogState. Nothing below the loading check
 * runs until fState holds a record.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.NoteAdd
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

/**
 * One beta's page — rollout, switches, the cohort, the changelog.
 * `f` holds the whole record.
 */
@Composable
internal fun ColumnScope.ShipyardFeatureScreen2(
    all: DevLoaded<p6.y_2>,
    id: String,
    hist: DevLoaded<List<Map<String, Any?>>>,
    fState: MutableState<Map<String, Any?>?>,
    editDescState: MutableState<String>,
    scope: CoroutineScope,
    ctx: Context,
    confirmMaydayState: MutableState<Boolean>,
    busyState: MutableState<Boolean>,
    devsState: MutableState<List<Map<String, Any?>>>,
    addLogState: MutableState<Boolean>,
) {
    val f = fState.value
    // Until a record exists, the load box for the whole list is shown with the missing-feature
    // content. Returning early keeps every lookup below on a non-null map.
    if (f == null) {
        DevLoadBox(all) { ShipyardFeatureMissing() }
        return
    }
    // Only the first character is uppercased, so "chat" becomes "Chat". A missing app renders as
    // "null" in the note because the template prints the null.
    val app = str(f["app"])
        ?.replaceFirstChar { it.uppercase() }
    DevNote("$app · ${str(f["id"])}")

    // Description
    DevSection { EnableEditing(f, editDescState) }

    // Mayday — ABOVE the release switch, always. Off beats on.
    DevHeader("Release")
    // The subtitle tests f["killed"] == true, so a missing or non-Boolean value reads as off.
    DevRow(
        title = "Mayday (emergency off)",
        subtitle = if (f["killed"] == true)
            "ON — the feature is off for everyone, even you and old app versions"
        else "Turns it off everywhere at once, whatever else is set",
        trailing = { ToggleMayday(f, scope, id, ctx, confirmMaydayState, busyState, fState) },
    )

    // Release to everyone
    DevRow(
        title = "Release to everyone",
        subtitle = "Every account gets it (Mayday still wins)",
        trailing = { ToggleRelease(f, scope, id, ctx, busyState, fState) },
    )

    // Gradual release — seeded from the saved percentage, kept while
    // you drag, reset when the saved percentage changes
    val percent = remember(f["pct"]) {
        // The stored value goes through devNum and becomes the slider's starting Float.
        mutableFloatStateOf(devNum(f["pct"]).toFloat())
    }
    Column(Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Gradual release",
                Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                "${percent.floatValue.roundToInt()}% of people",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        Text(
            "The same people stay in as the number grows (a stable hash of account + feature).",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // steps = 19 over 0..100 gives 21 positions, 0, 5, … 100, matching the snapping in
        // onValueChange. For example, a raw 37 becomes 37 / 5 = 7.4, rounds to 7, and lands on 35,
        // while 38 gives 7.6, which lands on 40.
        Slider(
            value = percent.floatValue,
            // Snaps to steps of 5
            onValueChange = { percent.floatValue = (it / 5f).roundToInt() * 5f },
            valueRange = 0f..100f,
            steps = 19,
        )
        // Only offer to save once the slider differs from the saved value
        if (percent.floatValue.roundToInt() != devNum(f["pct"])) {
            Row {
                // The rounded slider value is both the saved pct and the number in the message, so
                // dragging to 35 sends {"pct": 35} with "Now 35%".
                TextButton(onClick = {
                    patchFeature(
                        scope, busyState, id, ctx, fState,
                        mapOf("pct" to percent.floatValue.roundToInt()),
                        "Now ${percent.floatValue.roundToInt()}%",
                    )
                }) {
                    SaveRolloutLabel(percent)
                }
            }
        }
    }

    // The cohort — who actually has it right now, and can be revoked
    DevHeader("Developers testing it")
    val devGrants = list(f["grants"])
    // Grants without a uid add null to the set. Rows with a null uid are skipped below, so such a
    // grant never matches a row.
    val grantedUids = devGrants.map { str(map(it)["uid"]) }.toSet()
    if (devsState.value.isEmpty()) DevNote("No accounts have developer access yet. Give it in Owner Console → Access.")

    // Every known developer gets a row whether granted or not. The toggle gets grantedUids to
    // decide which side it shows.
    for (d in devsState.value) {
        val uid = str(d["uid"])
        if (uid != null) {
            // A blank or missing name falls back to the handle
            val name = str(d["name"])?.takeIf { !it.isBlank() }
                ?: ("@" + str(d["username"]))

            // The subtitle always adds "@", so a missing username shows as "@null", and so does
            // the fallback title.
            DevRow(
                title = name,
                subtitle = "@" + str(d["username"]),
                trailing = { ToggleGrantorLocal(grantedUids, uid, scope, id, ctx, d, busyState, fState) },
            )
        }
    }

    // Changelog — dated
    DevHeader("Changelog")
    DevRow(
        title = "Add an entry",
        subtitle = "Developers see it next to the beta",
        icon = Icons.Rounded.NoteAdd,
        onClick = { addLogState.value = true },
    )

    // Entries are shown in stored order. A missing text gives an empty title, and the date comes
    // from devWhen on the numeric at field.
    for (e in list(f["changelog"]).map { map(it) }) {
        val text = str(e["text"]) ?: ""
        val whenText = devWhen(devNum(e["at"]))
        val by = str(e["by"])
        // With by present the subtitle reads like "<date> · @dev". Otherwise it is the date alone.
        val byText = if (by != null) " · @".plus(by) else ""
        DevRow(
            title = text,
            subtitle = "$whenText$byText",
            trailing = { LaunchDeleteChangelog(scope, id, e, ctx, fState) },
        )
    }

    DevHeader("Soundings")
    // The count comes from devNum on the feedback field. Tapping opens the soundings view for this
    // feature id.
    DevRow(
        title = "${devNum(f["feedback"])} comments from developers",
        subtitle = "Open the feedback board for this beta",
        icon = a.a_2.o(),
        onClick = { DevApp.open("soundings", id) },
    )

    DevHeader("History")
    // History has its own loaded state, so it can be pending or fail while the rest of the page is
    // shown.
    DevLoadBox(hist) { ShipyardHistory(it) }
}
