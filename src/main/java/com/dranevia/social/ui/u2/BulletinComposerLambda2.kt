/*
 * Builds the body of a bulletin composer screen as a Compose column: a text field, a strip of
 * picked picture thumbnails, a picture and poll button row, and, while a poll is on, option fields
 * and duration chips. All state comes in through the constructor as Compose state holders, so
 * every edit made by the private helpers triggers recomposition of invoke. The picture picker is
 * only launched from here. This class never adds to pics; it only reads and removes entries.
 */
package com.dranevia.social.ui.u2

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material.icons.rounded.Poll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.PillButton

/**
 * Scaffold content of the bulletin composer: text, attached pictures and an optional poll.
 * At most four pictures and four poll options are allowed; a poll keeps at least two options.
 */
internal class BulletinComposerLambda2(
    private val pics: SnapshotStateList<Uri>,
    private val opts: SnapshotStateList<String>,
    private val text: MutableState<String>,
    private val picker: ManagedActivityResultLauncher<PickVisualMediaRequest, *>,
    private val poll: MutableState<Boolean>,
    private val hours: MutableIntState,
) {
    /**
     * Called with the scaffold's inner padding, and recomposes whenever any of the state holders
     * it reads changes.
     */
    @Composable
    operator fun invoke(pad: PaddingValues) {

    // The scaffold padding is applied outside the scroll, so content never scrolls under the bars.
    // The 16.dp padding sits inside the scroll, so it moves with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(pad)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The counter reads text.value.length, and setTextValue truncates every edit, so the
        // counter tops out at 2000/2000.
        OutlinedTextField(
            value = text.value,
            onValueChange = { setTextValue(text, it) },
            placeholder = { Text("What's on your mind?") },
            supportingText = { Text("${text.value.length}/2000") },
            modifier = Modifier.fillMaxWidth().heightIn(min = 140.dp),
        )
        // The thumbnail row is skipped entirely when no pictures are picked. Each thumbnail is a
        // 76.dp square cropped to fill it.
        if (pics.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                pics.forEach { uri ->
                    Box(modifier = Modifier.size(76.dp).clip(RoundedCornerShape(12.dp))) {
                        AsyncImage(
                            model = uri,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize(),
                        )
                        // A circular close badge sits in each thumbnail's top-end corner and
                        // removes that thumbnail's Uri from pics.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(4.dp)
                                .size(22.dp)
                                .clip(CircleShape)
                                .background(color = MaterialTheme.colorScheme.surface)
                                .clickable { removePicture(pics, uri) },
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                imageVector = Icons.Rounded.Close,
                                contentDescription = "Remove picture",
                                modifier = Modifier.size(14.dp),
                            )
                        }
                    }
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The cap of four is enforced only by disabling this button. With three pictures it
            // stays enabled; with four it greys out.
            PillButton(
                text = "Pictures",
                onClick = { launchPicker(picker) },
                icon = Icons.Rounded.Image,
                enabled = pics.size < 4,
                primary = true,
            )
            // The same button turns the poll on and off. Its label, its primary styling and its
            // selected state all flip with poll.value.
            PillButton(
                text = if (poll.value) "Remove poll" else "Poll",
                onClick = { togglePoll(poll) },
                icon = Icons.Rounded.Poll,
                primary = !poll.value,
                selected = poll.value,
            )
        }
        // Turning the poll off only hides this section. opts and hours keep their values, so
        // turning it back on restores them.
        if (poll.value) {
            // Each field writes back by index i, so edits replace the string in place rather than
            // appending.
            opts.forEachIndexed { i, opt ->
                OutlinedTextField(
                    value = opt,
                    onValueChange = { txt -> setOptionText(opts, i, txt) },
                    label = { Text("Option ${i + 1}") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With two options only "Add option" shows; with four only "Remove option" shows;
                // with three both show.
                if (opts.size < 4) {
                    TextButton(onClick = { addOption(opts) }) { Text("Add option") }
                }
                if (opts.size > 2) {
                    TextButton(onClick = { removeLastOption(opts) }) { Text("Remove option") }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each chip's number is the poll length in hours: 24 per day, so 7 days is 168. A
                // chip is highlighted only when hours holds exactly its value, so any other stored
                // value leaves none selected.
                listOf(1 to "1 h", 24 to "1 day", 72 to "3 days", 168 to "7 days").forEach { pair ->
                    val h = pair.first
                    val label = pair.second
                    Chip(
                        label = label,
                        selected = hours.intValue == h,
                        onClick = { setPollHours(h, hours) },
                    )
                }
            }
        }
        Text(
            text = "Bulletins show in the Bulletins tab on your profile. People who ring your bell for everything get a notification.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    }

    /**
     * Asks the system photo picker for images only.
     */
    private fun launchPicker(picker: ManagedActivityResultLauncher<PickVisualMediaRequest, *>) {
        picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * A 2500-character paste keeps only its first 2000 characters.
     */
    private fun setTextValue(text: MutableState<String>, value: String) {
        text.value = value.take(2000)
    }

    private fun togglePoll(poll: MutableState<Boolean>) {
        poll.value = !poll.value
    }

    private fun addOption(opts: SnapshotStateList<String>) {
        opts.add("")
    }

    /**
     * Option text is capped at 80 characters. i comes from forEachIndexed, so it indexes an
     * existing entry.
     */
    private fun setOptionText(opts: SnapshotStateList<String>, i: Int, value: String) {
        opts[i] = value.take(80)
    }

    private fun removeLastOption(opts: SnapshotStateList<String>) {
        // removeAt(lastIndex) would throw on an empty list. The only caller sits behind the
        // opts.size > 2 check.
        opts.removeAt(opts.lastIndex)
    }

    private fun setPollHours(h: Int, hours: MutableIntState) {
        hours.intValue = h
    }

    /**
     * remove drops only the first entry equal to uri, so if the same Uri was picked twice, one
     * click removes one copy.
     */
    private fun removePicture(pics: SnapshotStateList<Uri>, uri: Uri) {
        pics.remove(uri)
    }
}
