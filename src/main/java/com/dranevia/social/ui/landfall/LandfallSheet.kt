/*
 * Builds the bottom sheet for creating or editing a plan, and the attach menu that offers it. A
 * plan has a title, a day, an optional end day, and either all-day or start and end times.
 * LandfallSheetHost reads the pending request from LandfallUi and shows PlanSheet only on the
 * matching host. The sheet copies the request's draft into local state and changes it through
 * tiles and the day and time dialogs. On submit it validates the draft and passes it to
 * LandfallApi.send or LandfallApi.edit. Dismissing clears LandfallUi.req, which stops the host
 * from drawing the sheet.
 */
package com.dranevia.social.ui.landfall

import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Gif
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u4.AlertDialog
import com.dranevia.social.ui.u4.DropdownMenu
import com.dranevia.social.ui.u4.ModalBottomSheet
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.launch

// quick picks: chip label to plan title
private val IDEAS = listOf(
  "\ud83c\udf55 Food" to "Grab food",
  "\u2615 Coffee" to "Coffee",
  "\ud83c\udfae Game night" to "Game night",
  "\ud83c\udfac Movie" to "Movie night",
  "\ud83c\udfd6 Beach" to "Beach day",
  "\ud83c\udf82 Birthday" to "Birthday",
)

// shows the plan sheet only on the host the request was made for
@Composable
internal fun LandfallSheetHost(host: String) {
  val req = LandfallUi.req ?: return
  // a request made for another host is ignored here, so only one host draws the sheet.
  if (req.host != host) return
  // clearing the request on dismiss is what removes the sheet, because this host only draws it
  // while a request is set.
  PlanSheet(req, onDismiss = { LandfallUi.req = null })
}

