/*
 * Resolves a GlassStyle from prefs, the Material theme, accessibility settings and power-save
 * state, and draws frosted panels that blur a shared backdrop. Content under glassContent is
 * recorded into the frame's backdrop GraphicsLayer on each draw, and its root position is stored
 * in backdrop.origin. Bars made with glassTop or glassBottom write their pixel heights into the
 * frame, which glassContent uses to extend content behind them. glassPanel then re-records that
 * backdrop, offset by the difference of root positions, into its own blurred layer clipped to the
 * shape. When glass is off, rememberGlassFrame returns null and every modifier returns the
 * receiver unchanged.
 */
package com.dranevia.social.ui.u4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.zIndex
import kotlin.math.min

/** True while composing inside a [GlassChrome] that has a glass frame. */
val LocalGlassChrome = staticCompositionLocalOf { false }

/** Column wrapped in the top or bottom glass panel of [frame]; content sees [LocalGlassChrome]. */
@Composable
fun GlassChrome(frame: GlassFrame?, top: Boolean, content: @Composable ColumnScope.() -> Unit) {
	// With a null frame both glassTop and glassBottom return the bare Modifier, so this is a plain
	// Column.
	Column(if (top) Modifier.glassTop(frame) else Modifier.glassBottom(frame)) {
		// Children calling glassChromeOr get Color.Transparent only when a frame exists, so their
		// backgrounds don't hide the panel.
		CompositionLocalProvider(LocalGlassChrome provides (frame != null)) { content() }
	}
}

/** Sets the dim amount of the enclosing dialog window. */
@Composable
fun GlassDialogWindow(style: GlassStyle) {
	val view = LocalView.current
	// SideEffect reruns after every successful composition; the cast succeeds only when this
	// view's parent is a Compose dialog, and otherwise nothing happens.
	SideEffect {
		(view.parent as? DialogWindowProvider)?.window?.setDimAmount(if (style.dark) 0.38f else 0.22f)
	}
}

/** Glass strip behind the status bar. */
@Composable
fun GlassStatusStrip(frame: GlassFrame?) {
	// Without a frame no spacer is emitted, so no status-bar inset is reserved either.
	if (frame == null) return
	// glassTop wraps the inset padding, so the reported top height includes the status bar.
	Spacer(Modifier.fillMaxWidth().glassTop(frame).windowInsetsPadding(WindowInsets.statusBars))
}

/** Counts open menus or dialogs while in composition. */
@Composable
fun TrackGlassOverlay(menu: Boolean) = DisposableEffect(menu) { if (menu) GlassOverlays.INSTANCE.menus++  else GlassOverlays.INSTANCE.dialogs++; onDispose { if (menu) GlassOverlays.INSTANCE.menus = maxOf(0, GlassOverlays.INSTANCE.menus - 1) else GlassOverlays.INSTANCE.dialogs = maxOf(0, GlassOverlays.INSTANCE.dialogs - 1) } }

/** Frame heights in dp, 0 without a frame. */
@Composable
fun GlassFrame?.bottomDp(): Dp = if (this == null) 0.dp else with(LocalDensity.current) { bottom.toDp() }
/**
 * Converts the pixel height that onSizeChanged stored in the frame.
 */
@Composable
fun GlassFrame?.topDp(): Dp = if (this == null) 0.dp else with(LocalDensity.current) { top.toDp() }

/** WCAG contrast ratio of two colors. */
fun contrastRatio(a: Color, b: Color): Double { val (hi, lo) = a.luminance().let { if (it >= b.luminance()) it to b.luminance() else b.luminance() to it }; return (hi + .05) / (lo + .05) }

/**
 * Only the top-left x radius of a rounded outline is passed on as the single corner radius; any
 * other outline gives 0.
 */
private fun cornerOf(o: Outline): Float = if (o is Outline.Rounded) o.roundRect.topLeftCornerRadius.x else 0f

/** Lowest alpha (in 0.02 steps) at which [tint] over [under] reaches [target] contrast against [text]. */
fun minAlpha(tint: Color, text: Color, under: Color, target: Double): Float {
	var alpha = 0f
	// Tries 0, 0.02, 0.04 and so on; float accumulation means the last step tried is about 0.98,
	// and if none reaches the target the result is 1.
	while (alpha < 1f) {
		// The tint at this alpha composited over under is the effective background. Example: black
		// text over white under already gives 21:1, so any target up to 21 returns 0.
		if (contrastRatio(text, tint.copy(alpha = alpha).compositeOver(under)) >= target) return alpha
		alpha += 0.02f
	}
	return 1f
}

