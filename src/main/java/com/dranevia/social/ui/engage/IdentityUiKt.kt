/*
 * Renders a user's profile flair in Compose: a round avatar with procedural effects drawn around
 * it, looping video or image avatars, colored ribbon pills, and name text styled with fonts,
 * gradients and a moving sweep. Every animated piece first asks rememberFlairMotion whether it may
 * move, which folds in the reduce-motion settings. When motion is allowed, phase supplies a linear
 * 0 to 1 ramp that repeats over a chosen period; when it is not, phase supplies a constant 0. The
 * draw helpers take that ramp value as t and compute all their geometry from the drawing size, so
 * one cycle of t gives one seamless loop.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.provider.Settings
import android.view.Surface
import android.view.TextureView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.*
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.size.Dimension
import coil3.size.Size
import com.dranevia.social.data.Badges
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.ui.common.OwnerBlue
import com.dranevia.social.ui.common.OwnerCyan
import com.dranevia.social.ui.common.OwnerNavy
import com.dranevia.social.ui.common.drawOwnerCrest
import com.dranevia.social.ui.theme.LocalSettings
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin

/** Motion is reduced when the app setting or the system "remove animations" setting is on. */
@Composable
fun rememberReduceMotion(): Boolean {
    // Reads the system animator scale once and keeps it for as long as this call stays in the
    // composition; the result is true only when the scale is exactly 0, and any exception while
    // reading counts as false.
    val context = LocalContext.current
    val system = remember {
        runCatching {
            Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f,
            ) == 0f
        }.getOrDefault(false)
    }
    // Either source is enough to reduce motion; the app setting is read again on every
    // recomposition, while the system value is not.
    return LocalSettings.current.a11y.reduceMotion || system
}

/**
 * Drives a 0f → 1f looping ramp for procedural flair effects while [enabled]; a constant 0
 * otherwise.
 */
@Composable
private fun phase(enabled: Boolean, ms: Int): State<Float> {
    // The disabled branch hands back a fixed state holding 0, so callers can read p.value the same
    // way whether or not anything is animating.
    if (!enabled) {
        return remember { mutableStateOf(0f) }
    }
    // Linear easing with Restart produces a sawtooth: the value climbs from 0 to 1 over ms
    // milliseconds and then jumps back to 0.
    return rememberInfiniteTransition("flair").animateFloat(
        0f, 1f,
        infiniteRepeatable(tween(ms, easing = LinearEasing), RepeatMode.Restart),
        "p",
    )
}

