/*
 * Depth Gauge (social/gauge): DepthGaugeScreen loads the creator stats for the chosen period and
 * DepthGaugeScreen2 renders an analytics screen of views, watch time, followers, view sources and top posts for a
 * chosen period. All data arrives through three state holders passed to the constructor: the
 * selected day count, the loaded Gauge and an error message. The composable only reads these, and
 * a chip tap only writes the day count; nothing here loads data. While the Gauge is null the
 * screen shows the error if one is set, otherwise a spinner. Taps on top posts go through the
 * companion helpers.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.dranevia.social.ui.common.BackBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.url
import com.dranevia.social.ui.u2.PagesDepthGaugeBar

/**
 * Holds the caller's state objects, so reads during composition recompose this screen when the
 * caller changes them.
 */
internal class DepthGaugeScreen2(
    private val days: MutableIntState,
    private val g: MutableState<Gauge?>,
    private val err: MutableState<String?>
) {
  @Composable
  operator fun invoke(pad: PaddingValues) {
    Column(
        Modifier.fillMaxSize()
          .padding(pad)
          .verticalScroll(rememberScrollState())
          .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
      ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
          // A chip is selected only when days equals its own value, so a days value outside 7, 28
          // or 90 leaves no chip selected.
          listOf(7, 28, 90).forEach { n ->
            Chip("$n days", days.intValue == n, { days.intValue = n })
          }
        }

        // Reading g once into a local lets the null check smart-cast and keeps the whole layout on
        // one Gauge value.
        val gg = g.value
        if (gg != null) {
          Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The delta compares against the previous period, and it is null when that period had
            // no views or watch time, as deltaPercent shows.
            Tile("Views", Fmt.count(gg.views), deltaPercent(gg.views, gg.prevViews),
                Modifier.weight(1f))
            Tile("Watch time", watchText(gg.watchMs),
                deltaPercent(gg.watchMs, gg.prevWatchMs), Modifier.weight(1f))
          }
          Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // These two tiles always pass a null delta because no previous-period values are
            // compared for them.
            Tile("Avg. watch", watchText(gg.avgWatchMs), null, Modifier.weight(1f))
            Tile("New followers", "+" + Fmt.count(gg.followersGained), null,
                Modifier.weight(1f))
          }
          Text(
              Fmt.count(gg.followers, "follower") + " \u00B7 " +
                  Fmt.count(gg.lifetimeViews, "view") + " all time on " +
                  Fmt.count(gg.posts, "post"),
              style = MaterialTheme.typography.bodySmall,
              color = MaterialTheme.colorScheme.onSurfaceVariant)

          // All three charts get the same series as their points and map one field to floats.
          // Watch time is divided by 60,000 to give minutes, so 120,000 ms plots as 2.0 and labels
          // as "2 min".
          ChartCard("Views per day", gg.series.map { it.views.toFloat() },
              gg.series, true, { Fmt.count(it.toLong()) })

          ChartCard("Watch time per day", gg.series.map { it.watchMs / 60_000f },
              gg.series, false, { "%.0f min".format(it) })

          ChartCard("Followers gained per day",
              gg.series.map { it.followers.toFloat() }, gg.series, true,
              { Fmt.count(it.toLong()) })

          SectionLabel(
              "Where views come from",
              Modifier.padding(start = 0.dp)
        )
          // With no sources only this hint shows, because the loop below then draws nothing.
          if (gg.sources.isEmpty()) {
          Text(
              "Shows up once people watch your shorts in the new app.",
              style = MaterialTheme.typography.bodySmall,
              color = MaterialTheme.colorScheme.onSurfaceVariant)
          }
          // The floor of 1 keeps the divisions below from dividing by zero when there are no
          // sources or all have zero views. For sources of 300 and 100 views the total is 400, so
          // the bars fill 0.75 and 0.25 and the labels read 75% and 25%.
          val totalSrc = gg.sources.sumOf { it.second }.coerceAtLeast(1L)
          gg.sources.forEach { (source, views) ->
          Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(srcLabel(source), Modifier.width(130.dp), maxLines = 1,
                style = MaterialTheme.typography.labelLarge)
            // Bar filled in proportion to this source's share of views
            Box(
                Modifier.weight(1f).height(10.dp).clip(RoundedCornerShape(5.dp))
                  .background(MaterialTheme.colorScheme.surfaceContainerHighest)) {
              Box(
                  Modifier.fillMaxWidth(views.toFloat() / totalSrc).height(10.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(MaterialTheme.colorScheme.primary))
            }
            Spacer(Modifier.width(8.dp))
            // Integer division truncates, so one view out of three reads 33%, and the labels can
            // sum to less than 100.
            Text(
                "${views * 100 / totalSrc}%",
                style = MaterialTheme.typography.labelMedium)
          }
          }

          SectionLabel(
              "Top posts",
              Modifier.padding(start = 0.dp)
        )
          if (gg.top.isEmpty()) {
          Text(
              "No views in this period yet.",
              style = MaterialTheme.typography.bodySmall,
              color = MaterialTheme.colorScheme.onSurfaceVariant)
          }
          // Each row opens its post through openTopPost.
          gg.top.forEach { t ->
          Row(
              Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .clickable { openTopPost(t) }
                .padding(12.dp),
              verticalAlignment = Alignment.CenterVertically) {
            // The thumbnail and its spacer are both inside let, so a post without media leaves no
            // gap.
            t.post.media.firstOrNull()?.let {
            RemoteImage(
                it.url(true),
                Modifier.size(48.dp).clip(RoundedCornerShape(10.dp)))
            Spacer(Modifier.width(10.dp))
          }
          Column(Modifier.weight(1f)) {
          // The label falls back from title to text when blank, and then to "Short" or "Post" when
          // both are blank.
          Text(t.post.title.ifBlank { t.post.text }.ifBlank { if (t.post.isShort) "Short" else
              "Post" }, style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow =
              TextOverflow.Ellipsis)
            Text(
                Fmt.count(t.views, "view") + " \u00B7 " + watchText(t.watchMs) + " watched",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant)
          }
          }
          }
          Text(
              "Depth Gauge counts views once per person per day and adds up watch time from the Shorts player. It never records who watched.",
              style = MaterialTheme.typography.bodySmall,
              color = MaterialTheme.colorScheme.onSurfaceVariant)
        } else {
          // Reached only while no Gauge is set: a set error replaces the spinner.
          val e = err.value
          if (e != null) EmptyState(
            "Couldn't load your numbers",
            e
        ) else Box(Modifier.fillMaxWidth().padding(40.dp),
            Alignment.Center) {
                    CircularProgressIndicator()
          }
        }
      }
  }

  private companion object {
    /**
     * Shorts open in the shorts viewer with a one-item list holding this post's id; other posts
     * push a detail screen onto Nav.
     */
    fun openTopPost(t: GaugeTop) {
      if (t.post.isShort) openShorts(listOf(t.post.id), from = "profile")
      else Nav.push(Screen.PostDetail(t.post.id))
    }

    /**
     * Returns null when prev is zero or negative, which avoids dividing by zero. The integer
     * division truncates toward zero: 150 against 120 gives 25, and 100 against 120 gives -16.
     */
    fun deltaPercent(c: Long, prev: Long): Long? {
      if (prev <= 0) return null
      return ((c - prev) * 100) / prev
    }
  }
}

