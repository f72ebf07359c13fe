/*
 * Builds the Customize screens: a hub with two cards, a backdrop page with one sub-page per
 * screen, and a style page for accent, text size and the launcher icon. Every page reads its
 * values from LocalSettings and writes changes back through set or the custom transform, so
 * nothing is stored locally except the chosen icon name. Backdrop pages share a Preview mock chat,
 * LookControls for blur, dim and tint, and rememberPicker, which hands a picked image to
 * BackdropStore under the screen key, or under null for the global backdrop. BackdropStore.busy is
 * collected on each backdrop page so a second pick is refused while a save is still running.
 */
package com.dranevia.social.ui.custom

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.settings.SliderSetting
import com.dranevia.social.ui.settings.set
import com.dranevia.social.ui.theme.ColorSource
import com.dranevia.social.ui.theme.LocalSettings
import kotlin.math.roundToInt

/**
 * "Customize" pages. [CustomHome] is a small hub with two doors:
 *  - [BackdropsPage] — the global backdrop photo and its look, plus one
 *    [BackdropScreenPage] per screen.
 *  - [StylePage] — the theme controls and the app icon picker.
 *
 * Every page uses the shared [CustomPage] scaffold (a top [BackBar] over a lazy list).
 */

/** The tint swatches offered in a backdrop's look controls. */
private val TINTS = listOf(
    0xFF1565FF, 0xFF00B4C6, 0xFF20D3B5, 0xFF2E7D32, 0xFFFFA000,
    0xFFFF6F61, 0xFFD81B60, 0xFF7E57C2, 0xFF1A237E, 0xFF000000, 0xFFFFFFFF,
).map { it.toInt() }

/** Shared scaffold of every customize page: a back bar over a lazy list. */
@Composable
fun CustomPage(title: String, content: LazyListScope.() -> Unit) {
    // The bottom content padding of 40dp keeps the last item clear of the screen edge; the
    // Scaffold padding is applied first so the list starts below the BackBar.
    Scaffold(
        topBar = { BackBar(title) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        LazyColumn(
            Modifier.fillMaxSize().padding(pad),
            contentPadding = PaddingValues(bottom = 40.dp),
            content = content,
        )
    }
}

/**
 * Custom-styling hub. The Backdrops subtitle counts only screens that actually
 * resolve to a photo.
 */
@Composable
fun CustomHome() {
    // Reads the custom settings once per composition, so the count below updates whenever the
    // settings change.
    val customSettings = LocalSettings.current.custom
    // Each backdropScreens entry is a pair whose first value is the screen key; a screen is
    // counted only when resolve returns non-null for that key.
    val setCount = backdropScreens.count { customSettings.resolve(it.first) != null }
    CustomPage("Customize") {
        item {
            // With three screens counted the subtitle reads "Per-screen photos · 3 with a photo";
            // with none it falls back to the generic text.
            HubCard(
                Icons.Outlined.Image,
                "Backdrops",
                if (setCount > 0) "Per-screen photos · $setCount with a photo"
                else "Per-screen photo backgrounds",
            ) { Nav.pushScreenRoute("custom/backdrops") }
        }
        item {
            // Each card opens its page by route: custom/backdrops and custom/style.
            HubCard(Icons.Outlined.Palette, "Style", "Theme effects and app icon") { Nav.pushScreenRoute("custom/style") }
        }
    }
}

/** The hub's doorway into a page: icon, bold title, dimmed one-line description. */
@Composable
private fun HubCard(icon: ImageVector, title: String, sub: String, onClick: () -> Unit) {
    // Colour scheme alias shortens the many colour lookups below.
    val c = MaterialTheme.colorScheme
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 5.dp),
        shape = RoundedCornerShape(22.dp),
        color = c.surfaceContainerLowest,
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(46.dp).clip(CircleShape).background(c.primaryContainer),
                contentAlignment = Alignment.Center,
            ) {
                // The icon has a null content description because the title text next to it
                // already names the card.
                Icon(icon, null, tint = c.onPrimaryContainer)
            }
            Spacer(Modifier.width(16.dp))
            // The text column takes all the width left after the 46dp circle and the 16dp gap, so
            // long subtitles wrap inside the card.
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(sub, color = c.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * The global backdrop: a live preview, the photo picker, the look sliders, and a
 * door into each screen's own backdrop page.
 */
@Composable
fun BackdropsPage() {
    val context = LocalContext.current
    val customSettings = LocalSettings.current.custom
    // busy is a nullable state: non-null means a save is running, and on a screen page it is
    // compared with that page's key.
    val busy by BackdropStore.busy.collectAsState()
    // A null key makes the picker save to the global backdrop instead of a screen slot.
    val pick = rememberPicker(null)

    CustomPage("Backdrops") {
        item {
            // The spinner shows on the global preview for any save in progress, whichever slot it
            // belongs to.
            Preview(customSettings.universal, customSettings.look, busy != null)
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                // Any non-null busy blocks a new pick, so only one photo save runs at a time.
                Button(onClick = { if (busy != null) toast(context, "Still saving the last photo") else pick() }) {
                    // The button label changes once the global photo is set.
                    Text(if (customSettings.universal != null) "Change photo" else "Set photo")
                }
            }
        }
        item {
            // The transform copies whatever settings custom passes in and replaces only look, so
            // other custom fields are left as they are.
            LookControls(customSettings.look) { look -> custom { it.copy(look = look) } }
        }
        item {
            // All screen cards sit inside one lazy item, so the list lays them out as a single
            // entry.
            backdropScreens.forEach { (key, label) ->
                val slot = customSettings.screens[key]
                HubCard(
                    Icons.Outlined.Image,
                    label,
                    when {
                        // off is checked before photo, so a slot that is off but still keeps a
                        // photo reads "Off", matching the mode rule on the screen page.
                        slot?.off == true -> "Off"
                        slot?.photo != null -> "Own photo"
                        else -> "Follows the global backdrop"
                    },
                ) { Nav.push(Screen.PageArg("custom/backdrop", key)) }
            }
        }
    }
}

