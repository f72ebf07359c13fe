package com.dranevia.social.ui.appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Chat
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Landscape
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Photo
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Style
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.BubbleStyle
import com.dranevia.social.data.ChatWallpaper
import com.dranevia.social.data.Density
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.ShortsChrome
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.settings.Choice
import com.dranevia.social.ui.settings.SRow
import com.dranevia.social.ui.theme.LocalSettings
import com.dranevia.social.ui.theme.ThemeEngine
import com.dranevia.social.ui.custom.TabBarStyle
import com.dranevia.social.ui.custom.backdropScreens
import com.dranevia.social.ui.u3.chat.U3ChatCodes
import com.dranevia.social.ui.u4.GlassChrome
import com.dranevia.social.ui.u4.bottomDp
import com.dranevia.social.ui.u4.glassContent
import com.dranevia.social.ui.u4.glassTop
import com.dranevia.social.ui.u4.rememberGlassFrame
import com.dranevia.social.ui.u4.topDp
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * The U3 Ripple app: the Appearance hub's cards and search index, its preview,
 * and the extra backup modules.
 */
object U3App {

    const val id = "ripple"
    const val name = "Ripple"

    @Composable
    fun Preview(modifier: Modifier) {
        val colors = MaterialTheme.colorScheme
        // The same frame object is handed to glassTop, glassContent, topDp, bottomDp and
        // GlassChrome below, so the header, the content padding and the bottom bar all read from
        // one shared state rather than from fixed dp values.
        val frame = rememberGlassFrame()
        Column(modifier) {
            Row(
                Modifier.glassTop(frame).fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Ripple", Modifier.weight(1f), color = colors.onBackground, style = MaterialTheme.typography.titleLarge)
                // The title before it has weight(1f) and takes the leftover width, which pushes
                // this avatar to the right end of the header row.
                MockAvatar("B", 26, 0)
            }
            // weight(1f) lets this column fill all height between the header row and GlassChrome.
            // Its top and bottom padding come from the frame, so a change to the glass layout
            // moves the content with it.
            Column(Modifier.weight(1f).glassContent(frame).padding(top = frame.topDp(), bottom = frame.bottomDp())) {
                // Modifier order matters here: the first horizontal padding is the outer margin,
                // clip comes before background so the fill follows the large shape, and the last
                // padding(12.dp) is inner spacing.
                Column(
                    Modifier.padding(horizontal = 12.dp).fillMaxWidth().clip(MaterialTheme.shapes.large)
                        .background(colors.surfaceContainerLowest).padding(12.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        MockAvatar("M", 30, 1)
                        Spacer(Modifier.width(8.dp))
                        // The name column is weighted so the Follow chip that follows is pushed to
                        // the end of the row.
                        Column(Modifier.weight(1f)) {
                            Text("Marina", color = colors.onSurface, style = MaterialTheme.typography.titleSmall)
                            Text("@marina · 2m", color = colors.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                        }
                        Text(
                            "Follow",
                            Modifier.clip(MaterialTheme.shapes.small).background(colors.primary)
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                            color = colors.onPrimary,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    Text(
                        "Low tide at the pier this morning 🌊",
                        Modifier.padding(vertical = 6.dp),
                        color = colors.onSurface,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // A 44 dp strip filled with a gradient from primaryContainer to
                    // tertiaryContainer. Because both colours come from colorScheme, the preview
                    // follows whatever theme is active.
                    Box(
                        Modifier.fillMaxWidth().height(44.dp).clip(MaterialTheme.shapes.medium)
                            .background(Brush.linearGradient(listOf(colors.primaryContainer, colors.tertiaryContainer)))
                    )
                    Row(Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Rounded.Favorite, null, Modifier.size(16.dp), tint = colors.primary)
                        Text(" 1.2K", color = colors.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                    }
                }
                // The weighted spacer takes all remaining height, which pins the message bubble
                // below to the bottom of the content column.
                Spacer(Modifier.weight(1f))
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // widthIn caps the bubble at 180 dp, so longer text wraps. The row's
                    // Arrangement.End keeps the bubble aligned to the end edge.
                    Text(
                        "See you there!",
                        Modifier.widthIn(max = 180.dp).clip(MaterialTheme.shapes.large).background(colors.primary)
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        color = colors.onPrimary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // Home is tinted primary and the other two icons onSurfaceVariant, so Home reads as
            // the selected tab.
            GlassChrome(frame, false) {
                Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                    Icon(Icons.Rounded.Home, null, tint = colors.primary)
                    Icon(Icons.Rounded.Search, null, tint = colors.onSurfaceVariant)
                    Icon(Icons.Rounded.Person, null, tint = colors.onSurfaceVariant)
                }
            }
        }
    }

    /** The Appearance hub's cards. */
    fun cards(): List<HubCard> = listOf(
        HubCard("Theme & colours", "Presets, Material You, custom colour, palette, contrast",
            Icons.Rounded.Palette) { settings("appearance") },
        HubCard("Chat look", "Bubble Studio, reactions, chat wallpapers",
            Icons.Rounded.Chat) { page("u3/chat/home") },
        HubCard("Backdrops", "Your photo behind any screen, with blur, dim and tint",
            Icons.Rounded.Landscape) { page("custom/backdrops") },
        HubCard("Style & app icon", "Colour presets, fonts, density, tab bar, icons",
            Icons.Rounded.Style) { page("custom/style") },
    )

    /**
     * Builds the search index. The local helper turns one section, keyword string and action into
     * one HubEntry per title, and the lists are joined with +. The first call yields six entries,
     * all opening settings("appearance"), and the whole list has 19 entries.
     */
    fun entries(): List<HubEntry> {
        // Titles in one call share the same keywords and action. A call with no titles adds
        // nothing.
        fun e(section: String, keywords: String, vararg titles: String, action: () -> Unit) =
            titles.map { HubEntry(it, section, keywords, action) }

        // action follows the vararg titles, so each call passes it by name.
        return e("Theme & colours", "preset material you dynamic custom colour palette style contrast export import",
            "Theme presets", "Material You", "Custom colour", "Palette style", "Export theme", "Profile accent colour",
            action = { settings("appearance") }) +
            e("Theme & colours", "shorts player chrome", "Shorts player style",
                action = { settings("appearance") }) +
            e("Theme & colours", "tab order start tab bottom bar", "Tab order", "Start tab",
                action = { settings("appearance") }) +
            e("Chat look", "bubble shape colour gradient see-through font message size",
                "Bubble Studio", "Message font", "Message text size",
                action = { page("u3/chat/bubbles") }) +
            e("Chat look", "emoji react quick reactions double tap", "Quick reactions", "Reaction shelf",
                action = { page("u3/chat/reactions") }) +
            e("Chat look", "chat background animated kelp jellies aurora rain plankton", "Chat wallpaper",
                action = { page("u3/chat/home") }) +
            e("Backdrops", "photo background blur dim tint every screen", "Backdrops", "Photo behind screens",
                action = { page("custom/backdrops") }) +
            e("Style & app icon", "launcher icon logo", "App icon",
                action = { page("custom/style") }) +
            e("Style & app icon", "density compact comfortable spacious", "List density",
                action = { page("custom/style") })
    }

    // ── Backups ───────────────────────────────────────────────────────────
    const val hapticNote = "Turn vibration off completely in Accessibility."

    /**
     * Each backup section is a JsonObject keyed by section name. Enum settings are stored by their
     * name, and importExtra matches them back by name, so renaming an enum constant makes older
     * backups skip that value.
     */
    fun exportExtra(s: RippleSettings): Map<String, JsonObject> = buildMap {
        put("common", JsonObject(mapOf(
            "tabBar" to JsonPrimitive(s.custom.tabBar.name),
            "navLabels" to JsonPrimitive(s.appearance.navLabels),
        )))
        // The four appearance enums go under the "ripple" key. importExtra reads each one back
        // independently, so a missing key affects only its own setting.
        put("ripple", JsonObject(mapOf(
            "wallpaper" to JsonPrimitive(s.appearance.wallpaper.name),
            "density" to JsonPrimitive(s.appearance.density.name),
            "bubble" to JsonPrimitive(s.appearance.bubble.name),
            "shortsChrome" to JsonPrimitive(s.appearance.shortsChrome.name),
        )))
        // The "msg" section is written only when U3ChatCodes.export returns non-null. Otherwise
        // the key is absent from the map.
        U3ChatCodes.export(s)?.let { put("msg", it) }
    }

    /**
     * Starts from s and applies only keys that are present and recognised. A missing section, a
     * missing key or an unknown enum name keeps the value from s; for example, "density":"Huge"
     * matches no Density entry and density stays unchanged. The function returns a new value and
     * does not write to any store.
     */
    fun importExtra(s: RippleSettings, extra: Map<String, JsonObject>): RippleSettings {
        var next = s
        extra["common"]?.let { m ->
            m["tabBar"]?.jsonPrimitive?.content?.let { v -> TabBarStyle.entries.find { it.name == v }?.let { next = next.copy(custom = next.custom.copy(tabBar = it)) } }
            // booleanOrNull yields null for content that is not a boolean, and navLabels then
            // keeps its current value.
            m["navLabels"]?.let { j -> j.jsonPrimitive.booleanOrNull?.let { next = next.copy(appearance = next.appearance.copy(navLabels = it)) } }
        }
        extra["ripple"]?.let { m ->
            fun str(key: String): String? = m[key]?.jsonPrimitive?.content

            // ap is taken from next after the common block, so a navLabels value set there carries
            // through. The four fields are collected locally and applied in one copy at the end.
            var ap = next.appearance
            str("wallpaper")?.let { v -> ChatWallpaper.entries.find { it.name == v }?.let { ap = ap.copy(wallpaper = it) } }
            str("density")?.let { v -> Density.entries.find { it.name == v }?.let { ap = ap.copy(density = it) } }
            str("bubble")?.let { v -> BubbleStyle.entries.find { it.name == v }?.let { ap = ap.copy(bubble = it) } }
            str("shortsChrome")?.let { v -> ShortsChrome.entries.find { it.name == v }?.let { ap = ap.copy(shortsChrome = it) } }
            next = next.copy(appearance = ap)
        }
        // Runs last, so it receives every change made above. When the backup has no "msg" key, it
        // is called with null.
        next = U3ChatCodes.import(next, extra["msg"])
        return next
    }

    /**
     * Unlike importExtra, this writes straight into SettingsStore. It returns false and changes
     * nothing when ThemeEngine.import gives null; otherwise it replaces only the appearance theme.
     */
    fun legacyImport(raw: String): Boolean {
        val theme = ThemeEngine.import(raw) ?: return false
        SettingsStore.update { it.copy(appearance = it.appearance.copy(theme = theme)) }
        return true
    }

    /**
     * The setters write through U3LookStore, while the two getters read s.u3 from the
     * RippleSettings passed in.
     */
    fun setHighContrast(value: Boolean) { U3LookStore.update { it.copy(highContrast = value) } }
    fun setLargeText(value: Boolean) { U3LookStore.update { it.copy(largeText = value) } }
    fun highContrast(s: RippleSettings) = s.u3.highContrast
    fun largeText(s: RippleSettings) = s.u3.largeText

    /** Points to Appearance, where the tab order and start tab are set. */
    @Composable fun TabOrderRow() {
        // Tapping opens the appearance settings page, the same destination as the Theme & colours
        // card.
        SRow(null, "Tab order and start tab", "In Appearance → Navigation", { settings("appearance") }) {
            Icon(Icons.Rounded.ChevronRight, contentDescription = null)
        }
    }

    /** The "photo behind screens" entry. */
    @Composable fun PhotoBackdropsRow() {
        // Tapping opens custom/backdrops, the same page the Backdrops card and search entries
        // open.
        SRow(null, "Photo Backdrops", "Use your own photo instead (wins over a canvas)", {
            page("custom/backdrops")
        }, Icons.Rounded.Photo) {
            Icon(Icons.Rounded.ChevronRight, contentDescription = null)
        }
    }

    @Composable fun TabBarStyleChoice() {
        // Reads the current settings from the composition local, so the choice shows the stored
        // tabBar. A pick writes the same custom.tabBar field that exportExtra saves under
        // "common".
        val settings = LocalSettings.current
        Choice(null, "Tab bar style", TabBarStyle.entries, settings.custom.tabBar, { it.label }) { v ->
            SettingsStore.update { it.copy(custom = it.custom.copy(tabBar = v)) }
        }
    }

    /**
     * Pushes a PageArg screen onto Nav. Every call in this object passes only a path, so arg
     * always takes its default.
     */
    private fun page(path: String, arg: String = "") { Nav.push(Screen.PageArg(path, arg)) }

    /**
     * Pushes a SettingsPage screen. Every caller here passes "appearance".
     */
    private fun settings(page: String) { Nav.push(Screen.SettingsPage(page)) }

    /** A round sample avatar: [letter] on one of two theme colours ([tone] 0 or 1). */
    @Composable
    private fun MockAvatar(letter: String, size: Int, tone: Int) {
        val cs = MaterialTheme.colorScheme
        Box(Modifier.size(size.dp).clip(androidx.compose.foundation.shape.CircleShape).background(if (tone == 0) cs.primary else cs.tertiary),
            contentAlignment = Alignment.Center) {
            Text(letter, color = if (tone == 0) cs.onPrimary else cs.onTertiary, style = MaterialTheme.typography.labelMedium)
        }
    }

    /** Screens that can take a photo backdrop. */
    val screens get() = backdropScreens
}