/** Transparent inside glass chrome, otherwise [color]. */
@Composable
fun glassChromeOr(color: Color): Color = if (LocalGlassChrome.current) Color.Transparent else color

/** Measures content taller by the frame's bars, shifts it up under the top bar and records it as backdrop. */
fun Modifier.glassContent(frame: GlassFrame?): Modifier =
	if (frame == null) this else layout { m, c ->
		val top = frame.top; val extra = frame.bottom + top
		// Unbounded height, or a frame with no bars measured yet, falls through to ordinary
		// measurement.
		if (c.hasBoundedHeight && extra != 0) {
			// Example: top 80px, bottom 120px and maxHeight 800 let the content grow to 1000px.
			val p = m.measure(c.copy(minHeight = c.minHeight + extra, maxHeight = c.maxHeight + extra))
			// Reports 800 back to the parent and places the content at y = -80, so it runs behind
			// both bars while the parent keeps its original height.
			layout(p.width, (p.height - extra).coerceAtLeast(c.minHeight)) { p.place(0, -top) }
		} else {
			val p = m.measure(c)
			layout(p.width, p.height) { p.place(0, 0) }
		}
	}.glassSource(frame.backdrop)

/** Records the content into the backdrop layer and tracks its position in the root. */
fun Modifier.glassSource(backdrop: GlassBackdrop?): Modifier =
	if (backdrop == null) this else onGloballyPositioned { backdrop.origin = it.positionInRoot() }
		.drawWithContent { backdrop.layer.record { this@drawWithContent.drawContent() }; drawLayer(backdrop.layer) }

/** Top glass bar; reports its height to the frame. */
@Composable
fun Modifier.glassTop(frame: GlassFrame?, shape: Shape = RectangleShape): Modifier {
	if (frame == null) return this
	// zIndex 1 draws the bar above its siblings. onSizeChanged stores the pixel height that
	// glassContent reads on a later layout.
	return zIndex(1f).onSizeChanged { frame.top = it.height }.glassPanel(frame.backdrop, shape, style = frame.style)
}

/** Bottom glass bar; reports its height to the frame. */
@Composable
fun Modifier.glassBottom(frame: GlassFrame?, shape: Shape = RectangleShape): Modifier {
	if (frame == null) return this
	// Same as glassTop, but the height goes to frame.bottom, which glassContent adds only to the
	// measuring constraints.
	return zIndex(1f).onSizeChanged { frame.bottom = it.height }.glassPanel(frame.backdrop, shape, style = frame.style)
}

/** Glass surface: blurred backdrop (when available), fill, sheen and rim. */
@Composable
fun Modifier.glassPanel(
	backdrop: GlassBackdrop?,
	shape: Shape = RectangleShape,
	role: GlassRole = GlassRole.Bar,
	style: GlassStyle = seaGlass(),
): Modifier {
	// With style off there is no blur, fill, sheen or rim.
	if (!style.on) return this
	// A private layer exists only with a backdrop and a non-zero blur; without it the panel draws
	// only fill, sheen and edges.
	val layer = if (backdrop != null && style.blur > 0.dp) rememberGraphicsLayer() else null
	// Held in state because it is written in onGloballyPositioned and read while drawing, so a
	// moved panel redraws with a fresh offset.
	val origin = remember { mutableStateOf(Offset.Zero) }
	val fill = style.fill(role)
	// Lensing depends on the blur layer, since the effect chain is only built when that layer
	// exists.
	val lens = style.lens && layer != null
	return onGloballyPositioned { origin.value = it.positionInRoot() }
		.drawWithCache {
			// drawWithCache rebuilds the outline, path, effect and brushes only when the size or
			// state read here changes; per-frame work is in onDrawBehind.
			val outline = shape.createOutline(size, layoutDirection, this)
			val path = Path().apply { addOutline(outline) }
			val blurPx = style.blur.toPx()
			// Extra margin so the blur has backdrop pixels beyond the panel edges.
			val pad = (1.2f * blurPx).toInt()
			// The panel size is passed only when lensing is on. The pad, the corner radius from
			// cornerOf and 12dp in pixels are handed on unchanged.
			val effect = if (layer != null) GlassEffects.chain(blurPx, if (lens) size else null, pad.toFloat(), cornerOf(outline), 12.dp.toPx()) else null
			val rim = style.rimBrush(size.width, size.height)
			val sheen = style.sheenBrush(size.height)
			val stroke = Stroke(width = 1.dp.toPx())
			onDrawBehind {
				val source = backdrop?.layer
				if (layer != null && source != null && effect != null) {
					// Paints the opaque base color under the blurred copy.
					drawPath(path, style.base)
					layer.renderEffect = effect
					// Example: backdrop at (0,0) and panel at (0,700) give (0,-700), so the
					// backdrop strip behind the panel lands at the layer's top.
					val offset = backdrop!!.origin - origin.value
					// The layer is larger than the panel by the pad on every side, so edge pixels
					// blur with real neighbors instead of empty space.
					layer.record(IntSize(size.width.toInt() + pad * 2, size.height.toInt() + pad * 2)) {
						translate(offset.x + pad, offset.y + pad) { drawLayer(source) }
					}
					clipPath(path) {
						// Shifting back by the pad realigns the padded layer with the panel, and
						// clipPath keeps the blur inside the shape.
						translate(-pad.toFloat(), -pad.toFloat()) { drawLayer(layer) }
					}
				}
				// Fill and sheen are drawn whether or not a blur happened.
				drawPath(path, fill)
				drawPath(path, sheen)
				if (outline is Outline.Rectangle) {
					// Plain bars get a top highlight and bottom shade line instead of a stroke.
					val edge = stroke.width
					// Top highlight is one stroke-width tall at 80% of rimHi's alpha.
					drawRect(style.rimHi.copy(alpha = style.rimHi.alpha * 0.8f), Offset.Zero, Size(size.width, edge))
					drawRect(style.rimLo, Offset(0f, size.height - edge), Size(size.width, edge))
				} else {
					// Non-rectangular shapes get a 1dp stroke with the rim brush.
					drawPath(path, rim, style = stroke)
				}
			}
		}
}