@Composable
internal fun AttachMenuButton(
  onGif: () -> Unit,
  onPlan: () -> Unit,
) {
  var open by remember { mutableStateOf(false) }
  Box {
    IconButton(onClick = { open = true }) {
      Icon(Icons.Default.AddCircle, "Attach")
    }
    DropdownMenu(
      expanded = open,
      onDismissRequest = { open = false },
      shape = RoundedCornerShape(18.dp),
    ) {
      // each item closes the menu before calling its callback, so the menu is already shut when
      // the callback runs.
      DropdownMenuItem(
        leadingIcon = { Icon(Icons.Default.Gif, null) },
        text = { Text("GIF") },
        onClick = { open = false; onGif() },
      )
      DropdownMenuItem(
        leadingIcon = { Icon(Icons.Default.Event, null) },
        text = { Text("Plan") },
        onClick = { open = false; onPlan() },
      )
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PlanSheet(
  req: LandfallUi.Req,
  onDismiss: () -> Unit,
) {
  val ctx = LocalContext.current
  val scope = rememberCoroutineScope()
  val cs = MaterialTheme.colorScheme
  // keyed on req, so a new request replaces the working copy with its draft, while edits made
  // within one request are kept.
  var d by remember(req) { mutableStateOf(req.draft) }
  // busy disables the send button while a send or edit is running, so a second tap can't submit
  // the plan twice.
  var busy by remember { mutableStateOf(false) }
  var error by remember { mutableStateOf<String?>(null) }
  // which picker is open, one of "date", "endDay", "start" or "end", or null for none; the when
  // block at the end of this function reads it.
  var dialog by remember { mutableStateOf<String?>(null) }
  // decided from the request's draft rather than from d, so it stays fixed while the sheet is
  // open.
  val editing = (req.draft.editMsgId != null)

  fun submit() {
    if (d.title.isBlank()) {
      error = "Give it a name"
      return
    }
    // a start more than a minute in the past is only allowed when editing
    if (!d.allDay && d.startMs() < System.currentTimeMillis() - 60_000 && !editing) {
      error = "That time has already passed"
      return
    }
    busy = true
    error = null
    scope.launch {
      runCatching {
        // editMsgId is non-null whenever editing is true, so the !! holds; in both branches the
        // working copy d is what gets sent.
        if (editing) LandfallApi.edit(ctx, req.chatId, req.draft.editMsgId!!, d)
        else LandfallApi.send(ctx, req.chatId, d)
      }.onSuccess {
        if (editing) toast(ctx, "Plan updated")
        // a draft whose from is "cobalt" also clears LandfallUi.incoming once it has gone out.
        if (req.draft.from == "cobalt") LandfallUi.incoming = null
        onDismiss()
      }.onFailure {
        // on failure the sheet stays open and shows the friendly() message above the button.
        error = it.friendly()
      }
      // runs after either outcome, so the button is enabled again and the user can retry after an
      // error.
      busy = false
    }
  }

  ModalBottomSheet(
    onDismissRequest = onDismiss,
    sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    containerColor = cs.surfaceContainerLowest,
  ) {
    // localized formatters, so the day and time text follows the device locale.
    val dayFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    val timeFormat = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    Column(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
      Label("What")
      OutlinedTextField(
        value = d.title,
        onValueChange = { d = d.copy(title = it) },
        placeholder = { Text("Give it a name") },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
      )
      Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        // a chip replaces the whole title with its plan title, not with the emoji label shown on
        // the chip.
        IDEAS.forEach { (label, title) ->
          AssistChip(onClick = { d = d.copy(title = title) }, label = { Text(label) })
        }
      }
      Label("When")
      Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Tile("Date", d.day.format(dayFormat), onClick = { dialog = "date" })
        // shows "Same day" while endDay is null; onClear is only built when an end day exists, so
        // the clear button appears only then.
        Tile(
          "Ends on", d.endDay?.format(dayFormat), "Same day",
          onClick = { dialog = "endDay" },
          onClear = d.endDay?.let { { d = d.copy(endDay = null) } },
        )
      }
      Row(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Text("All day", Modifier.weight(1f))
        Switch(checked = d.allDay, onCheckedChange = { d = d.copy(allDay = it) })
      }
      // the time tiles are hidden for all-day plans, but the times stay in d and reappear when the
      // switch is turned off.
      if (!d.allDay) {
        Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
          Tile("Starts", d.startTime.format(timeFormat), onClick = { dialog = "start" })
          Tile(
            "Ends", d.endTime?.format(timeFormat), "Add",
            onClick = { dialog = "end" },
            onClear = d.endTime?.let { { d = d.copy(endTime = null) } },
          )
        }
      }
      error?.let {
        Text(it, Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
          color = cs.error, style = MaterialTheme.typography.bodySmall)
      }
      Button(
        enabled = !busy,
        onClick = { submit() },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
      ) { Text(if (editing) "Save" else "Send") }
    }
  }

  when (dialog) {
    "date", "endDay" -> {
      // the end-day picker opens on the current end day, or on the start day when none is set.
      val initial = if (dialog == "date") d.day else d.endDay ?: d.day
      // for the start day the earliest pickable day is today; for the end day it is the start day
      // itself.
      val min = if (dialog == "date") {
        val today = LocalDate.now()
        // an edited plan keeps its own (possibly past) day pickable
        if (editing) {
          val original = req.draft.day
          // for example, editing a plan set three days ago keeps those three days pickable, while
          // a plan set in the future is limited to today onward.
          if (today > original) original else today
        } else today
      } else d.day
      DayDialog(initial, min,
        onDismiss = { dialog = null },
        onPick = { day ->
          d = if (dialog == "date") {
            // moving the start day keeps the end day only if it still falls after the new start;
            // moving the start past the end resets the tile to "Same day".
            d.copy(day = day, endDay = d.endDay?.takeIf { it.isAfter(day) })
          } else {
            // an end day that isn't after the start day is stored as null, so a stored end day is
            // always strictly later than the start.
            d.copy(endDay = if (day.isAfter(d.day)) day else null)
          }
          dialog = null
          error = null
        })
    }
    "start", "end" -> {
      val title = if (dialog == "start") "Starts" else "Ends"
      // with no end time the picker proposes two hours after the start, e.g. a 19:00 start
      // proposes 21:00; LocalTime wraps, so a 23:00 start proposes 01:00.
      val time = if (dialog == "start") d.startTime else (d.endTime ?: d.startTime.plusHours(2))
      TimeDialog(title, time,
        onDismiss = { dialog = null },
        onPick = { t ->
          d = if (dialog == "start") d.copy(startTime = t) else d.copy(endTime = t)
          dialog = null
          error = null
        })
    }
    else -> {}
  }
}

