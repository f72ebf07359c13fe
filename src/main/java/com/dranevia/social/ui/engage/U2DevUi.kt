/*
 * The developer pages' small kit: the scaffold, loads held as DevLoaded, cards, rows, buttons,
 * mono text, meters and the readers for loosely typed replies, in the paper-and-ink look the
 * dev pages share.
 */
package com.dranevia.social.ui.engage

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.toast
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import java.text.DateFormat
import java.util.Date

val Paper = Color(0xFFF7F4EE)
val Card = Color(0xFFFFFEFA)
val Glass = Color(0x14000000)
val Rule = Color(0x22000000)
val Ink2 = Color(0xFF4A4F57)
val Ink3 = Color(0xFF7D828A)
val Moss = Color(0xFF4E7D4A)
val Clay = Color(0xFFB5523B)
val Ink = Color(0xFF1E232A)

/** Icons the dev pages name. */
object UIcon {
    val Copy: ImageVector get() = Icons.Rounded.ContentCopy
    val Refresh: ImageVector get() = Icons.Rounded.Refresh
}

/** Monospaced text. */
object DevMono {
    @Composable fun Text(text: String, fontSize: TextUnit = 11.sp, color: Color = Ink2, modifier: Modifier = Modifier) =
        androidx.compose.material3.Text(text, modifier, color = color, fontSize = fontSize, fontFamily = FontFamily.Monospace)
    @Composable fun StatusText(text: String, fontSize: Float = 11f, fontWeight: FontWeight = FontWeight.Normal, color: Color = Ink2) =
        androidx.compose.material3.Text(text, color = color, fontSize = fontSize.sp, fontWeight = fontWeight, fontFamily = FontFamily.Monospace)
}

/** A remote read held for a screen; [keys] restart it, reload() runs it again. */
@Composable
fun <T> rememberDevLoad(vararg keys: Any?, load: suspend () -> T): DevLoaded<T> {
    var tick by remember { mutableIntStateOf(0) }
    var value by remember(*keys) { mutableStateOf<T?>(null) }
    var error by remember(*keys) { mutableStateOf<String?>(null) }
    var loading by remember(*keys) { mutableStateOf(true) }
    LaunchedEffect(*keys, tick) {
        loading = true
        runCatching { load() }.onSuccess { value = it; error = null }.onFailure { error = friendly(it) }
        loading = false
    }
    return DevLoaded(value, error, loading) { tick++ }
}

/** Shows a load: a spinner first, then the error or [content] with the value. */
@Composable
fun <T> DevLoadBox(d: DevLoaded<T>, content: @Composable (T) -> Unit) {
    val v = d.value
    when {
        v != null -> content(v)
        d.error != null -> DevNote(d.error, Modifier.padding(18.dp))
        else -> Box(Modifier.fillMaxWidth().padding(18.dp), contentAlignment = Alignment.Center) { DevSpin(true) }
    }
}

@Composable
fun DevScaffold(title: String, scroll: Boolean = true, actions: @Composable RowScope.() -> Unit = {}, content: @Composable ColumnScope.() -> Unit) {
    Scaffold(topBar = { BackBar(title, action = actions) }, containerColor = Paper) { pad ->
        Column(Modifier.fillMaxSize().padding(pad).then(if (scroll) Modifier.verticalScroll(rememberScrollState()) else Modifier),
            verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
    }
}

@Composable
fun DevHeader(text: String) =
    DevMono.Text(text.uppercase(), 10.sp, Ink3, Modifier.padding(start = 18.dp, end = 18.dp, top = 14.dp, bottom = 2.dp))

@Composable
fun DevNote(text: String, modifier: Modifier = Modifier) =
    Text(text, modifier.padding(horizontal = 18.dp), color = Ink3, fontSize = 12.sp)

@Composable
fun DevCard(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().devRounded(14.dp).background(Card).border(0.5.dp, Rule, RoundedCornerShape(14.dp))
        .clickable(onClick = onClick).padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, tint = Ink, modifier = Modifier.size(22.dp))
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text(title, color = Ink, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            Text(subtitle, color = Ink3, fontSize = 12.sp)
        }
    }
}

@Composable
fun DevCard(contentPadding: PaddingValues = PaddingValues(13.dp), content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth().devRounded(14.dp).background(Card).border(0.5.dp, Rule, RoundedCornerShape(14.dp))
        .padding(contentPadding), content = content)
}

@Composable
fun DevRow(title: String, desc: String, icon: ImageVector? = null, trailing: (@Composable () -> Unit)? = null, onClick: (() -> Unit)? = null) {
    Row(Modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
        .padding(horizontal = 18.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        icon?.let { Icon(it, null, tint = Ink, modifier = Modifier.size(20.dp)) }
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(title, color = Ink, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            Text(desc, color = Ink3, fontSize = 12.sp)
        }
        trailing?.invoke()
    }
}

@Composable
fun KeyValueRow(title: String, leading: (@Composable () -> Unit)? = null, titleMono: Boolean = true, trailing: (@Composable () -> Unit)? = null) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        leading?.invoke()
        Box(Modifier.weight(1f)) {
            if (titleMono) DevMono.Text(title, 11.sp, Ink) else Text(title, color = Ink, fontSize = 14.sp)
        }
        trailing?.invoke()
    }
}