/** Sheen and rim drawn over the content. */
fun Modifier.glassRim(shape: Shape, style: GlassStyle): Modifier =
	if (!style.on) this else drawWithCache {
		val outline = shape.createOutline(size, layoutDirection, this)
		val path = Path().apply { addOutline(outline) }
		val rim = style.rimBrush(size.width, size.height)
		// Sheen height is capped at 160dp, so tall surfaces get the same gradient as a 160dp one.
		val sheen = style.sheenBrush(min(size.height, 160.dp.toPx()))
		val stroke = Stroke(width = 1.dp.toPx())
		// Sheen and rim are drawn after the content, so they sit on top of it.
		onDrawWithContent {
			drawContent()
			drawPath(path, sheen)
			drawPath(path, rim, style = stroke)
		}
	}

/** Sheen and fading rim limited to the top band, drawn behind the content. */
fun Modifier.glassTopRim(shape: Shape, style: GlassStyle): Modifier =
	if (!style.on) this else drawWithCache {
		val band = 120.dp.toPx()
		// The outline is built for a shape twice the band tall, so its bottom edge falls outside
		// the clip and only the top corners and sides show.
		val outline = shape.createOutline(Size(size.width, 2 * band), layoutDirection, this)
		val path = Path().apply { addOutline(outline) }
		// The rim stroke fades from rimHi to transparent over the top 36dp, so the side edges
		// vanish.
		val fade = Brush.verticalGradient(listOf(style.rimHi, style.rimHi.copy(alpha = 0f)), 0f, 36.dp.toPx())
		val sheen = style.sheenBrush(band)
		val stroke = Stroke(width = 1.dp.toPx())
		onDrawBehind {
			clipRect(0f, 0f, size.width, band) {
				drawPath(path, sheen)
				drawPath(path, fade, style = stroke)
			}
		}
	}

/** Blurs the root while dialogs (fully) or menus (partly) are open. */
@Composable
fun Modifier.glassRootBlur(): Modifier {
	val style = seaGlass()
	// Nothing to animate when glass or overlay blur is off.
	if (!style.on || style.overlayBlur == 0.dp) return this
	// Targets are 1 with any dialog, 0.45 with only menus and 0 otherwise, snapping under reduce
	// motion and easing over 220ms otherwise.
	val amount by animateFloatAsState(
		if (GlassOverlays.INSTANCE.dialogs > 0) 1f else if (GlassOverlays.INSTANCE.menus > 0) 0.45f else 0f,
		if (SeaGlassApp.reduceMotion()) snap() else tween(220),
		label = "glassBlur",
	)
	val radius = with(LocalDensity.current) { style.overlayBlur.toPx() }
	return graphicsLayer {
		// Example: 14dp at density 3 is 42px, and a menu alone gives 18.9px; anything under 0.5px
		// clears the effect.
		val r = radius * amount
		renderEffect = if (r > 0.5f) BlurEffect(r, r, TileMode.Clamp) else null
	}
}

