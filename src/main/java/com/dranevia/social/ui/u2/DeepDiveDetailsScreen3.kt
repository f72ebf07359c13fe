/*
 * Renders the editable details form for a deep-dive upload as a Compose screen, and keeps no state
 * of its own: each control reads and writes a state holder supplied by the caller. Invoking the
 * instance draws one scrolling column, from top to bottom: quota meter, length trim or fixed
 * length, size estimate, text fields, audience chips, captions, scheduling, then the submit
 * button. Typing captions reparses the whole text into cues on every keystroke, and the import
 * button hands file picking to the supplied launcher. Submitting clears the error and runs
 * uploadDeepDive in the given scope with the same holders, so its progress and errors appear here
 * through busy and error.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material.icons.rounded.Upload
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.ChipRow
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.SectionLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dranevia.social.ui.engage.Buoy
import com.dranevia.social.ui.engage.Cue
import com.dranevia.social.ui.engage.DeepDiveDraft
import com.dranevia.social.ui.engage.LaunchTimePicker
import com.dranevia.social.ui.engage.Quota
import com.dranevia.social.ui.engage.QuotaMeter
import com.dranevia.social.ui.engage.Srt

/**
 * srcMs is the source length in milliseconds and sets the slider range, outSec is the resulting
 * length in seconds, and maxMs is the length limit; busy is null when idle and otherwise a
 * progress fraction, as it is scaled by 100 for the label and fed to the progress bar.
 */