/**
 * One screen's backdrop: it follows the global photo, uses its own, or is off.
 * Changes are written into that screen's slot of the custom settings.
 */
@Composable
fun BackdropScreenPage(key: String) {
    val context = LocalContext.current
    // A key missing from backdropScreens falls back to the raw key as the page title.
    val title = backdropScreens.firstOrNull { it.first == key }?.second ?: key
    val customSettings = LocalSettings.current.custom
    // A screen with no entry in the map is treated like a default BackdropSlot.
    val slot = customSettings.screens[key] ?: BackdropSlot()
    // Each screen page collects busy on its own so its preview spinner and chip guard stay
    // current.
    val busy by BackdropStore.busy.collectAsState()
    // This picker saves into this screen's slot rather than the global backdrop.
    val pick = rememberPicker(key)
    // 0 = follows the global backdrop, 1 = own photo, 2 = off
    val mode = if (slot.off) 2 else if (slot.photo != null) 1 else 0

    // put reads the slot from the settings custom passes in, not from the captured slot, and map
    // plus pair replaces any existing entry for key, or adds one starting from a default slot.
    fun put(f: (BackdropSlot) -> BackdropSlot) = custom { settings ->
        settings.copy(screens = settings.screens + (key to f(settings.screens[key] ?: BackdropSlot())))
    }

    // The page title comes from the backdropScreens label when one matches.
    CustomPage(title) {
        item {
            // Photo and look each fall back separately: a slot with its own look but no photo
            // previews the global photo under its own look.
            Preview(if (slot.off) null else slot.photo ?: customSettings.universal, slot.look ?: customSettings.look, busy == key)
            // The three chips are exclusive because each one is selected by a single mode value.
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Global clears both off and photo, so the photo is dropped and going back to Own
                // photo later opens the picker again.
                FilterChip(
                    selected = mode == 0,
                    onClick = { put { it.copy(off = false, photo = null) } },
                    label = { Text("Global") },
                )
                // With a kept photo (mode 2), Own photo only clears off; with no photo it opens
                // the picker, and the chip stays unselected until the slot gains a photo.
                FilterChip(
                    selected = mode == 1,
                    onClick = {
                        if (busy != null) toast(context, "Still saving the last photo")
                        else if (slot.photo == null) pick()
                        else put { it.copy(off = false) }
                    },
                    label = { Text("Own photo") },
                )
                // Off keeps the photo and look in the slot, so switching back to Own photo
                // restores them without picking again.
                FilterChip(
                    selected = mode == 2,
                    onClick = { put { it.copy(off = true) } },
                    label = { Text("Off") },
                )
            }
        }
        // Look controls are hidden while the backdrop is off, since nothing would be drawn.
        if (!slot.off) {
            item {
                // Editing starts from the effective look; the first change writes a full copy into
                // the slot, so the screen stops following later global look changes.
                LookControls(slot.look ?: customSettings.look) { look -> put { it.copy(look = look) } }
            }
        }
    }
}