/** Frame with a backdrop layer, or null when glass is off. */
@Composable
fun rememberGlassFrame(force: Boolean = false, prefs: SeaGlassPrefs = SeaGlassApp.prefs()): GlassFrame? {
	val style = seaGlass(force, prefs)
	if (!style.on) return null
	val layer = rememberGraphicsLayer()
	// The frame survives recompositions while the layer is the same; the next line reassigns the
	// style each time so it follows theme and pref changes.
	val frame = remember(layer) { GlassFrame(GlassBackdrop(layer)) }
	frame.style = style
	return frame
}

/** Resolves the glass style from prefs, theme, contrast and power-save state. */
@Composable
fun seaGlass(force: Boolean = false, prefs: SeaGlassPrefs = SeaGlassApp.prefs()): GlassStyle {
	// force shows glass even when the user pref is off.
	if (!prefs.on && !force) return GlassStyle.Off
	val scheme = MaterialTheme.colorScheme
	// An opaque surface decides dark mode by luminance; otherwise the app setting does.
	val dark = if (scheme.surface.alpha > 0.5f) scheme.surface.luminance() < 0.4f else SeaGlassApp.isDark()
	// Either the app switch or the system high-contrast-text setting enables high contrast.
	val highContrast = SeaGlassApp.highContrast() || systemHighContrastText()
	val powerSave = powerSave()
	// The style is rebuilt only when the scheme, darkness, contrast, power-save state or prefs
	// change.
	return remember(scheme, dark, highContrast, powerSave, prefs) {
		// Blur effects need API 31 or higher, no power saving and no reduced transparency.
		val effects = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !powerSave && !prefs.reduceTransparency
		// Picks the first fully opaque theme color, falling back to a fixed dark or light color.
		val base = listOf(scheme.surface, scheme.background, scheme.surfaceContainerLowest).firstOrNull { it.alpha > 0.99f }
			?: Color(if (dark) 0xFF101418 else 0xFFF7F9FB)
		val blur = if (effects) prefs.strength.blur.dp else 0.dp
		val overlayBlur = if (effects) 14.dp else 0.dp
		// Lensing also requires API 33.
		val lens = effects && prefs.lensing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
		// Reduce transparency gives 1, high contrast 0.94 and no effects 0.9; with full effects
		// this is 0.
		val opaque = if (prefs.reduceTransparency) 1f else if (highContrast) 0.94f else if (!effects) 0.9f else 0f
		val rimHi = Color.White.copy(alpha = if (highContrast) 0.9f else if (dark) 0.34f else 0.95f)
		val rimLo = if (dark) Color.White.copy(alpha = if (highContrast) 0.5f else 0.1f) else Color.Black.copy(alpha = if (highContrast) 0.45f else 0.1f)
		val light = Color.White.copy(alpha = if (dark) 0.06f else 0.32f)
		val shade = Color.Black.copy(alpha = if (dark) 0.34f else 0.16f)
		GlassStyle(true, blur, overlayBlur, lens, dark, scheme, prefs.tinted, prefs.strength.alpha, opaque, base, rimHi, rimLo, light, shade)
	}
}

/** System power-save mode, updated by broadcast. */
@Composable
private fun powerSave(): Boolean {
	val ctx = LocalContext.current
	val pm = ctx.getSystemService(Context.POWER_SERVICE) as? PowerManager
	// The initial value is read synchronously and the producer restarts when ctx changes.
	return produceState(pm?.isPowerSaveMode == true, ctx) {
		val pm = ctx.getSystemService(Context.POWER_SERVICE) as? PowerManager
		val planner = object : BroadcastReceiver() {
			// The receiver re-queries PowerManager rather than reading intent extras.
			override fun onReceive(context: Context, intent: Intent) { value = pm?.isPowerSaveMode == true }
		}
		// If registration throws, the initial value stays for the life of this state.
		runCatching { ctx.registerReceiver(planner, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)) }
		// The receiver is unregistered when this leaves composition or ctx changes, and unregister
		// errors are ignored.
		awaitDispose { runCatching { ctx.unregisterReceiver(planner) } }
	}.value
}

/** System "high contrast text" accessibility setting; false if unreadable. */
@Composable
private fun systemHighContrastText(): Boolean { val ctx = LocalContext.current; return remember(ctx) { try { Settings.Secure.getInt(ctx.contentResolver, "high_text_contrast_enabled", 0) == 1 }  catch (_: Throwable) { false } } }
