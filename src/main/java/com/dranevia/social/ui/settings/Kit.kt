/*
 * The settings kit: the rows, switches, choices, sliders, notes, group cards and small dialogs that
 * every settings page and the Customize pages are built from, plus set, the one-line way to edit
 * the synced settings. Rows that carry a settings key (a dotted path such as "privacy.ghostMode" or
 * "device.uploadWifiOnly") reset that one setting to its default on a long press, which is what
 * the "Long-press any setting to reset it to its default." note on resettable pages promises; the
 * reset itself is SettingsData.resetPath.
 *
 * Callers were written against several names for the same argument (title or label, desc or sub,
 * onChange or onCheckedChange ...). Each piece keeps one main parameter list in the order
 * positional callers use, and takes the other names as optional parameters that feed the same
 * behaviour. The main callback stays where positional callers put it, and the last parameter is
 * always a callback, so a trailing lambda lands on it.
 */
package com.dranevia.social.ui.settings

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.data.SettingsData
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.common.Haptics
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u4.AlertDialog
import kotlin.math.roundToInt

// ---- Editing settings ----

/**
 * Read-modify-write the synced settings: the transform gets the current settings and returns the
 * new ones, which SettingsStore.update stamps, saves and schedules for the server.
 */
fun set(transform: (RippleSettings) -> RippleSettings) {
    SettingsStore.update(transform)
}

/** Puts the setting at [key] back to its default, with a long-press buzz and a short message. */
private fun resetSetting(ctx: Context, key: String) {
    SettingsData.resetPath(key)
    Haptics.tick(ctx, true)
    toast(ctx, "Reset to default")
}

/**
 * Click and long-press handling shared by the rows. Nothing is attached when there is neither a
 * click nor a key, so display-only rows get no ripple. A disabled row neither clicks nor resets.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Modifier.settingClicks(key: String?, enabled: Boolean, onClick: (() -> Unit)?): Modifier {
    if (onClick == null && key == null) return this
    val ctx = LocalContext.current
    return combinedClickable(
        enabled = enabled,
        onClick = onClick ?: {},
        onLongClick = key?.let { k -> { resetSetting(ctx, k) } },
    )
}

// ---- Layout pieces ----

/**
 * A titled card of settings: a small primary-coloured heading over a rounded surface that holds
 * the rows.
 */
@Composable
fun Group(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            title,
            modifier = Modifier.padding(start = 4.dp, bottom = 6.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            color = MaterialTheme.colorScheme.surfaceContainerLow,
        ) {
            Column(Modifier.padding(vertical = 4.dp), content = content)
        }
    }
}