/** Loops a short muted flair clip over the avatar disc. */
@Composable
fun LoopingVideo(url: String, poster: String?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // A new player is built only when url changes; it is muted, loops forever and starts as soon
    // as it is prepared.
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            repeatMode = Player.REPEAT_MODE_ALL
            volume = 0f
            playWhenReady = true
            prepare()
        }
    }
    val owner = LocalLifecycleOwner.current
    // Keyed on player and owner, so a new url or a new lifecycle owner removes the old observer
    // and releases the old player before the new one is wired up.
    DisposableEffect(player, owner) {
        val observer = LifecycleEventObserver { src, ev -> onLifecycleEvent(player, src, ev) }
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
            // Release happens here and nowhere else, so the player lives exactly as long as this
            // effect.
            player.release()
        }
    }
    Box(modifier) {
        // The poster is drawn first so it sits under the video surface and fills the disc until
        // frames arrive.
        if (poster != null) {
            AsyncImage(poster, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        AndroidView(factory = { c -> createTextureView(player, c) }, modifier = Modifier.fillMaxSize())
    }
}

/**
 * Connects the player to the TextureView's surface when it becomes available and detaches it when
 * the surface is destroyed, so the player never holds a dead surface.
 */
private fun createTextureView(player: ExoPlayer, c: Context): TextureView {
    return TextureView(c).apply {
        surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            private var videoSurface: Surface? = null

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                videoSurface = Surface(surface)
                player.setVideoSurface(videoSurface)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                player.clearVideoSurface()
                videoSurface?.release()
                videoSurface = null
                // Returning true lets the TextureView release the SurfaceTexture on its own.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }
}

/**
 * Playback follows the host lifecycle: it pauses on ON_PAUSE and resumes on ON_RESUME, and every
 * other event is ignored.
 */
private fun onLifecycleEvent(player: ExoPlayer, src: LifecycleOwner, evt: Lifecycle.Event) {
    when (evt) {
        Lifecycle.Event.ON_PAUSE -> player.pause()
        Lifecycle.Event.ON_RESUME -> player.play()
        else -> {}
    }
}

/** Whether a wanted flair animation may actually run right now. */
@Composable
fun rememberFlairMotion(wanted: Boolean): Boolean {
    // Reduce-motion is checked first, so a wanted animation is refused whenever either setting
    // asks for less motion.
    val reduce = rememberReduceMotion()
    if (!wanted || reduce) return false
    val slot = remember { Slot() }
    // The result is the got value of a Slot remembered for this call site.
    return slot.got.value
}

/** Selectable ribbon icons, keyed by id. */
val RIBBON_ICONS: List<Pair<String, ImageVector>> = listOf(
    "star" to Icons.Rounded.Star,
    "bolt" to Icons.Rounded.Bolt,
    "campaign" to Icons.Rounded.Campaign, // megaphone
    "code" to Icons.Rounded.Code,
    "heart" to Icons.Rounded.Favorite,
    "music" to Icons.Rounded.MusicNote,
    "waves" to Icons.Rounded.Waves,
    "shield" to Icons.Rounded.Shield,
    "rocket" to Icons.Rounded.RocketLaunch,
    "palette" to Icons.Rounded.Palette,
    "camera" to Icons.Rounded.PhotoCamera,
    "mic" to Icons.Rounded.Mic,
    "sailing" to Icons.Rounded.Sailing,
    "diamond" to Icons.Rounded.Diamond,
    "trophy" to Icons.Rounded.EmojiEvents,
    "handshake" to Icons.Rounded.Handshake,
    "brush" to Icons.Rounded.Brush,
    "science" to Icons.Rounded.Science,
    "support" to Icons.Rounded.Support,
    "anchor" to Icons.Rounded.Anchor,
)

/** Resolves a ribbon icon by id; unknown ids fall back to the star. */
fun ribbonIcon(id: String): ImageVector {
    // Looks up by exact id and takes the first match in list order.
    val it = RIBBON_ICONS.firstOrNull { it.first == id }
    return it?.second ?: Icons.Rounded.Star
}

/** Ribbon animation choices (id to label). */
val RIBBON_ANIMS = listOf("none" to "Still", "shimmer" to "Shimmer", "pulse" to "Pulse", "wave" to "Wave")
/** Name-font choices (system families only). */
val FLAIR_FONTS = listOf(
    "serif" to "Serif", "mono" to "Mono", "cursive" to "Script",
    "rounded" to "Casual", "condensed" to "Condensed", "wide" to "Wide",
)

/**
 * Effect ids offered for selection, as id to label pairs; flairEffect switches on these same id
 * strings.
 */
val FLAIR_EFFECTS = listOf(
    "fire" to "Fire", "sparkles" to "Sparkles", "lightning" to "Lightning",
    "glow" to "Glow", "bubbles" to "Bubbles", "aurora" to "Aurora",
)

/**
 * One full turn in radians; the draw helpers scale a 0 to 1 fraction by this to get an angle.
 */
private val TAU = 6.2831855f
/**
 * Center of the current draw area, which is the avatar box that every effect is drawn around.
 */
private fun DrawScope.ctr() = Offset(size.width / 2, size.height / 2)
/**
 * Half of the shorter side; every effect sizes itself as a multiple of this radius, so effects
 * grow and shrink with the avatar.
 */
private fun DrawScope.rad() = size.minDimension / 2

/** Round avatar with the flair's effect drawn around it. */
@Composable
fun FlairAvatarPreview(flair: Flair?, fallback: String?, name: String, size: Dp) {
    // flairEffect comes before clip in the chain, so effects drawn beyond the radius, such as
    // rings at 1.16 times r, are not cut off by the circle clip.
    Box(
        Modifier.size(size).flairEffect(flair).clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center,
    ) {
        // Branches are tried in order: an animated flair wins, then the fallback avatar, then the
        // first letter of name; an empty name gives empty text.
        when {
            flair?.anim != null -> FlairPicture(flair, fallback, name, size, Modifier.fillMaxSize())
            fallback != null -> AsyncImage(
                MediaUrls.avatar(fallback), name, Modifier.fillMaxSize(), contentScale = ContentScale.Crop,
            )
            else -> {
                Text(text = name.take(1).uppercase(), style = MaterialTheme.typography.headlineMedium)
            }
        }
    }
}

/**
 * A video flair is the avatar itself — still by default, animating only while motion is
 * allowed and it is drawn at 64dp or larger.
 */
@Composable
fun FlairPicture(f: Flair, fallback: String?, name: String, size: Dp, modifier: Modifier = Modifier) {
    // Video flairs may move only at 64dp or larger, while image animations have no size limit; for
    // example, a 40dp video flair always ends up on a still branch.
    val motion = rememberFlairMotion(f.anim != null && (f.animKind != "video" || size >= 64.dp))
    // The flair's own still frame is preferred, and the plain avatar is used when there is none.
    val still = MediaUrls.avatar(f.animStill ?: fallback)
    when {
        // The video branch passes the still as its poster, so the disc is not blank before the
        // video starts.
        motion && f.animKind == "video" -> {
            LoopingVideo(url = MediaUrls.avatar(f.anim)!!, poster = still, modifier)
        }
        motion -> AsyncImage(MediaUrls.avatar(f.anim), name, modifier, contentScale = ContentScale.Crop)
        still != null -> AsyncImage(still, name, modifier, contentScale = ContentScale.Crop)
        // With no still to show, a non-video animation is requested at 4 pixels wide with the
        // height left undefined, then stretched to fill by Crop.
        f.animKind != "video" -> {
            val request = ImageRequest.Builder(LocalContext.current)
                .data(MediaUrls.avatar(f.anim))
                .size(Size(Dimension(4), Dimension.Undefined))
                .build()
            AsyncImage(request, name, modifier, contentScale = ContentScale.Crop)
        }
        else -> Spacer(modifier)
    }
}

/** Small colored label with an icon; [compact] shrinks it. */
@Composable
fun RibbonPill(
    r: Ribbon,
    compact: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Foreground is chosen from the average luminance of both fill colors; for example, 0.8 and
    // 0.4 average to 0.6, which is above 0.55, so the text is dark, while a single fill uses its
    // own luminance twice.
    val bg = Color(r.color)
    val bg2 = r.color2?.let { Color(it) }
    val lum = bg.luminance()
    val fg = if (((bg2 ?: bg).luminance() + lum) / 2f > 0.55f) Color(0xFF101418) else Color.White
    val motion = rememberFlairMotion(r.anim != "none")
    // Pulse loops every 1800 ms and the other animations every 2800 ms.
    val p = phase(motion, if (r.anim == "pulse") 1800 else 2800)
    val shape = RoundedCornerShape(if (compact) 5 else 7)
    val pulse = if (r.anim == "pulse" && motion) {
        Modifier.graphicsLayer {
            // Scale swings between 0.88 and 1.0 and alpha between about 0.982 and 1.0, so the pill
            // breathes without ever growing past its laid-out size.
            val s = sin(p.value * TAU) * 0.06f + 0.94f
            scaleX = s
            scaleY = s
            alpha = s * 0.15f + 0.85f
        }
    } else {
        Modifier
    }
    Row(
        modifier = modifier.then(pulse).clip(shape)
            .drawBehind {
                if (bg2 == null) {
                    drawRect(bg)
                } else if (r.anim == "wave" && motion) {
                    val w = size.width
                    val shift = p.value * w * 2
                    drawRect(
                        Brush.linearGradient(
                            listOf(bg, bg2, bg, bg2),
                            start = Offset(-shift, 0f),
                            end = Offset(w * 3 - shift, 0f),
                        ),
                    )
                } else {
                    // A still two-color ribbon, or any two-color ribbon while motion is off, gets
                    // a fixed left-to-right gradient.
                    drawRect(Brush.horizontalGradient(listOf(bg, bg2)))
                }
            }
            .drawWithContent {
                drawContent()
                if (r.anim == "shimmer" && motion) {
                    val w = size.width
                    // x runs from -0.6 to 1.6, and the band spans x plus or minus 0.25 widths, so
                    // it starts fully off the left edge (from -0.85w to -0.35w) and ends fully off
                    // the right edge, which hides the jump back to 0.
                    val x = p.value * 2.2f - 0.6f
                    drawRect(
                        Brush.linearGradient(
                            listOf(Color.Transparent, Color.White.copy(alpha = 0.45f), Color.Transparent),
                            start = Offset((x - 0.25f) * w, 0f),
                            end = Offset((x + 0.25f) * w, size.height),
                        ),
                    )
                }
            }
            .padding(horizontal = (if (compact) 4 else 6).dp, vertical = 1.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(ribbonIcon(r.icon), null, Modifier.size(if (compact) 10.dp else 12.dp), tint = fg)
        Spacer(Modifier.width(3.dp))
        Text(
            text = r.text,
            color = fg,
            fontSize = (if (compact) 9 else 10).sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun RibbonRow(ribbons: List<Ribbon>, compact: Boolean) {
    // An empty list produces no Row at all, so no layout space is taken.
    if (ribbons.isEmpty()) return
    Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
        // Compact mode shows only the first ribbon.
        for (ribbon in (if (compact) ribbons.take(1) else ribbons)) RibbonPill(ribbon, compact)
    }
}

/**
 * The user's name styled by their flair: chosen font, color or gradient, and an optional
 * shimmer sweep.
 */
@Composable
fun FlairText(
    text: String,
    badges: Badges?,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.titleSmall,
    fontWeight: FontWeight? = null,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    // Pulls the flair out of the badges; if badges, ident or flair is null, the name falls back to
    // plain text.
    FlairText(text, badges?.ident?.flair, modifier, style, fontWeight, maxLines, overflow)
}

@Composable
fun FlairText(
    text: String,
    flair: Flair?,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.titleSmall,
    fontWeight: FontWeight? = null,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    // Without a flair, or with a flair that has no name styling, the name is drawn exactly as the
    // caller styled it.
    if (flair == null || !flair.hasName) {
        Text(
            text = text, modifier = modifier, fontWeight = fontWeight, overflow = overflow,
            maxLines = maxLines, style = style,
        )
        return
    }
    val tide = flair.nameEffect == "tide"
    val color1 = flair.nameColor?.let { Color(it) }
    val color2 = flair.nameColor2?.let { Color(it) }
    // A font key that fontOf does not map, including "wide", keeps the caller's font family;
    // "wide" shows only through extra letter spacing and weight.
    val family = fontOf(flair.nameFont)
    var textStyle = style.copy(
        fontFamily = family ?: style.fontFamily,
        letterSpacing = if (flair.nameFont == "wide") 0.14.em else style.letterSpacing,
    )
    // The tide effect overrides any custom name colors; otherwise two colors give a gradient brush
    // and a single color gives a plain color.
    if (tide) {
        textStyle = textStyle.copy(brush = Brush.horizontalGradient(listOf(OwnerBlue, OwnerCyan, OwnerBlue)))
    } else if (color1 != null && color2 != null) {
        textStyle = textStyle.copy(brush = Brush.horizontalGradient(listOf(color1, color2)))
    } else if (color1 != null) {
        textStyle = textStyle.copy(color = color1)
    }
    val motion = rememberFlairMotion(flair.nameEffect != null)
    val p = phase(motion, if (tide) 3200 else 2600)
    // Offscreen layer so the sweep is only painted over the glyphs (SrcAtop).
    val sweep = if (motion) {
        // SrcAtop inside the offscreen layer keeps the sweep on the glyph pixels only; without the
        // separate layer it would also paint over whatever lies behind the text.
        Modifier.graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen).drawWithContent {
            drawContent()
            val w = size.width
            // Same travel as the ribbon shimmer, from -0.6 to 1.6 widths, so the band enters and
            // leaves the text fully off its edges.
            val x = p.value * 2.2f - 0.6f
            if (tide) {
                // The tide band is wider than the plain sweep, at plus or minus 0.35 widths, runs
                // from bottom-left to top-right, and fades to transparent at both ends.
                drawRect(
                    Brush.linearGradient(
                        listOf(
                            OwnerNavy.copy(alpha = 0f),
                            OwnerCyan.copy(alpha = 0.9f),
                            Color.White.copy(alpha = 0.95f),
                            OwnerCyan.copy(alpha = 0.9f),
                            OwnerNavy.copy(alpha = 0f),
                        ),
                        start = Offset((x - 0.35f) * w, size.height),
                        end = Offset((x + 0.35f) * w, 0f),
                    ),
                    blendMode = BlendMode.SrcAtop,
                )
            } else {
                drawRect(
                    Brush.linearGradient(
                        listOf(Color.Transparent, Color.White.copy(alpha = 0.7f), Color.Transparent),
                        start = Offset((x - 0.2f) * w, 0f),
                        end = Offset((x + 0.2f) * w, size.height),
                    ),
                    blendMode = BlendMode.SrcAtop,
                )
            }
        }
    } else {
        Modifier
    }
    // An explicit fontWeight from the caller always wins; otherwise "wide" names turn ExtraBold.
    val weight = fontWeight ?: if (flair.nameFont == "wide") FontWeight.ExtraBold else null
    Text(
        text = text, modifier = modifier.then(sweep), fontWeight = weight, overflow = overflow,
        maxLines = maxLines, style = textStyle,
    )
}

/** Draws the flair's effect behind and/or over the content. */
@Composable
fun Modifier.flairEffect(flair: Flair?): Modifier {
    // With no flair or no effect the modifier is returned unchanged, so no animation or draw work
    // is added.
    val effect = flair?.effect ?: return this
    val motion = rememberFlairMotion(true)
    // Each effect gets its own loop period; for example, fire cycles every 900 ms, and effects not
    // named here use 2400 ms.
    val p = phase(
        motion,
        when (effect) {
            "aurora" -> 6000
            "fire" -> 900
            "crest" -> 6000
            "bubbles" -> 3200
            "lightning" -> 1600
            else -> 2400
        },
    )
    val tint = flair.effectColor?.let { Color(it) }
    // Layers are drawn behind the content first, then the content, then layers on top; an unknown
    // effect id draws nothing extra but still keeps the phase running.
    return drawWithContent {
        val t = p.value
        when (effect) {
            "aurora" -> drawAurora(t)
            "fire" -> drawFire(t)
            "glow" -> drawGlow(t, tint ?: Color(0xFF5FD3FF))
            "crest" -> drawCrestAura(t)
            "bubbles" -> drawBubbles(t, tint ?: Color(0xFF8FE3FF), true)
        }
        drawContent()
        when (effect) {
            "crest" -> drawCrestOrbit(t)
            "bubbles" -> drawBubbles(t, tint ?: Color(0xFF8FE3FF), false)
            "lightning" -> drawLightning(t, tint ?: Color(0xFF9AD8FF))
            "sparkles" -> drawSparkles(t, tint ?: Color(0xFFFFE27A))
        }
    }
}

/**
 * Two counter-rotating rings: the inner one turns a full circle each cycle, the outer one turns
 * a full circle the other way, and transparent stops at the gradient ends hide its seam.
 */
private fun DrawScope.drawAurora(t: Float) {
    val c = ctr()
    val r = rad()
    rotate(360f * t, c) {
        drawCircle(
            Brush.sweepGradient(
                listOf(Color(0x0000E5A0), Color(0xCC00E5A0), Color(0xCC3D8BFF), Color(0xCCB14DFF), Color(0x0000E5A0)),
                c,
            ),
            r * 1.16f, c, style = Stroke(r * 0.22f),
        )
    }
    rotate(-t * 360f, c) {
        drawCircle(
            Brush.sweepGradient(listOf(Color(0x00B14DFF), Color(0x6600FFC8), Color(0x00B14DFF)), c),
            r * 1.3f, c, style = Stroke(r * 0.12f),
        )
    }
}

/** Rising bubbles on alternating sides; [behind] picks the half drawn under the content. */
private fun DrawScope.drawBubbles(t: Float, tint: Color, behind: Boolean) {
    val c = ctr()
    val r = rad()
    for (i in 0 until 8) {
        // Even indices are drawn behind the content and odd ones in front, and the sign of side
        // puts them on opposite sides of the avatar.
        if ((i % 2 == 0) == behind) {
            // Each bubble is offset by i/8 of a cycle, so the eight bubbles are spread evenly
            // along the rise.
            val k = (i / 8f + t) % 1f
            val side = if (i % 2 == 0) -1f else 1f
            // Horizontal distance wobbles between 0.64 and 1.0 of r on that bubble's side.
            val x = (sin((k * 2 + i) * TAU / 2) * 0.18f + 0.82f) * (side * r) + c.x
            // Rises from 1.05 r below the center to 1.35 r above it over one cycle.
            val y = 1.05f * r + c.y - k * r * 2.4f
            // The base size depends on i; for example, i = 1 gives 3 times 0.05 over 3, plus 0.07,
            // which is 0.12 r, and the bubble then grows from 0.6 to 1.2 times that as it rises.
            val br = (k * 0.6f + 0.6f) * ((i * 3 % 4 * 0.05f / 3f + 0.07f) * r)
            val fadeIn = if (k < 0.15f) k / 0.15f else 1f
            // Fades in over the first 15 percent of the rise, then fades out linearly; at k =
            // 0.075 the alpha factor is 0.5 times 0.925, about 0.46.
            val a = (1f - k).coerceIn(0f, 1f) * fadeIn
            drawCircle(tint.copy(alpha = 0.7f * a), br, Offset(x, y), style = Stroke(br * 0.28f))
            val hl = br * 0.35f
            // A small white highlight sits up and to the left of each bubble's center.
            drawCircle(Color.White.copy(alpha = a * 0.8f), br * 0.25f, Offset(x - hl, y - hl))
        }
    }
}

private fun DrawScope.drawCrestAura(t: Float) {
    val c = ctr()
    val r = rad()
    // A soft radial halo out to 1.5 r sits under a sweep-gradient ring at 1.1 r that turns once
    // per cycle.
    val halo = r * 1.5f
    drawCircle(
        Brush.radialGradient(listOf(OwnerBlue.copy(alpha = 0.5f), OwnerNavy.copy(alpha = 0f)), c, halo),
        halo, c,
    )
    rotate(360f * t, c) {
        drawCircle(
            Brush.sweepGradient(
                listOf(OwnerNavy, OwnerBlue, OwnerCyan, Color.White, OwnerCyan, OwnerBlue, OwnerNavy),
                c,
            ),
            r * 1.1f, c, style = Stroke(r * 0.12f),
        )
    }
}

private fun DrawScope.drawCrestOrbit(t: Float) {
    val c = ctr()
    val r = rad()
    val s = 0.36f * r
    for (i in 0 until 3) {
        // Three crests spaced a third of a turn apart orbit together at 1.12 r.
        val a = (i / 3f + t) * TAU - 1.5707964f
        val pos = c + Offset(cos(a), sin(a)) * (1.12f * r)
        val left = pos.x - s / 2
        val top = pos.y - s / 2
        // The origin is moved back by half of s, so pos is the center of the s-sized box given to
        // drawOwnerCrest.
        translate(left, top) {
            drawOwnerCrest(s)
        }
    }
}

private fun DrawScope.drawFire(t: Float) {
    val c = ctr()
    val r = rad()
    val halo = r * 1.4f
    // A radial glow out to 1.4 r is drawn first, then two rings of tongues on top; the second ring
    // is offset by 0.22 rad and is shorter, at 0.2 r instead of 0.34 r.
    drawCircle(Brush.radialGradient(listOf(Color(0x88FF6A00), Color(0x00FF3D00)), c, halo), halo, c)
    for (layer in 0 until 2) {
        for (j in 0 until 14) {
            val ang = 0.22f * layer + j * TAU / 14
            // Each tongue flickers on its own phase between 0.65 and 1.2 times its base length,
            // and j times 0.37 staggers the neighbours.
            val len = ((sin((layer * 0.5f + (j * 0.37f + 2f * t)) * TAU) * 0.5f + 0.5f) * 0.55f + 0.65f) *
                ((if (layer == 0) 0.34f else 0.2f) * r)
            // Where sin(ang) is negative, which is the upper half of the ring in screen space,
            // tongues are stretched by up to 1.35 times.
            val h = ((-sin(ang)).coerceAtLeast(0f) * 0.35f + 1f) * len
            val dir = Offset(cos(ang), sin(ang))
            val up = Offset(0f, -1f)
            val base = c + dir * (0.9f * r)
            // Tips lean outward and upward together, so flames on the lower rim curl up around the
            // avatar instead of pointing straight down.
            val tip = base + ((dir * 0.7f + up * 0.45f) * h) * 1.6f
            val side = Offset(-dir.y, dir.x) * (0.13f * r)
            // Each tongue is a closed teardrop made of two quadratic curves from the two sides of
            // the base to the tip, with control points 0.6 of the way along.
            val path = Path().apply {
                moveTo(base.x + side.x, base.y + side.y)
                quadraticTo(
                    base.x + dir.x * h * 0.6f + side.x * 0.6f,
                    base.y + dir.y * h * 0.6f + side.y * 0.6f,
                    tip.x, tip.y,
                )
                quadraticTo(
                    base.x + dir.x * h * 0.6f - side.x * 0.6f,
                    base.y + dir.y * h * 0.6f - side.y * 0.6f,
                    base.x - side.x, base.y - side.y,
                )
                close()
            }
            val colors = if (layer == 0) {
                listOf(Color(0xFFFF3D00), Color(0xFFFF9100), Color(0x00FFD54F))
            } else {
                listOf(Color(0xFFFFB300), Color(0xFFFFF59D), Color(0x00FFFFFF))
            }
            // The gradient runs from base to tip, so each tongue fades out at its end.
            drawPath(path, Brush.linearGradient(colors, base, tip))
        }
    }
}

private fun DrawScope.drawGlow(t: Float, tint: Color) {
    val r = rad()
    // The pulse swings between 0.5 and 1.0, so the halo alpha ranges from 0.275 to 0.55.
    val pulse = sin(t * TAU) * 0.25f + 0.75f
    val halo = r * 1.45f
    drawCircle(
        Brush.radialGradient(listOf(tint.copy(alpha = pulse * 0.55f), tint.copy(alpha = 0f)), ctr(), halo),
        halo, ctr(),
    )
}

/** A faint ring plus two zig-zag bolts that flash during the first part of each third of the cycle. */
private fun DrawScope.drawLightning(t: Float, tint: Color) {
    val c = ctr()
    val r = rad()
    drawCircle(tint.copy(alpha = 0.35f), r * 1.04f, c, style = Stroke(r * 0.05f))
    val beat = 3f * t
    // The cycle splits into three beats, and a bolt is visible only during the first 35 percent of
    // each beat, fading from full to nothing.
    val n = floor(beat)
    val k = beat - n
    if (k > 0.35f) return
    val fade = 1f - k / 0.35f
    for (b in 0 until 2) {
        // The seed changes per beat and per bolt; for example, beat 1 with bolt 0 gives 7, and 7
        // times 0.618 is 4.326, whose fractional part 0.326 of a turn sets the angle, so each
        // flash lands somewhere new.
        val seed = (7 * n + b * 13).toInt()
        val ang = seed * 0.618f % 1f * TAU
        val dir = Offset(cos(ang), sin(ang))
        val normal = Offset(-dir.y, dir.x)
        val path = Path()
        val start = c + dir * (r * 0.98f)
        path.moveTo(start.x, start.y)
        for (s in 1 until 5) {
            val zig = if (s % 2 == 0) 1f else -1f
            // Four points step outward from 1.09 r to 1.42 r and alternate sides of the bolt line,
            // with an offset of 0.08 r or 0.16 r chosen by seed plus s.
            val point = c + dir * ((s * 0.11f + 0.98f) * r) + normal * (0.08f * r * zig * ((seed + s) % 2 + 1))
            path.lineTo(point.x, point.y)
        }
        // A wide tinted stroke under a thin white core gives each bolt its glow.
        drawPath(path, tint.copy(alpha = 0.5f * fade), style = Stroke(r * 0.09f, cap = StrokeCap.Round))
        drawPath(path, Color.White.copy(alpha = fade), style = Stroke(r * 0.035f, cap = StrokeCap.Round))
    }
}

private fun DrawScope.drawSparkles(t: Float, tint: Color) {
    val c = ctr()
    val r = rad()
    for (i in 0 until 7) {
        val s = sin((i / 7f + t) * TAU)
        // Each sparkle shows only while its sine is positive, which is half of every cycle, and
        // its size and opacity follow that sine.
        if (s <= 0f) continue
        val ang = i * TAU / 7 + 0.4f
        val dir = Offset(cos(ang), sin(ang))
        // Radius varies by index; for example, i = 1 gives 37 mod 5 = 2, and 2 times 0.12 over 5
        // plus 1.08 makes 1.128 r.
        val p = c + dir * ((i * 37 % 5 * 0.12f / 5f + 1.08f) * r)
        val arm = 0.16f * r * s
        // The control points of all four curves sit at the center, which pulls the edges inward
        // into a four-pointed star.
        val path = Path().apply {
            moveTo(p.x, p.y - arm)
            quadraticTo(p.x, p.y, p.x + arm, p.y)
            quadraticTo(p.x, p.y, p.x, p.y + arm)
            quadraticTo(p.x, p.y, p.x - arm, p.y)
            quadraticTo(p.x, p.y, p.x, p.y - arm)
            close()
        }
        drawPath(path, tint.copy(alpha = s * 0.5f + 0.5f))
        drawCircle(Color.White.copy(alpha = s * 0.8f), arm * 0.22f, p)
    }
}

/**
 * Maps a flair font key to a family; unknown or null keys return null, and the caller then keeps
 * its own font.
 */
private fun fontOf(key: String?): FontFamily? {
    return when (key) {
        "condensed" -> FontFamily(Typeface.create("sans-serif-condensed", Typeface.BOLD))
        "mono" -> FontFamily.Monospace
        "serif" -> FontFamily.Serif
        "cursive" -> FontFamily.Cursive
        "rounded" -> FontFamily(Typeface.create("casual", Typeface.NORMAL))
        else -> null
    }
}
