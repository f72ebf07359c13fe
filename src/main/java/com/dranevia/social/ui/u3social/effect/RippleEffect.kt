/*
 * Builds the Ripple Effect screen for one post. A menu entry opens it, RippleEffectScreen loads
 * RippleEffectData from EffectApi, and EffectBody lays out the animated ring field, a detail card
 * for the tapped person, the hourly spread chart, the totals and the list of everyone who passed
 * the post on. The selected node is held in EffectBody and passed down to RippleField and
 * NodeCard, and taps come back up through onSelect. Every animation checks rememberReduceMotion
 * first. The ring clock, sparkline drawing and count-ups only start once onScreen reports that
 * their block is visible.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FormatQuote
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Repeat
import androidx.compose.material.icons.outlined.Waves
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.Card
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.NameLine
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.SkeletonPost
import com.dranevia.social.ui.engage.rememberReduceMotion
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The angle adds t divided by this value, so the avatars make one full turn each time the clock
 * advances by 240.
 */
private const val SPIN_SECONDS = 240f
/**
 * The pulse wave restarts every 4.6 clock units; t modulo this, divided by it, gives the wave's
 * 0..1 phase.
 */
private const val WAVE_SECONDS = 4.6f

/**
 * Avatar size by ring index: ring 0 uses 38dp and ring 1 uses 32dp. Every ring from index 2
 * outward reuses the last entry, 28dp, through coerceAtMost.
 */
val RING_AV = listOf(38.dp, 32.dp, 28.dp)

/**
 * Ripple Effect: how a post spread, drawn as rings around it. Every repost
 * and quote sends out a new ring; tap someone to see more.
 */

@Composable
fun RippleEffectMenuItem(post: Post, onDismiss: () -> Unit) {
  // When the beta is off or the post is removed, the function returns early and adds no entry to
  // the menu.
  if (!Beta.on("ripple.ripple_effect") || post.removed) return
  // A repost opens the effect of the post it reposts.
  val target = post.repostOf ?: post.id
  // The menu is dismissed before the screen is pushed, so it does not stay open over the new
  // screen.
  DropdownMenuItem(
    text = { Text("Ripple Effect") },
    onClick = {
      onDismiss()
      Nav.push(Screen.U2("u3s/effect", target))
    },
    leadingIcon = { Icon(Icons.Outlined.Waves, null) },
  )
}

