/*
 * Builds the appearance settings screen: a live preview card, then a column of titled groups, each
 * handing the current appearance settings from LocalSettings to its own section composable. The
 * colour groups depend on the theme's colour source, so at most one of the preset and custom
 * editors appears. Edits go back through set, with setTheme and move as narrow helpers that
 * rebuild the nested copy. The share group can open an import dialog through local showImport
 * state; confirming decodes the pasted code with ThemeEngine.import and applies it only if a theme
 * comes back.
 */
package com.dranevia.social.ui.settings

import android.content.Context
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.ui.theme.ColorPreset
import com.dranevia.social.ui.theme.colorPresets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.MainTab
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.theme.ColorSource
import com.dranevia.social.ui.theme.LocalBrand
import com.dranevia.social.ui.theme.LocalSettings
import com.dranevia.social.ui.theme.ThemeConfig
import com.dranevia.social.ui.theme.ThemeEngine

/** The appearance editor. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AppearanceSection() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // s is read again on each recomposition, so every group below reflects the latest settings
    // after any set call.
    val s = LocalSettings.current.appearance
    val th = s.theme
    // The flag lives here because the dialog is drawn at the end of this function; remember keeps
    // it across recompositions, but it resets when the screen leaves composition.
    val showImport = remember { mutableStateOf(false) }

    PreviewCard()

    Group("✿ Christmas") { com.dranevia.social.ui.theme.XmasSettingsSection() }

    Group("Theme") { AppearanceSection1(th)(this) }

    // Preset and Custom are checked separately, so for any other source neither editor group is
    // shown.
    if (th.source == ColorSource.Preset) {
        Group("Presets") {
            FlowRow(
                Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                AppearanceSection21(th)(this)
            }
        }
    }

    if (th.source == ColorSource.Custom) {
        Group("Custom colour") { ThemeSeedGroup(th) }
    }

    Group("From a photo") { PhotoColoursGroup(th) }

    Group("More looks") { MoreLooks() }

    Group("Style") { PaletteGroup(th, s) }

    Group("Text & layout") { AppearanceGroupContent(s) }

    Group("Navigation") { AppearanceNavGroup(s) }

    Group("Shorts & chats") { AppearanceStyleGroup(s) }

    Group("Your profile") { AppearanceSection_Profile(s, scope, ctx) }

    Group("Share your theme") {
        // The share section gets both the flag and a setter, which lets it open the dialog
        // declared below.
        AppearanceSection10(th, ctx, showImport)(this)
    }

    if (showImport.value) {
        TextDialog(
            title = "Import a theme",
            initial = "",
            label = "Theme code (RPL1:…)",
            confirmLabel = "Apply",
            onConfirm = { code ->
                showImport.value = false
                val t = com.dranevia.social.ui.theme.ThemeEngine.import(code)
                if (t == null) {
                    // import gives null for a code it cannot read. The dialog has already closed
                    // by this point, so the user must reopen it to try again.
                    toast(ctx, "That isn't a Ripple theme code")
                } else {
                    // The transform ignores the current theme and swaps in the imported one whole;
                    // the other appearance fields stay as they were.
                    setTheme { t }
                    toast(ctx, "Theme applied")
                }
            },
            onDismiss = { showImport.value = false },
        )
    }
}

/** A sample post rendered with the current appearance settings. */
@Composable
private fun PreviewCard() {
    // Colours, type and brand come from the surrounding theme rather than the settings object, so
    // the card shows whatever theme is applied above it.
    val colors = MaterialTheme.colorScheme
    val t = MaterialTheme.typography
    val brand = LocalBrand.current
    Column(
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(MaterialTheme.shapes.large)
            .background(colors.surfaceContainerLow)
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(Brush.linearGradient(listOf(brand.deep, brand.vivid))),
                contentAlignment = Alignment.Center,
            ) {
                Text("B", color = Color.White, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text("Brayden", style = t.titleSmall)
                Text("@ripple · 2m", color = colors.onSurfaceVariant, style = t.bodySmall)
            }
            // The empty lambda means tapping the chip does nothing.
            Chip("Follow", true, {})
        }
        Spacer(Modifier.height(10.dp))
        Text("This is how Ripple looks with your settings. #preview", style = t.bodyLarge)
        Spacer(Modifier.height(10.dp))
        Box(
            Modifier
                .fillMaxWidth()
                .height(72.dp)
                .clip(MaterialTheme.shapes.medium)
                .background(Brush.linearGradient(listOf(colors.primaryContainer, colors.tertiaryContainer))),
        )
        Spacer(Modifier.height(10.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.Favorite, null, tint = colors.primary)
            Text("1.2K", color = colors.onSurfaceVariant, style = t.labelLarge)
            // The weighted spacer takes up the free width and pushes the Reply pill to the right
            // edge.
            Spacer(Modifier.weight(1f))
            Box(
                Modifier
                    .widthIn(min = 64.dp)
                    .clip(CircleShape)
                    .background(colors.secondaryContainer)
                    .padding(horizontal = 14.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text("Reply", color = colors.onSecondaryContainer, style = t.labelLarge)
            }
        }
    }
}

/**
 * The profile accent: Default or one of the preset colours. The pick is saved in the appearance
 * settings and mirrored to the profile (mirrorPresetAccent, or clearAccentMirror for Default).
 */
@Composable
private fun AppearanceSection_Profile(s: AppearanceSettings, scope: CoroutineScope, ctx: Context) {
    Choice(
        key = "appearance.profileAccent",
        title = "Profile accent colour",
        options = listOf<ColorPreset?>(null) + colorPresets,
        selected = colorPresets.firstOrNull { it.seed == s.profileAccent },
        label = { it?.name ?: "Default" },
        onSelect = { p ->
            set { it.copy(appearance = it.appearance.copy(profileAccent = p?.seed)) }
            scope.launch(block = if (p == null) clearAccentMirror else mirrorPresetAccent(p, ctx))
        },
    )
}

/** Read-modify-write the theme sub-config. */
internal fun setTheme(transform: (ThemeConfig) -> ThemeConfig) {
    // The transform receives the current theme, and the result is written back through two nested
    // copies, so only the theme field changes.
    set { it.copy(appearance = it.appearance.copy(theme = transform(it.appearance.theme))) }
}

/**
 * Swaps the tab at index with the one at index + delta; it does not shift the tabs between them.
 * For [A, B, C], index 1 and delta -1 give [B, A, C], while index 0 and delta 2 give [C, B, A].
 * index itself must be within the list.
 */
internal fun move(list: List<MainTab>, index: Int, delta: Int) {
    // The swap works on a new list, so the caller's list is never changed.
    val next = list.toMutableList()
    val to = index + delta
    // A target outside the list, such as moving the first tab up, returns without writing any
    // settings.
    if (to < 0 || to >= next.size) {
        return
    }
    val item = next[index]
    next[index] = next[to]
    next[to] = item
    set { it.copy(appearance = it.appearance.copy(tabOrder = next)) }
}