/** Muted helper text between settings. */
@Composable
fun Note(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

/** The trailing arrow of a row that opens another page. */
@Composable
fun Chevron() {
    Icon(
        Icons.AutoMirrored.Rounded.KeyboardArrowRight,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * One settings row: an optional leading icon, the title with an optional grey line under it, and
 * an optional trailing slot (a switch, a button, a [Chevron]). With [onClick] the whole row is
 * tappable; with a [key] a long press resets that setting. A disabled row is dimmed and inert.
 *
 * Other names callers use: [subtitle], [sub] and [value] for [desc]; [label] for [key] (the
 * colour rows pass their settings key under that name). [border] draws a hairline under the row.
 */
@Composable
fun SRow(
    key: String? = null,
    title: String,
    desc: String? = null,
    onClick: (() -> Unit)? = null,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    subtitle: String? = null,
    sub: String? = null,
    value: String? = null,
    border: Boolean = false,
    label: String? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    val settingKey = key ?: label
    val line = desc ?: subtitle ?: sub ?: value
    val cs = MaterialTheme.colorScheme
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier
                .fillMaxWidth()
                .settingClicks(settingKey, enabled, onClick)
                .heightIn(min = 56.dp)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the texts and the icon are dimmed; the trailing slot draws its own disabled
            // state (a disabled switch already looks disabled).
            val dim = Modifier.alpha(if (enabled) 1f else 0.38f)
            if (icon != null) {
                Icon(icon, contentDescription = null, modifier = dim.size(24.dp), tint = cs.onSurfaceVariant)
                Spacer(Modifier.width(16.dp))
            }
            Column(dim.weight(1f)) {
                Text(title, style = MaterialTheme.typography.bodyLarge)
                if (!line.isNullOrBlank()) {
                    Text(line, color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
            if (trailing != null) {
                Spacer(Modifier.width(12.dp))
                trailing()
            }
        }
        if (border) HorizontalDivider(Modifier.padding(start = 16.dp), color = cs.outlineVariant)
    }
}

/**
 * A row with a switch at the end; tapping anywhere on the row flips it. The switch itself is
 * [ToggleSwitch]. A disabled toggle shows its value but ignores taps.
 *
 * Other names callers use: [label] for [title]; [on] and [value] for [checked]; [sub],
 * [description], [detail] and [help] for [desc]; [onCheckedChange], [onToggle] and [onChecked]
 * for [onChange]. [icon] puts an icon in front of the title.
 */
@Composable
fun Toggle(
    key: String? = null,
    title: String = "",
    checked: Boolean = false,
    desc: String? = null,
    enabled: Boolean = true,
    onChange: ((Boolean) -> Unit)? = null,
    icon: ImageVector? = null,
    label: String? = null,
    on: Boolean? = null,
    value: Boolean? = null,
    sub: String? = null,
    description: String? = null,
    detail: String? = null,
    help: String? = null,
    onToggle: ((Boolean) -> Unit)? = null,
    onChecked: ((Boolean) -> Unit)? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    val isOn = on ?: value ?: checked
    val change: (Boolean) -> Unit = onChange ?: onCheckedChange ?: onToggle ?: onChecked ?: {}
    SRow(
        key = key,
        title = label ?: title,
        desc = desc ?: sub ?: description ?: detail ?: help,
        onClick = { change(!isOn) },
        icon = icon,
        enabled = enabled,
        trailing = { ToggleSwitch(isOn, enabled, change)() },
    )
}

/**
 * A titled pick-one setting: the options as a wrap of pills, the selected one filled with the
 * primary colour (the look of the font picker in Appearance). [label] names each option.
 *
 * Other names callers use: [optionLabel] and [format] for [label]; [note] and [hint] for [desc];
 * [onChange] and [onSelected] for [onSelect]. [icon] is accepted and not drawn.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> Choice(
    key: String? = null,
    title: String,
    options: List<T>,
    selected: T,
    label: ((T) -> String)? = null,
    desc: String? = null,
    onSelect: ((T) -> Unit)? = null,
    icon: ImageVector? = null,
    optionLabel: ((T) -> String)? = null,
    format: ((T) -> String)? = null,
    note: String? = null,
    hint: String? = null,
    onChange: ((T) -> Unit)? = null,
    onSelected: ((T) -> Unit)? = null,
) {
    val name: (T) -> String = label ?: optionLabel ?: format ?: { it.toString() }
    val pick: (T) -> Unit = onSelect ?: onChange ?: onSelected ?: {}
    val line = desc ?: note ?: hint
    val cs = MaterialTheme.colorScheme
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // The heading carries the long-press reset; the pills handle their own taps.
        Column(Modifier.fillMaxWidth().settingClicks(key, true, null).padding(horizontal = 16.dp)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            if (!line.isNullOrBlank()) {
                Text(line, color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
        Spacer(Modifier.height(8.dp))
        FlowRow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            options.forEach { option ->
                val isSelected = option == selected
                // clip before background and clickable so both the fill and the ripple are
                // pill-shaped; padding last so the whole pill is the tap target.
                Box(
                    Modifier
                        .clip(CircleShape)
                        .background(if (isSelected) cs.primary else cs.surfaceContainer)
                        .clickable { pick(option) }
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                ) {
                    Text(
                        name(option),
                        color = if (isSelected) cs.onPrimary else cs.onSurface,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
    }
}

/**
 * A titled slider with its current value spelled out by [valueLabel] at the end of the title
 * line. [steps] is the number of stops between the ends, 0 for a continuous slider.
 *
 * Other names callers use: [formatValue], [format], [label] and [display] for [valueLabel];
 * [description], [sub] and [subtitle] for [desc]; [onChange] for [onValueChange].
 */
@Composable
fun SliderSetting(
    key: String? = null,
    title: String,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int = 0,
    valueLabel: ((Float) -> String)? = null,
    desc: String? = null,
    onValueChange: ((Float) -> Unit)? = null,
    formatValue: ((Float) -> String)? = null,
    format: ((Float) -> String)? = null,
    label: ((Float) -> String)? = null,
    display: ((Float) -> String)? = null,
    description: String? = null,
    sub: String? = null,
    subtitle: String? = null,
    onChange: ((Float) -> Unit)? = null,
) {
    val shown: (Float) -> String = valueLabel ?: formatValue ?: format ?: label ?: display
        ?: { "${(it * 100).roundToInt() / 100f}" }
    val change: (Float) -> Unit = onValueChange ?: onChange ?: {}
    val line = desc ?: description ?: sub ?: subtitle
    val cs = MaterialTheme.colorScheme
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row(Modifier.fillMaxWidth().settingClicks(key, true, null), verticalAlignment = Alignment.CenterVertically) {
            Text(title, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
            Text(shown(value), color = cs.primary, style = MaterialTheme.typography.labelLarge)
        }
        if (!line.isNullOrBlank()) {
            Text(line, color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        Slider(
            value = value,
            onValueChange = change,
            valueRange = valueRange,
            steps = steps,
        )
    }
}

// ---- Word lists ----

/**
 * Edits a list of words (muted words, hashtags, blocked words): the current words as removable
 * chips ([WordListEditorItems]), then a field with an Add button. Several words can be added at
 * once, separated by commas; blanks and words already in the list (ignoring case) are skipped.
 *
 * Other names callers use: [subtitle] for [desc], [label] for [placeholder].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WordListEditor(
    title: String,
    desc: String? = null,
    words: List<String>,
    placeholder: String = "",
    subtitle: String? = null,
    label: String? = null,
    onChange: (List<String>) -> Unit,
) {
    val line = desc ?: subtitle
    val hintText = label ?: placeholder
    val input = remember { mutableStateOf("") }
    val commit = {
        val added = commitWords(words, input.value)
        if (added != words) onChange(added)
        input.value = ""
    }
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(title, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(horizontal = 16.dp))
        if (!line.isNullOrBlank()) {
            Text(
                line,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        if (words.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                WordListEditorItems(words, onChange)(this)
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextField(
                value = input.value,
                onValueChange = { input.value = it },
                modifier = Modifier.weight(1f),
                placeholder = if (hintText.isNotEmpty()) ({ Text(hintText) }) else null,
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { commit() }),
            )
            TextButton(onClick = commit, enabled = input.value.isNotBlank()) { Text("Add") }
        }
    }
}

/** The list with the comma-separated words of [typed] appended, skipping blanks and repeats. */
private fun commitWords(words: List<String>, typed: String): List<String> {
    val next = words.toMutableList()
    typed.split(',', '\n').map { it.trim() }.filter { it.isNotEmpty() }.forEach { w ->
        if (next.none { it.equals(w, ignoreCase = true) }) next += w
    }
    return next
}

// ---- Dialogs ----

/**
 * Asks before doing something: [title], [body], a [confirm] button that runs [onConfirm] and a
 * Cancel button. Both Cancel and tapping outside call [onDismiss]; the caller decides when to stop
 * showing it.
 */
@Composable
fun ConfirmDialog(
    title: String,
    body: String,
    confirm: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { ConfirmDialogConfirmLabel(confirm)(this) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text(title) },
        text = { Text(body) },
    )
}

/**
 * Asks for one line of text, starting from [initial]. The confirm button hands the trimmed text to
 * [onConfirm] ([TextDialogConfirmButton]); the field is [TextDialogField]. Cancel and tapping
 * outside call [onDismiss].
 */
@Composable
fun TextDialog(
    title: String,
    initial: String,
    label: String = "",
    confirmLabel: String = "Save",
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    val text = remember { mutableStateOf(initial) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextDialogConfirmButton(onConfirm, text, confirmLabel)() },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text(title) },
        text = { TextDialogField(null, label, true, false, text)() },
    )
}

// ---- Context ----

/** The Activity this context belongs to, unwrapping ContextWrappers; null when there is none. */
tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