internal class DeepDiveDetailsScreen3(
    private val src: DeepDiveDraft.Source,
    private val srcMs: Long,
    private val outSec: Double,
    private val maxMs: Long,
    private val estBytes: Long,
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val quota: State<Quota?>,
    private val trim: MutableState<ClosedFloatingPointRange<Float>>,
    private val title: MutableState<String>,
    private val desc: MutableState<String>,
    private val buoys: List<Buoy>,
    private val tags: MutableState<String>,
    private val vis: MutableState<String>,
    private val nsfw: MutableState<Boolean>,
    private val cues: MutableState<List<Cue>>,
    private val lang: MutableState<String>,
    private val captionText: MutableState<String>,
    private val srt: ActivityResultLauncher<Array<String>>,
    private val launchOn: MutableState<Boolean>,
    private val launchAt: MutableState<Long>,
    private val premiere: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val busy: MutableState<Float?>,
) {
  @Composable
  operator fun invoke(pad: PaddingValues) {
    // imePadding comes before verticalScroll so the scroll area shrinks above the keyboard, and
    // the horizontal inset is applied inside the scrolling content.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(pad)
        .imePadding()
        .verticalScroll(rememberScrollState())
        .padding(horizontal = 16.dp),
      verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
      QuotaMeter(quota.value)
      // Trimming is offered only for sources not marked fromEditor and with a known positive
      // length; otherwise only the fixed length is shown.
      if (!src.fromEditor && srcMs > 0L) {
        SectionLabel("Length", Modifier.padding(start = 0.dp))
        // The end handle is pushed to at least start plus 1000 ms, so dragging to start 5000, end
        // 5400 stores 5000..6000.
        RangeSlider(
          value = trim.value,
          onValueChange = { r ->
            // Keep at least one second between the two handles.
            val end = maxOf(r.endInclusive, r.start + 1000f).coerceAtMost(srcMs.toFloat())
            trim.value = r.start.coerceAtMost(end - 1000f).coerceAtLeast(0f)..end
          },
          valueRange = 0f..srcMs.toFloat()
        )
        // Half a second of slack is allowed: with maxMs 600000 the limit is 600.5 s, so 600.4
        // passes and 600.6 is flagged; the hint shows whole minutes, 600000 / 60000 = 10.
        val tooLong = outSec > maxMs / 1000.0 + 0.5
        val over = if (tooLong) " \u2014 trim to ${maxMs / 60000} min or less" else ""
        // Trim bounds are milliseconds, so they are divided by 1000 before formatting, followed by
        // the output length.
        Text(
          text = "${Fmt.dur(trim.value.start.toDouble() / 1000.0)} \u2013 ${Fmt.dur(trim.value.endInclusive.toDouble() / 1000.0)} \u00b7 ${Fmt.dur(outSec)}$over",
          color = if (tooLong) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodySmall
        )
      } else {
        Text(
          text = "Length ${Fmt.dur(outSec)}",
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodySmall
        )
      }
      Text(
        text = "About ${Fmt.bytes(estBytes)} after Wavelet shrinks it",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
      )
      // Input longer than 100 characters is silently cut, including pasted text; the description
      // below is capped at 5000.
      OutlinedTextField(
        value = title.value,
        onValueChange = { title.value = it.take(100) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Title") },
        singleLine = true,
        shape = RoundedCornerShape(16.dp)
      )
      // The supporting text only counts buoys, which are not edited on this screen.
      OutlinedTextField(
        value = desc.value,
        onValueChange = { desc.value = it.take(5000) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Description") },
        supportingText = { Text("${buoys.size} buoys") },
        maxLines = 10,
        minLines = 3,
        shape = RoundedCornerShape(16.dp)
      )
      // Tags are stored exactly as typed, with no length cap.
      OutlinedTextField(
        value = tags.value,
        onValueChange = { tags.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Tags") },
        placeholder = { Text("comma, separated") },
        singleLine = true,
        shape = RoundedCornerShape(16.dp)
      )
      SectionLabel("Who can watch", Modifier.padding(start = 0.dp))
      val options = listOf(
        "public" to "Public",
        "unlisted" to "Unlisted",
        "followers" to "Followers",
        "private" to "Only me"
      )
      // first throws if vis holds a value other than the four keys, so vis must always be one of
      // public, unlisted, followers or private.
      ChipRow(
        options,
        options.first { it.first == vis.value },
        { it.second },
        { vis.value = it.first },
        contentPadding = PaddingValues(0.dp)
      )
      Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Sensitive content (blurred until tapped)", Modifier.weight(1f))
        Switch(checked = nsfw.value, onCheckedChange = { nsfw.value = it })
      }
      SectionLabel("Captions", Modifier.padding(start = 0.dp))
      Text(
        text = if (cues.value.isNotEmpty()) "${cues.value.size} captions ready (${lang.value})"
        else "Type one per line \u2014 \"0:05 Hello there\" \u2014 or import a .srt file. (Automatic captions are coming later.)",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
      )
      // Each edit keeps the raw text and replaces cues with a fresh parse bounded by outSec, so
      // typing here overwrites cues that came from an imported file.
      OutlinedTextField(
        value = captionText.value,
        onValueChange = {
          captionText.value = it
          cues.value = Srt.fromLines(it, outSec)
        },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Captions") },
        maxLines = 8,
        minLines = 2,
        shape = RoundedCornerShape(16.dp)
      )
      Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // The picker is offered subrip plus generic text and octet-stream types, so .srt files
        // without a specific type still show up.
        PillButton(
          "Import .srt",
          { srt.launch(arrayOf("application/x-subrip", "text/*", "application/octet-stream")) },
          outlined = true,
          height = 40.dp
        )
        // The language code is capped at 30 characters.
        OutlinedTextField(
          value = lang.value,
          onValueChange = { lang.value = it.take(30) },
          modifier = Modifier.weight(1f),
          label = { Text("Language") },
          singleLine = true,
          shape = RoundedCornerShape(16.dp)
        )
      }
      SectionLabel("Launch", Modifier.padding(start = 0.dp))
      Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
          Text("Schedule it")
          Text(
            "Posts by itself at the time you pick",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
          )
        }
        Switch(checked = launchOn.value, onCheckedChange = { launchOn.value = it })
      }
      // Switching scheduling off only hides these controls; launchAt and premiere keep their
      // values.
      if (launchOn.value) {
        LaunchTimePicker(launchAt.value, { launchAt.value = it })
        Row(verticalAlignment = Alignment.CenterVertically) {
          Column(Modifier.weight(1f)) {
            Text("Premiere")
            Text(
              "A countdown page people can set a reminder on; everyone watches from the start together",
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              style = MaterialTheme.typography.bodySmall
            )
          }
          Switch(checked = premiere.value, onCheckedChange = { premiere.value = it })
        }
      }
      error.value?.let {
        Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
      }
      // Same limit test as above, repeated here because that one exists only inside the trim
      // branch and the button needs it in both cases.
      val tooLong = outSec > maxMs / 1000.0 + 0.5
      // While busy, 0.423 shows "Preparing… 42%"; when idle the label follows the schedule switch.
      val label = busy.value?.let { "Preparing\u2026 ${(it * 100).toInt()}%" }
        ?: if (launchOn.value) "Schedule" else "Upload"
      PillButton(
        label,
        {
          // The old error is cleared first so a stale message vanishes as the new attempt starts.
          error.value = null
          scope.launch {
            uploadDeepDive(
              busy, ctx, src, srcMs, tags, trim, title, desc, vis, nsfw,
              cues, lang, launchOn, launchAt, premiere, quota, error
            )
          }
        },
        Modifier.fillMaxWidth().padding(vertical = 12.dp),
        if (launchOn.value) Icons.Rounded.Schedule else Icons.Rounded.Upload,
        busy.value == null && title.value.isNotBlank() && !tooLong && outSec > 0.5
      )
      // The bar appears only while busy holds a value.
      busy.value?.let { progress ->
        LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
      }
      // Extra bottom space keeps the last controls clear of the screen edge when scrolled fully.
      Spacer(Modifier.height(32.dp))
    }
  }
}