/** Theme controls and the app icon picker. */
@Composable
fun StylePage() {
    val context = LocalContext.current
    val settings = LocalSettings.current
    val appearance = settings.appearance
    val cs = MaterialTheme.colorScheme
    // The icon name is read once and then only updated by taps here, so the ring moves right away
    // after a tap.
    var iconName by remember { mutableStateOf(AppIcons.current(context)) }
    CustomPage("Style") {
        item {
            Text("Accent", Modifier.padding(16.dp, 12.dp, 16.dp, 4.dp), style = MaterialTheme.typography.bodyLarge)
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(16.dp, 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Selection is an exact Int comparison, so an accent outside TINTS leaves no
                // swatch ringed.
                TINTS.forEach { argb ->
                    val chosen = appearance.theme.source == ColorSource.Custom && appearance.theme.seed == argb.toInt()
                    // Unselected swatches get a 0dp transparent border, so every swatch keeps the
                    // same 32dp size.
                    Box(
                        Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(Color(argb))
                            .border(if (chosen) 3.dp else 0.dp, if (chosen) cs.primary else Color.Transparent, CircleShape)
                            .clickable { set { it.copy(appearance = it.appearance.copy(theme = it.appearance.theme.copy(source = ColorSource.Custom, seed = argb.toInt()))) } },
                    )
                }
            }
        }
        item {
            // The range is 0.8 to 1.4; a value of 1.15 is labelled "115%".
            SliderSetting(
                null, "Text size", appearance.textScale, 0.8f..1.4f,
                valueLabel = { v -> "${(v * 100).roundToInt()}%" },
                onValueChange = { v ->
                    set { it.copy(appearance = it.appearance.copy(textScale = (20 * v).roundToInt() / 20f)) }
                },
            )
        }
        item {
            // A sample message in the current style.
            Box(
                Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(cs.primary)
                    .padding(horizontal = 12.dp, vertical = 7.dp),
            ) {
                // The sample size scales with the slider: 14sp at 1.2 gives 16.8sp.
                Text("How does this look?", color = cs.onPrimary, fontSize = 14.sp * appearance.textScale)
            }
        }
        item {
            // Custom app icons — real launcher swaps (disable current / enable chosen).
            Text("App icon", fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 4.dp))
            // The helper text sits between the section title and the tile row.
            Text(
                "Swaps your launcher icon for all of these. Some launchers need a moment to refresh.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 3.dp),
            )
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(16.dp, 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Tiles are laid out in AppIcons.all order inside a horizontally scrolling row.
                AppIcons.all.forEach { icon ->
                    IconTile(icon, selected = iconName == icon.id) {
                        // Tapping the active icon does nothing, so AppIcons.set runs only when the
                        // choice really changes.
                        if (icon.id != iconName) {
                            AppIcons.set(context, icon.id)
                            // The local name is set after the swap so the selected ring follows
                            // the tap without reading the current icon again.
                            iconName = icon.id
                        }
                    }
                }
            }
        }
    }
}

/** A tile for the icon picker: the icon's background and foreground layers and its
 *  label; ringed in the primary colour when active. */
