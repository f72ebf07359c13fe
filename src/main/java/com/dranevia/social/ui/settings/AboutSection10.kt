/*
 * Shows a fixed line of library credits and then one tappable row for each licence file name.
 * Tapping a row reads that file from the app's assets under licenses/ and stores a pair of file
 * name and text in the shared dialog state. AboutSection11Part2 clears that same state back to
 * null.
 */
package com.dranevia.social.ui.settings

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AboutSection10(
    files: List<String>,
    ctx: Context,
    dialog: MutableState<Pair<String, String>?>,
) {
    // The height is capped at 460dp so a long file list scrolls inside this column instead of
    // growing past it.
    Column(Modifier.heightIn(max = 460.dp).verticalScroll(rememberScrollState())) {
        Text(
            "Libraries: AndroidX, Jetpack Compose, Material Components, Media3, CameraX, WorkManager, OkHttp, Coil, kotlinx — Apache License 2.0.",
            Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.bodySmall
        )
        for (f in files) {
            // For example, "Inter-OFL.txt" becomes "Inter (SIL OFL 1.1)", and "Apache-2.0.txt"
            // becomes "Apache-2.0".
            val label = f.removeSuffix(".txt").replace("-OFL", " (SIL OFL 1.1)")
            Text(
                label,
                Modifier
                    .fillMaxWidth()
                    .clickable { loadLicense(ctx, dialog, f) }
                    .padding(vertical = 12.dp),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

// Opens the licence text from the assets; a file that cannot be read shows as empty text.
private fun loadLicense(context: Context, dialog: MutableState<Pair<String, String>?>, file: String) {
    val text: String? = try {
        // use closes the reader even when readText throws, and then the catch turns the failure
        // into null.
        context.assets.open("licenses/" + file).bufferedReader(Charsets.UTF_8).use { it.readText() }
    } catch (th: Throwable) {
        null
    }
    val v: String = text ?: ""
    // The first value of the pair is the raw file name, suffix included, not the cleaned-up label
    // shown in the list.
    dialog.value = Pair(file, v)
}