/** Full screen for one post. */
@Composable
fun RippleEffectScreen(postId: String) {
  // Holds the last loaded data. It is only replaced on success, so it survives failed reloads.
  var data by remember { mutableStateOf<RippleEffectData?>(null) }
  var error by remember { mutableStateOf<String?>(null) }
  // A counter whose only job is to key the LaunchedEffect below. Incrementing it cancels any
  // running load and starts a new one.
  var reload by remember { mutableIntStateOf(0) }
  // Restarts whenever postId changes or reload is bumped. The error is cleared first, so the
  // skeleton shows while loading if there is no data yet.
  LaunchedEffect(postId, reload) {
    error = null
    runCatching { EffectApi.rippleEffect(postId) }
      .onSuccess { data = it }
      // A failed reload keeps what is already on screen.
      .onFailure {
        if (it is CancellationException) throw it
        if (data == null) error = it.effectMessage()
      }
  }
  // Chooses the body in priority order: loaded data first, then an error, and otherwise the
  // skeleton that stands in while the first load runs.
  Scaffold(
    topBar = {
      BackBar("Ripple Effect") {
        // With data present, a reload keeps the old data on screen until the new result arrives.
        IconButton(onClick = { reload++ }) { Icon(Icons.Outlined.Refresh, "Reload") }
      }
    },
    containerColor = MaterialTheme.colorScheme.background,
  ) { pad ->
    val d = data
    when {
      d != null -> EffectBody(d, Modifier.padding(pad))
      error != null -> {
        // The beta-gate case is recognised by comparing the message text exactly, so it must match
        // what effectMessage returns for that failure.
        val gate = error == "This beta isn't on for your account"
        EmptyState(
          if (gate) "This beta isn't on for your account"
          else "Couldn't load the ripples",
          if (gate)
            "Ripple Effect is still a beta. Turn it on from Beta features when it's offered to you."
          else error,
          Modifier.padding(pad),
        ) {
          // Clearing the error as well as bumping reload sends the screen back to the skeleton
          // branch while the retry runs.
          TextButton(onClick = {
            error = null
            reload++
          }) { Text("Try again") }
        }
      }
      else -> Column(Modifier.padding(pad)) {
        // Two placeholder posts fill the screen while data and error are both null.
        SkeletonPost()
        SkeletonPost()
      }
    }
  }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun EffectBody(data: RippleEffectData, modifier: Modifier) {
  // Scope for the bring-into-view call. It is tied to this composable, so the scroll stops if the
  // body leaves composition.
  val scope = rememberCoroutineScope()
  // Only changes the wording of the heading, from "your post" to "this post".
  val isOwn = data.post?.authorId == Session.uid
  // The tapped node, shared by the field, where it enlarges, and by the detail card. Null hides
  // the card.
  var selected by remember { mutableStateOf<EffectNode?>(null) }
  var showAll by remember { mutableStateOf(false) }
  // Attached to the "Who passed it on" row, so tapping the centre dot can scroll the list into
  // view.
  val listRequester = remember { BringIntoViewRequester() }
  // Everyone who passed it on, oldest first.
  val rings = remember(data) { data.rings.flatten().sortedBy { it.at } }
  Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 32.dp)) {
    Column(Modifier.padding(horizontal = 20.dp, vertical = 4.dp)) {
      Text(
        if (isOwn) "Watch how your post spread" else "Watch how this post spread",
        style = MaterialTheme.typography.titleLarge,
      )
      Spacer(Modifier.height(2.dp))
      // The summary reads, for example, "12 shares from 9 people, 3 rings out", with the ring
      // count taken from data.rings rather than the flattened list.
      Text(
        if (rings.isEmpty())
          "Every repost and quote sends out a new ring."
        else
          "${Fmt.count(rings.size, "share")} from ${Fmt.count(data.reach, "person", "people")}, " +
            "${data.rings.size} ring${if (data.rings.size == 1) "" else "s"} out",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
      )
    }
    // Tapping the selected node again clears the selection, and tapping any other node replaces
    // it.
    RippleField(
      data, selected,
      onSelect = { node -> selected = if (selected?.id == node.id) null else node },
      onShowAll = {
        showAll = true
        scope.launch { listRequester.bringIntoView() }
      },
    )
    // The empty message and the legend are mutually exclusive, because the colour key only matters
    // when rings exist.
    if (rings.isEmpty()) {
      Text(
        "No ripples yet",
        Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium,
      )
      Text(
        "When someone reposts or quotes this post, " +
          "you'll watch it travel outward from here.",
        Modifier.fillMaxWidth().padding(horizontal = 40.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
      )
    } else Legend()

    // The card expands in and out instead of jumping, so the content below slides smoothly.
    AnimatedVisibility(
      selected != null,
      enter = expandVertically() + fadeIn(),
      exit = shrinkVertically() + fadeOut(),
    ) {
      // Rows inside the card call NodeRow with a no-op dismiss, so the selection stays open after
      // navigating.
      selected?.let { NodeCard(it, data.post, Modifier.padding(16.dp, 8.dp, 16.dp, 0.dp)) }
    }

    Spacer(Modifier.height(8.dp))
    SectionLabel("Spread over time", Modifier.padding(horizontal = 20.dp, vertical = 4.dp))
    Card(Modifier.padding(horizontal = 16.dp)) {
      SpreadCard(data)
    }

    Spacer(Modifier.height(12.dp))
    // The totals count up once they scroll on screen.
    SectionLabel("Totals", Modifier.padding(horizontal = 20.dp, vertical = 4.dp))
    Totals(data, Modifier.padding(horizontal = 16.dp))

    if (rings.isNotEmpty()) {
      Spacer(Modifier.height(12.dp))
      // This row only exists when there are rings, so the requester has nothing to scroll to when
      // the list is empty.
      Row(
        Modifier
          .fillMaxWidth()
          .bringIntoViewRequester(listRequester)
          .padding(horizontal = 20.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        SectionLabel("Who passed it on", Modifier.weight(1f))
        // The toggle appears only above eight entries; at eight or fewer the whole list already
        // shows.
        if (rings.size > 8) {
          Text(
            if (showAll) "Show less" else "Show all ${rings.size}",
            Modifier
              .clip(CircleShape)
              .clickable { showAll = !showAll }
              .padding(horizontal = 8.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
          )
        }
      }
      // The list shows at most eight entries unless showAll is set. Tapping a row clears the
      // field's selection.
      Card(Modifier.padding(horizontal = 16.dp)) {
        Column {
          (if (showAll) rings else rings.take(8)).forEach { node ->
            NodeRow(node, data.post) { selected = null }
          }
        }
      }
    }

    Text(
      "Only public reposts and quotes show up here, never from accounts you've blocked " +
        "or that blocked you. Reach counts the different people who passed it on.",
      Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.bodySmall,
    )
  }
}

/** Color key for the rings. */
@Composable
private fun Legend() {
  // The outline colours here must match RingAvatar: primary for reposts and tertiary for quotes.
  val colors = MaterialTheme.colorScheme
  Row(
    Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 4.dp),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Box(Modifier.size(12.dp).border(2.dp, colors.primary, CircleShape))
    Text("  Repost", color = colors.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
    Spacer(Modifier.width(18.dp))
    Box(Modifier.size(12.dp).border(2.dp, colors.tertiary, CircleShape))
    Text("  Quote", color = colors.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
    Spacer(Modifier.width(18.dp))
    Text("Tap someone to see more", color = colors.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
  }
}

/**
 * Shows the selected node as a single NodeRow on a raised surface. The empty dismiss keeps the
 * card open after a tap.
 */
@Composable
fun NodeCard(node: EffectNode, post: Post?, modifier: Modifier) {
  val colors = MaterialTheme.colorScheme
  Card(modifier.fillMaxWidth(), color = colors.surfaceContainerHigh) {
    NodeRow(node, post) {}
  }
}

/** One person who passed it on; opens the quote or their profile. */
@Composable
fun NodeRow(node: EffectNode, post: Post?, onDismiss: () -> Unit) {
  // The row navigates first and then calls onDismiss, so a caller can clear its own state after
  // the push.
  val colors = MaterialTheme.colorScheme
  Row(
    Modifier
      .fillMaxWidth()
      .clickable {
        // Quotes open the quote; reposts open the person.
        if (node.isQuote) Nav.push(Screen.PostDetail(node.id))
        else Nav.push(Screen.Profile(node.user.id))
        onDismiss()
      }
      .padding(14.dp, 8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    val name = node.user.snap.name
    // Falls back to the username for the avatar's label when the display name is blank.
    Avatar(node.user.snap.avatar, if (name.isBlank()) node.user.snap.username else name, 36.dp)
    Spacer(Modifier.width(12.dp))
    Column(Modifier.weight(1f)) {
      NameLine(node.user.snap, style = MaterialTheme.typography.bodyMedium)
      // A quote with non-blank text shows that text in curly quotes on one ellipsized line.
      // Reposts and blank quotes show the timing from afterPosting.
      Text(
        if (node.isQuote && !node.text.isBlank()) "\u201c${node.text.trim()}\u201d"
        else afterPosting(node.at, post),
        color = colors.onSurfaceVariant,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.bodySmall,
      )
    }
    Spacer(Modifier.width(8.dp))
    Icon(
      if (node.isQuote) Icons.Outlined.FormatQuote else Icons.Outlined.Repeat,
      if (node.isQuote) "Quote" else "Repost",
      Modifier.size(18.dp),
      tint = if (node.isQuote) colors.tertiary else colors.primary,
    )
  }
}

/** An avatar in the field, outlined in the color of its kind; quotes get a badge. */
@Composable
fun RingAvatar(node: EffectNode, size: Dp, onClick: () -> Unit) {
  // Reposts are outlined in primary and quotes in tertiary, matching the Legend.
  val colors = MaterialTheme.colorScheme
  val ring = if (node.isQuote) colors.tertiary else colors.primary
  // The outer box fills the size set by the caller's Box. The quote badge is aligned within it, so
  // it overlaps the avatar's corner.
  Box(Modifier.fillMaxSize()) {
    Box(
      Modifier
        .fillMaxSize()
        .clip(CircleShape)
        .background(colors.background)
        .border(2.dp, ring, CircleShape)
        .padding(2.5.dp)
        .clickable(onClick = onClick),
    ) {
      val name = node.user.snap.name
      // The 2.5dp padding on each side takes 5dp off the diameter, so the avatar is drawn at size
      // minus 5dp and fits inside the border.
      Avatar(node.user.snap.avatar, if (name.isBlank()) node.user.snap.username else name, size - 5.dp)
    }
    if (node.isQuote) {
      // The badge scales with the avatar. At 38dp it is about 16dp wide, and its icon is about
      // 11.4dp.
      Box(
        Modifier
          .align(Alignment.BottomEnd)
          .size(size * 0.42f)
          .clip(CircleShape)
          .background(colors.tertiary),
        contentAlignment = Alignment.Center,
      ) {
        Icon(
          Icons.Outlined.FormatQuote,
          null,
          Modifier.size(size * 0.3f),
          tint = colors.onTertiary,
        )
      }
    }
  }
}

/** A number that counts up to [value] once [active]; below [exactBelow] it is shown exactly. */
@Composable
fun CountUpText(
  value: Long,
  active: Boolean,
  reduce: Boolean,
  style: TextStyle,
  color: Color,
  modifier: Modifier = Modifier,
  durationMs: Int = 1300,
  exactBelow: Long = 100000L,
) {
  // Keyed on value, so a new value starts a fresh Animatable. It begins at 1 when motion is
  // reduced and at 0 otherwise.
  val progress = remember(value) { Animatable(if (reduce) 1f else 0f) }
  // With reduced motion the number jumps straight to full. Otherwise it animates up once active
  // and resets to zero while inactive.
  LaunchedEffect(value, active, reduce) {
    if (reduce) progress.snapTo(1f)
    else if (active) progress.animateTo(1f, tween(durationMs, easing = EaseOutCubic))
    else progress.snapTo(0f)
  }
  // Scales the target by the current progress. For example, 2400 at progress 0.5 shows 1200.
  val shown = (value.toDouble() * progress.value).roundToLong()
  // Values below exactBelow go through Fmt.exact and larger ones through Fmt.count. The "tnum"
  // feature gives equal-width digits, so the text does not jitter while counting.
  Text(
    if (value < exactBelow) Fmt.exact(shown) else Fmt.count(shown),
    modifier = modifier,
    color = color,
    maxLines = 1,
    style = style.copy(fontFeatureSettings = "tnum"),
  )
}

/** The rings themselves; they turn slowly while the field is on screen. */
@Composable
private fun RippleField(
  data: RippleEffectData,
  selected: EffectNode?,
  onSelect: (EffectNode) -> Unit,
  onShowAll: () -> Unit,
) {
  // The three conditions below together decide whether the clock runs.
  val reduce = rememberReduceMotion()
  val resumed = rememberResumed()
  // Updated through onScreen on the field's Box.
  var visible by remember { mutableStateOf(true) }
  // The clock only runs while motion is allowed and the field can be seen.
  val clock = rememberClock(!reduce && resumed && visible)
  val nRings = data.rings.size
  // With reduced motion it starts past the last ring and is never animated. Otherwise it climbs
  // from 0 to reveal the rings in order.
  val reveal = remember(data) { Animatable(if (reduce) nRings + 1.2f else 0f) }
  // Rings appear one after another, unless motion is reduced.
  LaunchedEffect(data) {
    if (!reduce) {
      // Animates to nRings + 1.2 over 900ms per ring plus 900ms. With 3 rings it reaches 4.2 in
      // 3600ms, so the last avatars appear near the end.
      reveal.animateTo(nRings + 1.2f, tween(nRings * 900 + 900, easing = EaseOutCubic))
    }
  }
  val colors = MaterialTheme.colorScheme
  val density = LocalDensity.current
  // The square aspect ratio makes the height equal the width, so side is both dimensions.
  BoxWithConstraints(Modifier.fillMaxWidth().aspectRatio(1f).onScreen { visible = it }) {
    val t = clock.value.toFloat()
    val side = with(density) { maxWidth.toPx() }
    // Splits the radius into nRings + 1 equal steps, leaving one step of margin at the edge. With
    // side 1000px and 3 rings, step is 125px and the rings sit at 125, 250 and 375px.
    val step = side / 2f / (nRings + 1)
    Canvas(Modifier.fillMaxSize()) {
      for (ring in 1..nRings) {
        // Circle number ring grows from 0 to full as reveal goes from ring - 1 to ring. For
        // example, reveal 1.5 draws circle 2 at half its radius.
        val grow = (reveal.value - ring + 1f).coerceIn(0f, 1f)
        if (grow > 0f) drawCircle(colors.outlineVariant, step * ring * grow, style = Stroke(1.dp.toPx()))
      }
      // Phase in 0..1. For example, t = 6.9 gives 0.5, so the wave is drawn at a quarter of side
      // with alpha 0.5 and fades out as it reaches the edge.
      val wave = (t % WAVE_SECONDS) / WAVE_SECONDS
      drawCircle(colors.primary.copy(alpha = 1f - wave), side / 2f * wave, style = Stroke(2.dp.toPx()))
    }
    // The avatars for ring index n only appear once reveal reaches n + 1, that is, after their
    // circle has fully grown.
    data.rings.forEachIndexed { ring, nodes ->
      if (reveal.value < ring + 1f) return@forEachIndexed
      val av = RING_AV[ring.coerceAtMost(RING_AV.lastIndex)]
      val r = step * (ring + 1)
      nodes.forEachIndexed { i, node ->
        val s = if (node.id == selected?.id) av + 6.dp else av
        val half = with(density) { s.toPx() } / 2f
        // Nodes in one ring are spaced evenly around the circle. Four nodes start at 0, 90, 180
        // and 270 degrees, and all of them advance together as t grows.
        val angle = (t / SPIN_SECONDS + i.toFloat() / nodes.size) * 2f * PI.toFloat()
        Box(
          Modifier
            .offset {
              // Moves the box's top-left so its centre lands at radius r and the given angle
              // around the field's centre.
              IntOffset(
                (side / 2f + r * cos(angle) - half).roundToInt(),
                (side / 2f + r * sin(angle) - half).roundToInt(),
              )
            }
            .size(s),
        ) {
          RingAvatar(node, s) { onSelect(node) }
        }
      }
    }
    // The centre dot is the post itself. Tapping it opens the full list and scrolls it into view.
    Box(
      Modifier
        .align(Alignment.Center)
        .size(16.dp)
        .clip(CircleShape)
        .background(colors.primary)
        .clickable(onClick = onShowAll),
    )
  }
}

/** Shares per hour since posting, drawn as a curve the first time it comes on screen. */
@Composable
private fun Sparkline(timeline: IntArray, takeOff: Int) {
  val reduce = rememberReduceMotion()
  // Span in hours: the last busy hour plus a margin, in steps of six.
  var lastRing = -1
  // Finds the last hour that has any shares, or -1 when every hour is zero.
  for (i in timeline.indices.reversed()) if (timeline[i] > 0) { lastRing = i; break }
  // Adds 12 hours, rounds down to a multiple of six, and clamps to 12..72. For example, last busy
  // hour 20 gives 30, hour 3 gives 12, and no busy hour gives 24.
  val steps = if (lastRing < 0) 24 else ((lastRing + 12) / 6 * 6).coerceIn(12, 72)
  // Floored at 1, so an all-zero timeline does not divide by zero in y().
  val max = timeline.max().coerceAtLeast(1)
  val draw = remember { Animatable(if (reduce) 1f else 0f) }
  var seen by remember { mutableStateOf(false) }
  // Starts the draw-in the first time seen becomes true. With reduced motion, draw is already 1
  // and nothing animates.
  LaunchedEffect(seen) {
    if (seen && !reduce) draw.animateTo(1f, tween(1400, easing = EaseOutCubic))
  }
  val curve = MaterialTheme.colorScheme.primary
  val baseline = MaterialTheme.colorScheme.outlineVariant
  val marker = MaterialTheme.colorScheme.tertiary
  Canvas(Modifier
    .fillMaxWidth()
    .height(110.dp)
    .onScreen { if (it) seen = true },
  ) {
    val w = size.width
    val top = 10.dp.toPx()
    val bottom = size.height - 4.dp.toPx()
    // Spreads steps points over the full width, so the first point sits at 0 and the last at w.
    fun x(i: Int) = w * i / (steps - 1)
    // Maps 0 to the baseline and max to 10dp below the top.
    fun y(v: Int) = bottom - (bottom - top) * v / max
    // Reads timeline[0 until steps], so the array must hold at least steps entries.
    val points = (0 until steps).map { Offset(x(it), y(timeline[it])) }
    val line = Path()
    line.moveTo(points[0].x, points[0].y)
    for (i in 1 until points.size) {
      val a = points[i - 1]
      val b = points[i]
      val mid = (b.x + a.x) / 2
      // Both control points sit at the midpoint x at each end's height. This gives flat tangents
      // at every point, and the curve never overshoots between two hours.
      line.cubicTo(mid, a.y, mid, b.y, b.x, b.y)
    }
    // The fill is the curve closed down to the baseline at both ends, shaded beneath the line.
    val fill = Path()
    fill.addPath(line)
    fill.lineTo(points.last().x, bottom)
    fill.lineTo(points.first().x, bottom)
    fill.close()
    drawLine(baseline, Offset(0f, bottom), Offset(w, bottom), 1.dp.toPx())
    // Dashed mark where it took off, once the curve has reached it.
    if (1 <= takeOff && takeOff < steps) {
      val tx = x(takeOff)
      // The dashed mark waits until the clip has swept past its x.
      if (draw.value * w >= tx) {
        drawLine(
          marker.copy(alpha = 0.7f), Offset(tx, top), Offset(tx, bottom), 1.5.dp.toPx(),
          pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx())),
        )
      }
    }
    // The curve and fill are clipped to the swept fraction of the width, which animates them left
    // to right.
    val reach = draw.value * w
    clipRect(0f, 0f, reach, size.height) {
      drawPath(fill, Brush.verticalGradient(listOf(curve.copy(alpha = 0.32f), curve.copy(alpha = 0f)), top, bottom))
      drawPath(line, curve, style = Stroke(2.5.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round))
    }
    // The busiest hour gets a dot.
    val peak = timeline.indexOfFirst { it == max }
    // Skipped when every hour is zero, so a flat line gets no dot.
    if (peak >= 0 && peak < steps && draw.value * w >= x(peak) && timeline[peak] > 0) {
      drawCircle(curve.copy(alpha = 0.25f), 8.dp.toPx(), points[peak])
      drawCircle(curve, 4.dp.toPx(), points[peak])
    }
  }
  Row(Modifier.fillMaxWidth().padding(top = 4.dp)) {
    Text("Posted", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    Spacer(Modifier.weight(1f))
    // The middle label is half the span, so 30 steps reads "15 h" and "30 h".
    Text(
      "${steps / 2} h",
      color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall,
    )
    Spacer(Modifier.weight(1f))
    Text(
      "$steps h",
      color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall,
    )
  }
}

@Composable
private fun SpreadCard(data: RippleEffectData) {
  val v = data.timeline
  val total = v.sum()
  val max = v.max()
  val maxH = v.indexOfFirst { it == max }
  // The first hour with at least half the peak, rounded up and at least 1. For peak 8 the
  // threshold is 4, so [0, 1, 4, 8] gives 2. With an all-zero timeline it is -1.
  val firstBusy = if (max > 0) v.indexOfFirst { it >= kotlin.math.ceil(max * 0.5).toInt().coerceAtLeast(1) } else -1
  val busyLabel: String
  val readLabel: String
  // The cases are checked in order. The zero-total cases come first, so firstBusy is never -1 when
  // the later branches run.
  when {
    // Rings exist but the timeline is empty, so every share fell outside the hours it covers.
    total == 0 && data.rings.isNotEmpty() -> {
      busyLabel = "A slow tide"; readLabel = "Most of its spread came after the first three days."
    }
    total == 0 -> {
      busyLabel = "Still water"; readLabel = "Nothing has passed it on yet. The first share starts the first ring."
    }
    // A firstBusy of 0 means half the peak was already reached in the first hour.
    firstBusy <= 0 -> {
      busyLabel = "Took off right away"; readLabel = "Busiest hour: the first one, with ${Fmt.count(max, "share")}."
    }
    else -> {
      busyLabel = "Took off after ${firstBusy} h"
      readLabel = "Busiest hour: $maxH h in, with ${Fmt.count(max, "share")}."
    }
  }
  Column(Modifier.padding(16.dp)) {
    Text(busyLabel, style = MaterialTheme.typography.titleMedium)
    Text(readLabel, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    Spacer(Modifier.height(12.dp))
    // firstBusy becomes the takeOff mark, which Sparkline only draws for values of 1 or more.
    Sparkline(v, firstBusy)
  }
}

/** The totals in rows of four; the numbers count up once the block is on screen. */
@Composable
private fun Totals(data: RippleEffectData, modifier: Modifier) {
  val t = data.totals
  // Eight entries, which chunked(4) lays out as two rows of four equal-width tiles.
  val items = listOf(
    "Views" to t.views, "Likes" to t.likes, "Reach" to data.reach, "Reposts" to t.reposts,
    "Quotes" to t.quotes, "Shares" to t.shares, "Saves" to t.saves, "Comments" to t.comments,
  )
  val reduce = rememberReduceMotion()
  var seen by remember { mutableStateOf(false) }
  // seen only ever turns true, so the numbers count up once and do not reset when scrolled away.
  Column(modifier.onScreen { if (it) seen = true }, verticalArrangement = Arrangement.spacedBy(10.dp)) {
    items.chunked(4).forEach { row ->
      Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        row.forEach { (label, value) ->
          Column(
            Modifier
              .weight(1f)
              .clip(RoundedCornerShape(18.dp))
              .background(MaterialTheme.colorScheme.surfaceContainerLowest)
              .padding(horizontal = 10.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            // Every tile shares the same seen flag, so all eight start counting together.
            CountUpText(value, seen, reduce, MaterialTheme.typography.titleMedium, MaterialTheme.colorScheme.onSurface)
            Text(
              label,
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              maxLines = 1,
              style = MaterialTheme.typography.labelSmall,
            )
          }
        }
      }
    }
  }
}

/** How long after the post someone passed it on; without the post, plain time ago. */
fun afterPosting(at: Long, post: Post?): String {
  // Without the post, the time is shown relative to now through Fmt.ago.
  val base = post ?: return Fmt.ago(at)
  // Whole minutes between the post and the share, floored at zero, so clock skew never gives a
  // negative.
  val m = ((at - base.createdAt) / 60000).coerceAtLeast(0L)
  return when {
    m < 1 -> "right after posting"
    m < 60 -> "$m min after posting"
    // Hours are used up to 47 h. For example, 150 minutes gives "2 h after posting" and 2880
    // minutes gives "2 days after posting".
    m < 60 * 48 -> "${m / 60} h after posting"
    else -> "${m / 1440} days after posting"
  }
}