@Composable
fun DevPrimaryBtn(text: String, onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().devRounded(14.dp).background(Ink).clickable(onClick = onClick).padding(vertical = 12.dp),
        contentAlignment = Alignment.Center) { DevMono.Text(text, 12.sp, Card) }
}

@Composable
fun DevGhostBtn(text: String, onClick: () -> Unit) {
    Box(Modifier.devRounded(999.dp).border(0.5.dp, Rule, CircleShape).clickable(onClick = onClick)
        .padding(horizontal = 12.dp, vertical = 7.dp)) { DevMono.Text(text, 11.sp, Ink2) }
}

@Composable
fun DevToggle(checked: Boolean, onChange: (Boolean) -> Unit) = Switch(checked = checked, onCheckedChange = onChange)

@Composable
fun DevField(label: String, value: String, onChange: (String) -> Unit, placeholder: String = "", minHeight: Dp = 56.dp) =
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth().heightIn(min = minHeight), label = { Text(label) },
        placeholder = { Text(placeholder, color = Ink3) })

@Composable
fun DevSpin(on: Boolean) {
    if (on) CircularProgressIndicator(Modifier.size(16.dp), color = Ink2, strokeWidth = 2.dp)
    else Icon(UIcon.Refresh, null, tint = Ink, modifier = Modifier.size(16.dp))
}

@Composable
fun DevStatusDot(ok: Boolean, size: Int) = Box(Modifier.size(size.dp).background(if (ok) Moss else Clay, CircleShape))

@Composable
fun DevMeter(frac: Float, color: Color, height: Dp) {
    Box(Modifier.fillMaxWidth().height(height).devRounded(999.dp).background(Glass)) {
        Box(Modifier.fillMaxWidth(frac.coerceIn(0f, 1f)).height(height).background(color))
    }
}

@Composable
fun DevRounded(radius: Dp, content: @Composable () -> Unit) = Box(Modifier.devRounded(radius)) { content() }

/** A row of stat cells. */
class DevStatScope(row: RowScope) : RowScope by row {
    @Composable fun cell(label: String, value: String, color: Color) {
        Column(Modifier.weight(1f).devRounded(12.dp).background(Card).padding(10.dp)) {
            DevMono.Text(label, 9.sp, Ink3); DevMono.Text(value, 14.sp, color)
        }
    }
}

@Composable
fun DevStatRow(content: @Composable DevStatScope.() -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 18.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        DevStatScope(this).content()
    }
}

/** One line of the Ship's log. */
@Composable
fun ShipsLogRow(l: DevLogLine) =
    DevMono.Text(DevLog.format(l), 10.sp, when (l.level) { 'E' -> Clay; 'W' -> Ink2; else -> Ink }, Modifier.padding(vertical = 3.dp))

fun Modifier.devRounded(radius: Dp): Modifier = clip(RoundedCornerShape(radius))

fun devCopy(context: Context, label: String, text: String) {
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))
}

/** Hands [text] to the system share sheet under [title]. */
fun devShare(context: Context, title: String, text: String) = context.startActivity(Intent.createChooser(
    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text), title,
).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

fun toasty(context: Context, msg: String) = toast(context, msg)

private fun prim(x: Any?): Any? = if (x is JsonPrimitive) (x.content.toDoubleOrNull() ?: x.content) else x
fun devNum(x: Any?): Long = when (val v = prim(x)) { is Number -> v.toLong(); is String -> v.toDoubleOrNull()?.toLong() ?: 0L; else -> 0L }
fun devJsonDouble(x: Any?): Double = when (val v = prim(x)) { is Number -> v.toDouble(); is String -> v.toDoubleOrNull() ?: 0.0; else -> 0.0 }
fun devWhen(ms: Long): String = if (ms <= 0) "—" else DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(ms))
fun devAgo(ms: Long): String {
    val s = (System.currentTimeMillis() - ms) / 1000
    return when { ms <= 0 -> "—"; s < 60 -> "${s}s ago"; s < 3600 -> "${s / 60}m ago"; s < 86400 -> "${s / 3600}h ago"; else -> "${s / 86400}d ago" }
}
fun Long.devHuman(): String = when {
    this >= 1_000_000_000L -> "%.1fGB".format(this / 1e9); this >= 1_000_000L -> "%.1fMB".format(this / 1e6)
    this >= 1000 -> "${this / 1000}KB"; else -> "${this}B"
}
fun mapList(x: Any?): List<Any?> = (x as? List<*>)?.toList() ?: emptyList()
fun mapDouble(m: Map<String, Any?>, k: String): Double? = m[k]?.let { if (it is JsonElement || it is Number || it is String) devJsonDouble(it) else null }
fun mapInt(m: Map<String, Any?>, k: String): Int? = mapDouble(m, k)?.toInt()
fun mapBool(m: Map<String, Any?>, k: String): Boolean? = when (val v = m[k]) { is Boolean -> v; is JsonPrimitive -> v.content == "true"; else -> null }
