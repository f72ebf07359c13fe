/*
 * Builds the screens and modifiers for a set of beta features: an editor for text snippets kept in
 * Snippets, per-beta option panels, and a drawing modifier that greys out content during the
 * wind-down hours held by WindDown. The editor and option panels read from and write straight to
 * those two stores. They keep a local Compose copy of what they show and refresh it after each
 * write. U5bBetaOptions picks its panel by matching the beta id string, and the snippets panel
 * navigates to the route u5b/snippets. The windDown modifier polls WindDown.activeNow() once a
 * minute and adds the greyscale layer only while it reports true.
 */
package com.dranevia.social.ui.u5b

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.BackBar
import kotlinx.coroutines.delay

/** Snippets editor. Type ;key in a chat and it expands on send.
 *  Add with the save button, delete with the icon next to each snippet. */
@Composable
fun SnippetsScreen() {
    // A snapshot state list copied from Snippets.all(), so the LazyColumn recomposes when it
    // changes. It is not linked to the store, so it is cleared and refilled by hand after every
    // put or remove.
    val list = remember { mutableStateListOf<Snippets.Snip>().apply { addAll(Snippets.all()) } }
    var key by remember { mutableStateOf("") }
    var text by remember { mutableStateOf("") }
    Scaffold(topBar = { BackBar("Snippets") }) { pad ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(pad), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            item {
                Text("Type ;shortcut in a chat message and it turns into the saved text when you send it.", style = MaterialTheme.typography.bodyMedium)
                // take(20) keeps only the first 20 characters of whatever is typed or pasted; the
                // text field below does the same with 500.
                TextField(value = key, onValueChange = { key = it.take(20) }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Shortcut (letters and digits)") }, singleLine = true)
                TextField(value = text, onValueChange = { text = it.take(500) }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Text it stands for") }, minLines = 2)
                PillButton("Save snippet", {
                    // Writes the snippet, empties both fields, then rebuilds list from the store
                    // so a new or replaced entry shows. The button is enabled only while both key
                    // and text contain a non-blank character.
                    Snippets.put(key, text); key = ""; text = ""; list.clear(); list.addAll(Snippets.all())
                }, Modifier.padding(top = 8.dp), enabled = key.isNotBlank() && text.isNotBlank())
                Text("Your snippets", style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 12.dp))
                if (list.isEmpty()) Text("None yet.", style = MaterialTheme.typography.bodySmall)
            }
            // Compose requires item keys within a LazyColumn to be unique, so each key may appear
            // at most once in Snippets.all().
            items(list, key = { it.key }) { s ->
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(MaterialTheme.colorScheme.surfaceContainerLowest).padding(start = 14.dp)) {
                    Column(modifier = Modifier.weight(1f).padding(vertical = 10.dp)) {
                        Text(";${s.key}", fontWeight = FontWeight.SemiBold)
                        Text(s.text, maxLines = 2, style = MaterialTheme.typography.bodySmall)
                    }
                    // Removes from the store first and then refills list, so this row is gone on
                    // the next composition.
                    IconButton(onClick = { Snippets.remove(s.key); list.clear(); list.addAll(Snippets.all()) }) {
                        Icon(Icons.Default.Delete, "Delete snippet ;${s.key}")
                    }
                }
            }
        }
    }
}

/** Extra UI shown under a beta in the catalog: a short explainer, the
 *  wind-down hour pickers, or a button into the snippets editor.
 *  Shows nothing for other ids. */