@Composable
private fun IconTile(icon: AppIcons.Icon, selected: Boolean, onClick: () -> Unit) {
    // The whole 84dp column is the click target, clipped to rounded corners so the ripple matches
    // the tile.
    Column(
        Modifier
            .width(84.dp)
            .clip(RoundedCornerShape(18.dp))
            .clickable(onClick = onClick)
            .semantics(mergeDescendants = false) {
                // Accessibility services announce each tile as a radio button with its selected
                // state and a description such as "<label> app icon".
                role = Role.RadioButton
                this.selected = selected
                contentDescription = icon.label + " app icon"
            }
            .padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(20.dp))
                .border(
                    if (selected) 3.dp else 0.dp,
                    if (selected) MaterialTheme.colorScheme.primary else Color.Transparent,
                    RoundedCornerShape(20.dp),
                ),
        ) {
            // The background layer fills the 64dp box under the foreground.
            Image(painterResource(icon.bg), null, Modifier.fillMaxSize())
            // The foreground is scaled by 1.4 around its centre and the box clip cuts off whatever
            // spills past the rounded corners.
            Image(painterResource(icon.fg), null, Modifier.fillMaxSize().scale(1.4f, 1.4f))
        }
        // The label is kept to one line so the tiles in the row stay the same height.
        Text(
            icon.label,
            Modifier.padding(top = 4.dp),
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** A live sample chat showing how the current [look] reads over a backdrop, with a
 *  spinner over it while [busy]. */
@Composable
private fun Preview(photo: BackdropPhoto?, look: BackdropLook, busy: Boolean) {
    // LocalOpaqueScheme supplies the colours when it is provided; otherwise the theme scheme is
    // used.
    val cs = LocalOpaqueScheme.current ?: MaterialTheme.colorScheme
    Box(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The preview is a fixed 200 by 300dp phone-shaped frame with a thin outline.
        Box(
            Modifier
                .width(200.dp)
                .height(300.dp)
                .clip(RoundedCornerShape(28.dp))
                .border(1.dp, cs.outlineVariant, RoundedCornerShape(28.dp)),
        ) {
            if (photo != null) {
                // BackdropLayer gets the scheme background so the photo is drawn with the given
                // look over the theme colour.
                BackdropLayer(photo, look, cs.background, Modifier.fillMaxSize())
            } else {
                // Without a photo the frame shows the plain background, like a screen with the
                // backdrop off.
                Box(Modifier.fillMaxSize().background(cs.background))
            }
            // The mock chat is drawn after the backdrop so it sits on top of it.
            Column(
                Modifier.fillMaxSize().padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    "Ripple",
                    color = cs.onBackground,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // A card on the lowest surface container shows how post cards read over the photo.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(cs.surfaceContainerLowest)
                        .padding(10.dp),
                ) {
                    Text("Jordan", color = cs.onSurface, style = MaterialTheme.typography.labelLarge)
                    Text("Sunset at the pier \ud83c\udf0a", color = cs.onSurface, style = MaterialTheme.typography.bodySmall)
                    Spacer(Modifier.height(6.dp))
                    // The gradient block stands in for a post image, using the primary and
                    // tertiary containers.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(46.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Brush.linearGradient(listOf(cs.primaryContainer, cs.tertiaryContainer))),
                    )
                }
                // This line is drawn straight on the backdrop to show readability without a card
                // behind it.
                Text(
                    "Text on the photo stays readable",
                    color = cs.onBackground,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The weighted spacer pushes the two chat bubbles to the bottom of the frame.
                Spacer(Modifier.weight(1f))
                // Aligned to the end, the primary bubble sits on the right as a sent message.
                Box(
                    Modifier
                        .align(Alignment.End)
                        .clip(RoundedCornerShape(16.dp))
                        .background(cs.primary)
                        .padding(horizontal = 12.dp, vertical = 7.dp),
                ) {
                    Text("See you there!", color = cs.onPrimary, style = MaterialTheme.typography.bodySmall)
                }
                // The reply bubble keeps the column's default start alignment, so it sits on the
                // left.
                Box(
                    Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(cs.surfaceContainerHighest)
                        .padding(horizontal = 12.dp, vertical = 7.dp),
                ) {
                    Text("On my way", color = cs.onSurface, style = MaterialTheme.typography.bodySmall)
                }
            }
            // The overlay is drawn last so the 35% black layer and spinner cover the whole
            // preview.
            if (busy) {
                Box(
                    Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f)),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = Color.White)
                }
            }
        }
    }
}