/** Loads the Gauge for the chosen number of days (28 at first) again whenever the choice changes. */
@Composable
fun DepthGaugeScreen() {
    val days = remember { mutableIntStateOf(28) }
    val g = remember { mutableStateOf<Gauge?>(null) }
    val err = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(days.intValue) {
        g.value = null; err.value = null
        runCatching { SocialApi.gauge(days.intValue) }.onSuccess { g.value = it }.onFailure { if (it is kotlin.coroutines.cancellation.CancellationException) throw it; err.value = it.message ?: "Couldn't load" }
    }
    Scaffold(topBar = { PagesDepthGaugeBar() }) { pad -> DepthGaugeScreen2(days, g, err)(pad) }
}

/** One figure of the period, with its change against the period before when [delta] is known. */
@Composable
private fun Tile(label: String, value: String, delta: Long?, modifier: Modifier) {
    Column(modifier.clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.surfaceContainerLow).padding(14.dp)) {
        Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, style = MaterialTheme.typography.headlineSmall)
        if (delta != null) Text((if (delta >= 0) "+" else "") + "$delta%", style = MaterialTheme.typography.labelMedium,
            color = if (delta >= 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error)
    }
}

/** A bar per day of [series]; [points] are the bar heights, [fmt] labels the highest one. */
@Composable
private fun ChartCard(title: String, points: List<Float>, series: List<GaugeDay>, whole: Boolean, fmt: (Float) -> String) {
    val max = (points.maxOrNull() ?: 0f).let { if (whole) kotlin.math.ceil(it) else it }
    val bar = MaterialTheme.colorScheme.primary
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.surfaceContainerLow).padding(14.dp)) {
        Row { Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall); Text(fmt(max), style = MaterialTheme.typography.labelMedium) }
        Spacer(Modifier.height(8.dp))
        Canvas(Modifier.fillMaxWidth().height(80.dp)) {
            if (series.isEmpty()) return@Canvas
            val w = size.width / series.size
            points.forEachIndexed { i, v ->
                val h = if (max > 0f) size.height * v / max else 0f
                drawRect(bar, Offset(i * w + w * 0.15f, size.height - h), Size(w * 0.7f, h))
            }
        }
    }
}

/** Watch time as minutes, or hours and minutes from an hour on. */
private fun watchText(ms: Long): String {
    val min = ms / 60_000
    return if (min < 60) "$min min" else "${min / 60} h ${min % 60} min"
}

/** The name of a view source as the server reports it. */
private fun srcLabel(src: String): String = src.replaceFirstChar { it.uppercase() }

/** The way into the Depth Gauge from the creator dashboard. */
@Composable
fun U2SocialGaugeCard() {
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(MaterialTheme.colorScheme.primaryContainer)
        .clickable { Nav.push(Screen.U2("social/gauge")) }.padding(16.dp)) {
        Text("Depth Gauge", style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onPrimaryContainer)
        Text("Your views, watch time and new followers", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onPrimaryContainer)
    }
}