@Composable
fun U5bBetaOptions(id: String) {
    // Ids not listed here match no branch, and since there is no else the panel emits nothing.
    when (id) {
        "ripple.camera_pro" -> Text(
            "In the camera: tap to focus, drag the sun up or down for " +
                "exposure, long-press the ring to lock focus and exposure.",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.bodySmall,
        )
        "ripple.read_aloud" -> Text(
            "Long-press a chat message → Read aloud. Uses your phone's own voice.",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.bodySmall,
        )
        "ripple.link_cleaner" -> Text(
            "On: links you send in chats lose utm_*, fbclid, gclid and " +
                "similar tracking parameters. A small note tells you when it removed something.",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.bodySmall,
        )
        // Wind-down window: pick bedtime and wake hour
        "ripple.wind_down" -> {
            // Both hours are remembered once from WindDown. Each chip click updates the local
            // value that drives the highlight and persists it with setBed or setWake. If a stored
            // hour is not among the chips, none shows as selected.
            var bed by remember { mutableStateOf(WindDown.bed()) }
            var wake by remember { mutableStateOf(WindDown.wake()) }
            Text("Bedtime", style = MaterialTheme.typography.labelLarge, modifier = Modifier.padding(start = 16.dp, top = 8.dp))
            Row(modifier = Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // 0 is midnight and comes last, so the row reads 8 pm, 9 pm, 10 pm, 11 pm, 12 am.
                for (h in intArrayOf(20, 21, 22, 23, 0)) {
                    FilterChip(selected = bed == h, onClick = { bed = h; WindDown.setBed(h) }, label = { Text(hourLabel(h)) })
                }
            }
            Text("Back to colour at", style = MaterialTheme.typography.labelLarge, modifier = Modifier.padding(start = 16.dp, top = 4.dp))
            Row(modifier = Modifier.padding(horizontal = 12.dp).padding(bottom = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for (h in intArrayOf(5, 6, 7, 8)) {
                    FilterChip(selected = wake == h, onClick = { wake = h; WindDown.setWake(h) }, label = { Text(hourLabel(h)) })
                }
            }
        }
        // Snippets editor entry
        "ripple.snippets" -> {
            // Counted from Snippets.all() each time this panel composes.
            val n = Snippets.all().size
            Text("Type ;shortcut in a chat and send. $n saved.",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = MaterialTheme.typography.bodySmall)
            PillButton("Edit snippets", {
                Nav.navigate("u5b/snippets")
            }, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), neutral = true)
        }
    }
}

/**
 * Turns a 0 to 23 hour into 12-hour text: 0 gives 12 am, 7 gives 7 am, 12 gives 12 pm and 23 gives
 * 23 - 12 = 11 pm.
 */
private fun hourLabel(h: Int): String = when {
    h == 0 -> "12 am"
    h < 12 -> "$h" + " am"
    h == 12 -> "12 pm"
    else -> "${h - 12} pm"
}

/** While the wind-down window is active, draws whatever this modifier is
 *  attached to in greyscale under an 18% black veil. Otherwise returns
 *  this unchanged (saveLayer is not free). The active state is re-read
 *  once a minute through produceState. */
@Composable
fun Modifier.windDown(): Modifier {
    // Re-check once a minute so the overlay turns on and off without the
    // user having to interact.
    val active by produceState(initialValue = WindDown.activeNow()) {
        // Runs inside the produceState coroutine, which is cancelled when the modifier leaves
        // composition, so the endless loop stops then. The first pass repeats the initial value;
        // later ones flip active at most about a minute after the window starts or ends.
        while (true) {
            value = WindDown.activeNow()
            delay(60_000L)
        }
    }
    // When inactive the receiver is returned as is, so no layer or veil is drawn.
    if (!active) return this
    // Saturation-0 colour matrix (greyscale) built by hand.
    return this.drawWithContent {
        // ColorMatrix reads m as four rows of five: red, green, blue and alpha outputs, each a
        // weighted sum of input R, G, B and A plus an offset. Setting m[18] to 1 copies alpha
        // through unchanged.
        val m = FloatArray(20)
        java.util.Arrays.fill(m, 0f)
        m[0] = 1f; m[6] = 1f; m[12] = 1f; m[18] = 1f
        val saturate = 1f - 0.0f
        // saturate is 1 here, so the weights stay as written, and all three colour rows get the
        // same weights. Pure red (1,0,0) becomes 0.213 in every channel, a dark grey. The weights
        // sum to 1.0, so white stays white.
        val lr = 0.213f * saturate
        val lg = 0.715f * saturate
        val lb = 0.072f * saturate
        m[0] = lr + 0f; m[1] = lg; m[2] = lb
        m[5] = lr; m[6] = lg + 0f; m[7] = lb
        m[10] = lr; m[11] = lg; m[12] = lb + 0f
        val paint = Paint().apply { colorFilter = ColorFilter.colorMatrix(ColorMatrix(m)) }
        drawIntoCanvas { c ->
            c.saveLayer(Rect(0f, 0f, size.width, size.height), paint)
            drawContent()
            // restore composites the filtered layer. The black veil is drawn only afterwards, so
            // it is not run through the filter and darkens the whole bounds at 18% alpha.
            c.restore()
            // Dark veil over the greyscale content.
            drawRect(Color.Black.copy(alpha = 0.18f))
        }
    }
}