/** Blur, dim and tint controls for a backdrop; slider values snap to steps of 5%. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun LookControls(look: BackdropLook, onChange: (BackdropLook) -> Unit) {
    // Each change snaps to a 5% step: 0.33 times 20 is 6.6, rounded to 7, divided by 20 gives
    // 0.35.
    SliderSetting(
        null, "Blur", look.blur, 0f..1f,
        valueLabel = { v -> "${(v * 100).roundToInt()}%" },
        onValueChange = { onChange(look.copy(blur = (it * 20).roundToInt() / 20f)) },
    )
    // Dim is capped at 0.9; 0.9 times 20 is exactly 18, so the top value survives the snapping
    // unchanged.
    SliderSetting(
        null, "Dim", look.dim, 0f..0.9f,
        valueLabel = { v -> "${(v * 100).roundToInt()}%" },
        description = "Fades the photo toward your theme so text stays easy to read",
        onValueChange = { onChange(look.copy(dim = (it * 20).roundToInt() / 20f)) },
    )
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text("Tint", Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(8.dp))
        // FlowRow wraps the swatches onto more lines on narrow screens instead of scrolling.
        FlowRow(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Each swatch is drawn from the same TINTS list as the accent picker.
            TINTS.forEach { argb ->
                val color = Color(argb)
                // Tint is nullable; on is true only for the swatch whose Int matches exactly.
                val on = look.tint == argb
                // Tapping the selected swatch sets tint to null, which also hides the strength
                // slider; a swatch with luminance above 0.5 gets a black check, darker ones a
                // white check.
                Box(
                    Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(color)
                        .border(1.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                        .clickable { onChange(look.copy(tint = if (on) null else argb)) },
                    contentAlignment = Alignment.Center,
                ) {
                    // The check mark contrasts with the swatch behind it.
                    if (on) Icon(Icons.Filled.Check, null, tint = if (luminance(color) > 0.5f) Color.Black else Color.White)
                }
            }
        }
    }
    // Tint strength only shows while a tint is chosen, because it has nothing to act on otherwise.
    if (look.tint != null) {
        // Tint strength snaps to 5% steps the same way as blur and dim.
        SliderSetting(
            null, "Tint strength", look.tintAmt, 0f..1f,
            valueLabel = { v -> "${(v * 100).roundToInt()}%" },
            onValueChange = { onChange(look.copy(tintAmt = (it * 20).roundToInt() / 20f)) },
        )
    }
}

/** Relative luminance of [c] from its red, green and blue channels. */
private fun luminance(c: Color): Float = c.red * 0.2126f + c.green * 0.7152f + c.blue * 0.0722f

/** Opens the system photo picker filtered to images. The pick saves to [key]'s
 *  per-screen slot, or to the global backdrop when [key] is null. Reports the
 *  outcome as a toast. */
@Composable
private fun rememberPicker(key: String?): () -> Unit {
    val context = LocalContext.current
    // A null uri, such as when the picker is dismissed, does nothing; otherwise the toast reports
    // failure with any problem in parentheses, a blank photo key as saved only on the device, or
    // success.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) BackdropStore.pick(context, uri, key) { photo, problem ->
            toast(
                context,
                if (photo == null) "Couldn't use that photo" + (problem?.let { " ($it)" } ?: "")
                else if (photo.key.isBlank()) "Saved on this phone — it'll sync to your account when you're online"
                else "Backdrop set",
            )
        }
    }
    // The returned lambda launches the picker limited to images and does nothing else, so callers
    // must check busy before calling it.
    return { launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
}
