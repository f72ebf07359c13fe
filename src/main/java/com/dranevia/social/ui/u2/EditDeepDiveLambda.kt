/*
 * Renders the body of the screen for editing an existing Deep Dive, as an object called with the
 * scaffold's padding. Every form value lives in a MutableState holder supplied by the caller, so
 * each field writes straight into state the caller also holds, and the save call later reads from
 * that state. Captions typed by hand are turned into cues on every keystroke using the video's
 * duration. The srt launcher only opens a document picker here, and its result goes to whatever
 * callback it was registered with. Saving sets busyState and then launches saveDeepDiveEdit in the
 * caller's scope.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.PillButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Body of the Deep Dive edit screen: a spinner until the video is loaded, then the edit form.
internal class EditDeepDiveLambda(
    private val info: VideoInfo?,
    private val descState: MutableState<String>,
    private val scope: CoroutineScope,
    private val id: String,
    private val ctx: Context,
    private val titleState: MutableState<String>,
    private val captionTextState: MutableState<String>,
    private val cuesState: MutableState<String>,
    private val srt: ManagedActivityResultLauncher<Array<String>, *>,
    private val langState: MutableState<String>,
    private val busyState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(pad: PaddingValues) {
        val video = info
        // Until a non-null info is supplied, only a centred spinner is shown and none of the form
        // states are read.
        if (video == null) {
            Box(modifier = Modifier.fillMaxSize().padding(pad), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // Reading the description here subscribes this composition to it and gives the key for
            // the memo below, so every edit to the text recomputes the buoy count shown under the
            // description field.
            val line = descState.value
            // Buoys are re-parsed only when the description changes.
            val buoys = remember(line) { Buoys.parse(descState.value, video.dur) }
            Column(
                modifier = Modifier.fillMaxSize().padding(pad).imePadding()
                    .verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Input is cut to 100 characters, so pasting 150 characters keeps the first 100,
                // and take leaves shorter text as it is.
                OutlinedTextField(
                    titleState.value, { newTitle ->
                        titleState.value = newTitle.take(100)
                    }, Modifier.fillMaxWidth(),
                    label = { Text("Title") },
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp)
                )

                // The description is capped at 5000 characters, and its supporting text shows the
                // size of the memoised buoy list.
                OutlinedTextField(
                    descState.value, { newDesc ->
                        descState.value = newDesc.take(5000)
                    }, Modifier.fillMaxWidth(),
                    label = { Text("Description") },
                    supportingText = { Text("Buoys: ${buoys.size}") },
                    minLines = 4,
                    shape = RoundedCornerShape(16.dp)
                )

                // Caption text has no length cap; each edit stores the raw text and rebuilds
                // cuesState from it, and cuesState, not the raw text, is what the save call
                // receives.
                OutlinedTextField(
                    captionTextState.value, { newCaption ->
                        captionTextState.value = newCaption
                        cuesState.value = Srt.fromLines(newCaption, video.dur)
                    }, Modifier.fillMaxWidth(),
                    label = { Text("Captions") },
                    minLines = 3,
                    shape = RoundedCornerShape(16.dp)
                )

                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PillButton(
                        "Import .srt", {
                            // Besides the subrip type, the list includes generic text and
                            // octet-stream, so .srt files that a provider labels that way can
                            // still be picked.
                            srt.launch(arrayOf("application/x-subrip", "text/*", "application/octet-stream"))
                        }, outlined = true, height = 40.dp
                    )
                    // The weight makes the language field take the row width left after the import
                    // button.
                    OutlinedTextField(
                        langState.value, { newLang ->
                            langState.value = newLang.take(30)
                        }, Modifier.weight(1f, true),
                        label = { Text("Language") },
                        singleLine = true,
                        shape = RoundedCornerShape(16.dp)
                    )
                }

                // The label follows busyState, so it reads with an ellipsis for as long as the
                // flag stays set.
                val btnText = if (busyState.value) "Saving\u2026" else "Save"

                // The button is enabled only when no save is running and the title has a
                // non-whitespace character, so a title of only spaces keeps it disabled.
                PillButton(
                    btnText, {
                        // The flag is set before the coroutine starts, so the next recomposition
                        // already shows the busy label and disables the button; this lambda never
                        // clears it and instead hands busyState to saveDeepDiveEdit.
                        busyState.value = true
                        scope.launch {
                            saveDeepDiveEdit(id, titleState, descState, cuesState, langState, ctx, busyState)
                        }
                    }, Modifier.fillMaxWidth(),
                    enabled = !busyState.value && !titleState.value.isBlank()
                )
            }
        }
    }
}