@Composable
private fun Label(text: String) =
  Text(text, Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 8.dp),
    color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold,
    style = MaterialTheme.typography.labelLarge)

// a tappable field: shows the value, or the placeholder when there is none
@Composable
private fun RowScope.Tile(
  title: String,
  subtitle: String?,
  summary: String = "",
  onClick: () -> Unit,
  onClear: (() -> Unit)? = null,
) {
  val cs = MaterialTheme.colorScheme
  // weight(1f) needs RowScope, and it makes two tiles in one row split the width equally.
  Row(
    Modifier.weight(1f)
      .heightIn(min = 60.dp)
      .clip(RoundedCornerShape(16.dp))
      .background(cs.surfaceContainerLow)
      .clickable(onClick = onClick)
      .padding(start = 14.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Column(Modifier.weight(1f)) {
      Text(title, color = cs.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
      // a non-null subtitle is the value and is drawn in onSurface; a null one falls back to
      // summary in the primary color, which reads as a prompt such as "Add".
      Text(
        if (subtitle != null) subtitle else summary,
        color = if (subtitle != null) cs.onSurface else cs.primary,
        maxLines = 1,
        style = if (subtitle != null) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyLarge,
      )
    }
    // without onClear there is no clear button, and the text column takes the full width.
    if (onClear != null) {
      IconButton(onClick = onClear, modifier = Modifier.size(48.dp)) {
        Icon(Icons.Default.Close, "Clear", Modifier.size(18.dp), tint = cs.onSurfaceVariant)
      }
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DayDialog(
  date: LocalDate,
  min: LocalDate,
  onDismiss: () -> Unit,
  onPick: (LocalDate) -> Unit,
) {
  // the picker works in UTC midnight millis
  val minUtc = min.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
  // the initial selection and the lower bound are both UTC midnights of local dates, so comparing
  // them and converting back on OK yield the same calendar day with no time-zone shift.
  val st = rememberDatePickerState(
    initialSelectedDateMillis = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
    selectableDates = object : SelectableDates {
      // days before min are disabled and min itself is allowed; years before min's year are hidden
      // from the year list.
      override fun isSelectableDate(utcTimeMillis: Long): Boolean = utcTimeMillis >= minUtc
      override fun isSelectableYear(year: Int): Boolean = year >= min.year
    },
  )
  // OK does nothing while no date is selected, and the dialog stays open.
  DatePickerDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(onClick = {
        st.selectedDateMillis?.let { onPick(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()) }
      }) { Text("OK") }
    },
    dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
  ) {
    DatePicker(st, showModeToggle = false)
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimeDialog(
  title: String,
  time: LocalTime,
  onDismiss: () -> Unit,
  onPick: (LocalTime) -> Unit,
) {
  val ctx = LocalContext.current
  // the clock uses a 12 or 24 hour layout according to the device setting.
  val st = rememberTimePickerState(time.hour, time.minute, DateFormat.is24HourFormat(ctx))
  // the picker state is only read when OK is pressed, building a LocalTime from its hour and
  // minute; Cancel discards it.
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(onClick = { onPick(LocalTime.of(st.hour, st.minute)) }) { Text("OK") }
    },
    dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    title = { Text(title) },
    text = {
      Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        val cs = MaterialTheme.colorScheme
        TimePicker(
          st,
          colors = TimePickerDefaults.colors(
            periodSelectorSelectedContainerColor = cs.primaryContainer,
            periodSelectorSelectedContentColor = cs.onPrimaryContainer,
          ),
        )
      }
    },
  )
}
