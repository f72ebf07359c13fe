/*
 * Builds the chat-look settings screens: a hub page, sub-pages for bubbles, reactions, wallpapers,
 * effects and a single chat, plus the editors and previews they share. Every page reads the
 * current preferences from LocalSettings.current.u3chat and never changes them in place; each edit
 * goes through U3Chat.update with a copy of the prefs. The previews redraw from those same prefs,
 * so a change shows up in the sample messages on the next recomposition. The hub links to the
 * sub-pages with Nav.push routes whose last segment is the page key that U3ChatPages and titleOf
 * switch on. WallEditor and its helper functions turn a kind choice into a new U3Wall value, or
 * null, and pass it to the caller's onChange.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.ChatBubble
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.EmojiEmotions
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.material.icons.rounded.Wallpaper
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.BubbleStyle
import com.dranevia.social.data.ChatWallpaper
import com.dranevia.social.data.Chats
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.chats.bubbleShape
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.settings.Choice
import com.dranevia.social.ui.settings.Group
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.SRow
import com.dranevia.social.ui.settings.SliderSetting
import com.dranevia.social.ui.settings.TextDialog
import com.dranevia.social.ui.theme.LocalSettings
import com.dranevia.social.ui.engage.ColorRow
import com.dranevia.social.ui.custom.ChatRichText
import com.dranevia.social.ui.custom.isU2Animated

/** Chat-look settings: the hub page and its sub-pages, picked by [page]. */
@Composable
fun U3ChatPages(page: String, arg: String) {
    Scaffold(
        topBar = { BackBar(titleOf(page)) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        Box(Modifier.fillMaxSize().padding(pad)) {
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 40.dp),
            ) {
                // Any page key not listed here falls through to HomePage, and titleOf follows the
                // same keys. A new page needs an entry in both places, or it gets the hub's body
                // or the hub's title.
                when (page) {
                    "effects" -> EffectsPage()
                    "wallpapers" -> WallpapersPage()
                    "reactions" -> ReactionsPage()
                    "chat" -> ChatLookPage(arg)
                    "bubbles" -> BubblesPage()
                    else -> HomePage()
                }
            }
            // U3EffectsLayer is declared after the scrolling Column inside the Box, so it is drawn
            // above the page content and does not scroll with it.
            U3EffectsLayer()
        }
    }
}

@Composable
private fun BubblesPage() {
    val settings = LocalSettings.current
    val prefs = settings.u3chat
    PreviewCard {
        // A null chatId makes the preview show the global style and wallpaper rather than any
        // single chat's own look.
        ChatPreview(prefs.style, prefs, null, Modifier.padding(12.dp))
    }
    MsgStyleEditor(
        st = prefs.style,
        onChange = { st -> U3Chat.update { it.copy(style = st) } },
    )
    Group("Text & layout") { BubbleTextLayout(prefs) }
    // The reset only covers the bubble style and the text-layout fields. Wallpaper, reactions,
    // effects and per-chat styles are left as they are.
    TextButton(
        onClick = {
            U3Chat.update {
                it.copy(
                    style = MsgStyle(),
                    widthLimit = null,
                    textSize = null,
                    lineSpacing = null,
                )
            }
        },
        modifier = Modifier.padding(horizontal = 8.dp),
    ) { Text("Reset bubbles") }
}

@Composable
private fun ChatLookPage(chatId: String) {
    val settings = LocalSettings.current
    val prefs = settings.u3chat
    // remember keyed on chatId builds the flow once per chat. collectAsState(null) yields null
    // until the first emission, so every use below must handle a chat that has not loaded yet.
    val chatFlow = remember(chatId) { Chats.chat(chatId) }
    val chatState = chatFlow.collectAsState(null)
    chatState.value?.let { c ->
        LaunchedEffect(c.themes) { ChatTides.read(c) }
    }
    // This is only this chat's own override, null when there is none. The preview instead uses
    // effectiveStyle, which falls back to the global style.
    val style = prefs.chatStyles[chatId]
    PreviewCard {
        ChatPreview(
            effectiveStyle(prefs, chatId),
            prefs,
            chatId,
            Modifier.padding(12.dp),
        )
    }
    Group("My look in this chat") {
        ChatLookStyle(style, chatId)
    }
    val chat = chatState.value
    // A chat that is still loading, or missing, also gets the shared-theme group. Only a loaded
    // channel hides it.
    if (chat == null || !chat.isChannel) {
        Group("Shared chat theme") {
            ChatLookTheme(prefs, chatId)
        }
    }
    Group("Wallpaper in this chat") {
        ChatLookWall(prefs, chatId)
    }
    Group("Reactions in this chat") {
        ChatLookReactions(prefs, chatId)
    }
}

@Composable
private fun ReactionsPage() {
    val u3chat = LocalSettings.current.u3chat
    val reactions = u3chat.quickReactions
    // Holds the index of the reaction slot being edited, or null when no dialog is open.
    var editing by remember { mutableStateOf<Int?>(null) }
    PreviewCard { ReactionPreview(reactions, onEdit = { editing = it }) }
    Group("Ready-made sets") {
        ReadyMadeSets(reactions)
    }
    Group("Double-tap a message") {
        DoubleTapSet(reactions, u3chat)
    }
    Note("Each chat can have its own set too: open the chat → tap the name → \"This chat's look\".")
    editing?.let { index ->
        val current = reactions.getOrElse(index) { "" }
        TextDialog(
            title = "Reaction ${index + 1}",
            initial = current,
            onDismiss = { editing = null },
            label = "Emoji",
        ) { v ->
            val trimmed = v.trim().take(16)
            if (trimmed.isNotBlank()) {
                U3Chat.update { pr ->
                    // Pad the shelf to six slots before replacing one.
                    val list = pr.quickReactions.toMutableList()
                    // After padding, indices 0 to 5 always exist, so editing a slot beyond a short
                    // saved list does not throw.
                    while (list.size < 6) list.add("\uD83D\uDC4D")
                    val old = list[index]
                    list[index] = trimmed
                    pr.copy(
                        quickReactions = list,
                        doubleTapReaction = if (pr.doubleTapReaction == old) trimmed else pr.doubleTapReaction,
                    )
                }
            }
            // This runs whether or not the input was saved, so blank input just closes the dialog
            // and leaves the prefs as they were.
            editing = null
        }
    }
}

@Composable
private fun EffectsPage() {
    val settings = LocalSettings.current
    val u3chat = settings.u3chat
    Group("Send effects") {
        SendEffects(u3chat, settings)
    }
    Group("Surge words") {
        SurgeWords(u3chat)
    }
}

@Composable
private fun HomePage() {
    val settings = LocalSettings.current
    val prefs = settings.u3chat
    PreviewCard {
        ChatPreview(prefs.style, prefs, null, Modifier.padding(12.dp))
    }
    SRow(
        null,
        "Bubble Studio",
        "Shape, corners, colour, gradient, see-through, text colour, font and size — sent and received separately",
        { Nav.push(Screen.U2("u3/chat/bubbles")) },
        Icons.Rounded.ChatBubble,
    ) { Icon(Icons.Rounded.ChevronRight, contentDescription = null) }
    // The subtitle lists the shelf separated by spaces and adds the double-tap emoji only when one
    // is set, for example "A B C  ·  double-tap A".
    SRow(
        null,
        "Reaction shelf",
        "${prefs.quickReactions.joinToString(" ")}${if (prefs.doubleTapReaction.isNotBlank()) "  ·  double-tap ${prefs.doubleTapReaction}" else ""}",
        { Nav.push(Screen.U2("u3/chat/reactions")) },
        Icons.Rounded.EmojiEmotions,
    ) { Icon(Icons.Rounded.ChevronRight, contentDescription = null) }
    SRow(
        null,
        "Chat wallpapers",
        wallLabel(prefs.wall, settings.appearance.wallpaper),
        { Nav.push(Screen.U2("u3/chat/wallpapers")) },
        Icons.Rounded.Wallpaper,
    ) { Icon(Icons.Rounded.ChevronRight, contentDescription = null) }
    SRow(
        null,
        "Effects & Surge words",
        if (!prefs.effects) "Effects are off" else if (prefs.surgeOn) "${prefs.surge.size} words play full-screen effects" else "Surge words are off",
        { Nav.push(Screen.U2("u3/chat/effects")) },
        Icons.Rounded.AutoAwesome,
    ) { Icon(Icons.Rounded.ChevronRight, contentDescription = null) }
    Group("Shared chat themes") {
        ShareThemes(prefs)
    }
    // The note is fixed text and says nothing about the current prefs.
    Note("Your chat look follows your account. Sonar reads the same bubble styles, so a look code made in one app works in the other.")
}

@Composable
private fun WallpapersPage() {
    val settings = LocalSettings.current
    val prefs = settings.u3chat
    PreviewCard {
        ChatPreview(prefs.style, prefs, null, Modifier.padding(12.dp).height(150.dp))
    }
    Group("Pattern") {
        WallpaperPatterns(settings)
    }
    Group("Colour instead") {
        // The global editor uses "Off" for the follow option and hides the pattern kind, because
        // patterns are picked in the group above.
        WallEditor(prefs.wall, false, true) { w -> U3Chat.update { it.copy(wall = w) } }
    }
    Note("Each chat can have its own wallpaper: open the chat → tap the name → \"This chat's look\". A Backdrop photo on chats still wins.")
}

/** Two sample messages (three with big emoji) over the chosen wallpaper. */
@Composable
fun ChatPreview(
    st: MsgStyle,
    p: U3ChatPrefs,
    chatId: String?,
    modifier: Modifier = Modifier,
    wall: U3Wall? = u3WallFor(p, chatId),
) {
    // The wall parameter defaults to u3WallFor(p, chatId), so callers that pass a chatId get that
    // chat's wallpaper unless they supply one.
    val settings = LocalSettings.current
    Box(Modifier.fillMaxWidth()) {
        // matchParentSize sizes the wallpaper to the Box without taking part in its measuring, so
        // the message column decides the preview's height.
        U3WallLayer(wall, settings.appearance.wallpaper, Modifier.matchParentSize())
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            val bubble = settings.appearance.bubble
            // The first sample is a received message and the next are sent, so one preview shows
            // both sides of the style.
            PreviewBubble(st, p, bubble, false, "Did you see the *tide* tonight? \uD83C\uDF0A")
            PreviewBubble(st, p, settings.appearance.bubble, true, "Yes! It was _unreal_ — ||we're going again||")
            // The third sample is added only when bigEmoji is on. PreviewBubble applies big-emoji
            // sizing only when both that pref and isBigEmoji(text) are true.
            if (p.bigEmoji) {
                PreviewBubble(st, p, settings.appearance.bubble, true, "\uD83D\uDC2C\uD83C\uDF0A")
            }
        }
    }
}

@Composable
private fun PreviewBubble(
    style: MsgStyle,
    prefs: U3ChatPrefs,
    bubble: BubbleStyle,
    mine: Boolean,
    text: String,
) {
    val colors = MaterialTheme.colorScheme
    val bodyStyle = MaterialTheme.typography.bodyLarge
    val big = prefs.bigEmoji && isBigEmoji(text)
    val look =
        remember(style, prefs, colors, bodyStyle, mine, big, bubble) {
            U3Bubbles.resolve(style, prefs, mine, true, colors, bodyStyle, false, big, bubble == BubbleStyle.Outline)
        }
    // With no resolved shape, the bubble takes the Appearance bubble shape for its side.
    val shape = look?.shape ?: bubbleShape(bubble, mine, true)
    // An outline bubble without a colour of its own is drawn as a ring only.
    val outline = bubble == BubbleStyle.Outline && look?.bg == null
    val bg =
        look?.bg ?: if (outline) Color.Transparent else if (mine) colors.primary else colors.surfaceContainerHighest
    val fg = look?.fg ?: if (outline || !mine) colors.onSurface else colors.onPrimary
    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = if (mine) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        // Without a resolved width the default is 290dp, and the cap makes 280dp the most any
        // preview bubble can take.
        val maxWidth = (look?.maxWidth ?: 290.dp).coerceAtMost(280.dp)
        Row(
            Modifier
                .widthIn(max = maxWidth)
                .then(look?.surface(shape, bg) ?: Modifier.clip(shape).background(bg))
                .then(
                    if (outline) Modifier.border(1.5.dp, if (mine) colors.primary else colors.outline, shape)
                    else Modifier,
                )
                .padding(horizontal = 14.dp, vertical = 9.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // weight(1f) gives the text the rest of the row, so the time label stays at the end
            // even with long text.
            ChatRichText(text, Modifier.weight(1f), fg, look?.text ?: bodyStyle)
            Spacer(Modifier.width(6.dp))
            // The timestamp is a fixed sample and takes the bubble's text colour at 65% alpha.
            Text("9:41", color = fg.copy(alpha = 0.65f), style = MaterialTheme.typography.labelSmall)
        }
    }
}

/** Rounded, outlined frame around a preview. */
@Composable
fun PreviewCard(content: @Composable () -> Unit) {
    // The Box is clipped before the border is drawn, so the content's corners are cut to the same
    // 22dp rounding as the border.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 16.dp)
            .clip(RoundedCornerShape(22.dp))
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(22.dp)),
    ) { content() }
}

@Composable
fun MsgStyleEditor(
    st: MsgStyle,
    onChange: (MsgStyle) -> Unit,
) {
    var side by remember { mutableStateOf(0) } // 0 sent · 1 received

    // Writes an edited spec back into the side being edited.
    fun put(spec: BubbleSpec) =
        onChange(if (side == 0) st.copy(sent = spec) else st.copy(received = spec))

    Row(
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Chip("Sent (mine)", side == 0, { side = 0 })
        Chip("Received", side == 1, { side = 1 })
    }
    // Every control below reads this spec, and put writes the edited copy back into the same side,
    // so the Sent and Received chips switch which half of the style is edited.
    val spec = if (side == 0) st.sent else st.received
    // Shape and corner radius.
    Choice(
        null,
        "Shape",
        BubbleShape.entries,
        spec.shape ?: BubbleShape.Classic,
        { it.label },
        "Classic = your Appearance bubble style",
    ) { put(spec.copy(shape = if (it == BubbleShape.Classic) null else it)) }
    // An unset radius shows the slider at 20 with the label "Default". Any drag stores a whole
    // number, for example 12.7 becomes 12f.
    SliderSetting(
        null,
        "Corner size",
        spec.radius ?: 20f,
        0f..32f,
        label = { if (spec.radius == null) "Default" else "${it.toInt()} dp" },
    ) { put(spec.copy(radius = it.toInt().toFloat())) }
    ColorRow(
        null,
        "Bubble colour",
        spec.color,
        if (spec.color == null) "Theme colour" else null,
    ) { put(spec.copy(color = it, color2 = if (it == null) null else spec.color2)) }
    if (spec.color != null) {
        ColorRow(
            null,
            "Gradient to",
            spec.color2,
            if (spec.color2 == null) "No gradient" else null,
        ) { put(spec.copy(color2 = it)) }
        if (spec.color2 != null) {
            // The angle slider appears only when both gradient colours are set, and stores degrees
            // truncated to an int.
            SliderSetting(
                null,
                "Gradient angle",
                spec.angle.toFloat(),
                0f..360f,
                label = { "${it.toInt()}°" },
            ) { put(spec.copy(angle = it.toInt())) }
        }
    }
    // Shown as 1 - alpha: 0 = solid.
    SliderSetting(
        null,
        "See-through",
        1f - spec.alpha,
        0f..0.85f,
        label = { "${(it * 100).toInt()}%" },
        subtitle = "Lets your wallpaper or Backdrop show through",
    ) { put(spec.copy(alpha = ((1f - it) * 100).toInt() / 100f)) }
    ColorRow(
        null,
        "Text colour",
        spec.textColor,
        if (spec.textColor == null) "Automatic (always readable)" else null,
    ) { put(spec.copy(textColor = it)) }
    // The reset button shows only while the side has changes, and it resets just the side being
    // edited.
    if (!spec.isDefault) {
        TextButton(
            onClick = { put(BubbleSpec()) },
            modifier = Modifier.padding(horizontal = 8.dp),
        ) {
            Text(
                if (side == 0) "Reset sent bubbles" else "Reset received bubbles",
            )
        }
    }
    // The font editor gets the whole style and the same onChange, so its edits are not limited to
    // the selected side.
    Group("Message font") { MessageFont(st, onChange) }
}

/** A round swatch; a thicker ring marks the current choice. */
@Composable
private fun Swatch(brush: Brush, selected: Boolean, onClick: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // The ring is drawn after the fill, so it sits on top of the brush. A selected swatch gets a
    // 3dp ring in the onSurface colour.
    Box(
        Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(brush)
            .border(
                if (selected) 3.dp else 1.dp,
                if (selected) colors.onSurface else colors.outlineVariant,
                CircleShape,
            )
            .clickable(onClick = onClick),
    )
}

/** Settings row that opens this chat's look page. */
@Composable
fun U3ChatEntry(chatId: String) {
    val u3chat = LocalSettings.current.u3chat
    // Only the per-chat maps that hold this chatId add a tag. A chat with its own bubbles and
    // wallpaper shows "Own bubbles · own wallpaper", and a chat with none shows the default
    // subtitle.
    val tags =
        buildList {
            if (chatId in u3chat.chatStyles) add("Own bubbles")
            if (chatId in u3chat.sharing) add("shared")
            if (chatId in u3chat.chatWalls) add("own wallpaper")
            if (chatId in u3chat.chatReactions) add("own reactions")
        }.joinToString(" · ")
    SRow(
        null,
        "This chat's look",
        tags.ifBlank {
            "Bubbles, font, wallpaper, reactions — and share it with them"
        },
        { Nav.push(Screen.U2("u3/chat/chat", chatId)) },
        Icons.Rounded.Palette,
    ) { Icon(Icons.Rounded.ChevronRight, contentDescription = null) }
}

/**
 * Wallpaper kind picker plus the controls for the chosen kind.
 * "follow" clears the wall; [noPattern] hides the pattern kind.
 */
@Composable
fun WallEditor(
    wall: U3Wall?,
    followEverywhere: Boolean,
    noPattern: Boolean = false,
    onChange: (U3Wall?) -> Unit,
) {
    // "follow" is always first, and the kind logic below relies on that for a null wall.
    val options =
        buildList {
            add("follow")
            if (!noPattern) add("pattern")
            add("solid")
            add("gradient")
        }
    // The kind is worked out from which fields are set. Null is follow, two colours make a
    // gradient, one colour makes solid, and no colour means pattern. U3Wall(color = x) gives
    // "solid".
    val kind =
        when {
            wall == null -> options.first()
            wall.color != null && wall.color2 != null -> "gradient"
            wall.color != null -> "solid"
            else -> "pattern"
        }
    Choice(
        null,
        "Kind",
        options,
        kind,
        { wallOptionLabel(followEverywhere, it) },
    ) { k -> wallKindChanged(onChange, wall, k) }

    // Follow has no extra controls. Each other kind shows the editors for the fields that kind
    // uses.
    when (kind) {
        "pattern" ->
            Choice(
                null,
                "Pattern",
                ChatWallpaper.entries,
                wall?.preset ?: ChatWallpaper.Waves,
                { "${it.label}${if (isU2Animated(it)) " ✦" else ""}" },
            ) { onWallpaperPicked(onChange, it) }
        "solid" -> {
            Row(
                Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Picking a preset builds a new wall with only that colour, so any gradient end or
                // pattern is dropped.
                for (color in U3Walls.SOLIDS) {
                    Swatch(
                        brush = SolidColor(Color(color)),
                        selected = wall?.color == color,
                        onClick = { onWallColorPicked(onChange, color) },
                    )
                }
            }
            // Clearing the colour here is ignored by onWallColorPicked, so a solid wall always
            // keeps a colour.
            ColorRow(null, "Colour", wall?.color, null, false) { onWallColorPicked(onChange, it) }
        }
        "gradient" -> {
            Row(
                Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                for (gradient in U3Walls.GRADIENTS) {
                    // Each entry's second is the (from, to) colour pair. The swatch is drawn at a
                    // fixed 160 degrees, and a click keeps the current angle or uses 160.
                    val (from, to) = gradient.second
                    Swatch(
                        brush = angleBrush(Color(from), Color(to), 160),
                        selected = wall != null && wall.color == from && wall.color2 == to,
                        onClick = {
                            onChange(
                                U3Wall(
                                    color = from,
                                    color2 = to,
                                    angle = wall?.angle ?: 160,
                                ),
                            )
                        },
                    )
                }
            }
            ColorRow(null, "From", wall?.color, null, false) {
                // This branch runs only when kind is "gradient", which needs a non-null wall with
                // both colours, so wall!! holds here. A null colour pick is ignored.
                if (it != null) onChange(wall!!.copy(color = it))
            }
            ColorRow(null, "To", wall?.color2, null, false) {
                if (it != null) onChange(wall!!.copy(color2 = it))
            }
            SliderSetting(
                null,
                "Angle",
                wall?.angle?.toFloat() ?: 160f,
                0f..360f,
                label = { "${it.toInt()}°" },
            ) { onChange(wall!!.copy(angle = it.toInt())) }
        }
    }
}

private fun wallKindChanged(
    onChange: (U3Wall?) -> Unit,
    wall: U3Wall?,
    kind: String,
) {
    // Switching kind keeps what carries over. Solid to gradient keeps the colour as the start and
    // fills a missing end from the first gradient preset. Gradient to solid keeps only the start
    // colour. Angle is not passed, so it takes U3Wall's default.
    when (kind) {
        "follow" -> onChange(null)
        "pattern" -> onChange(U3Wall(preset = wall?.preset ?: ChatWallpaper.Waves))
        "solid" ->
            onChange(
                U3Wall(
                    color = wall?.color ?: U3Walls.SOLIDS[1],
                ),
            )
        else ->
            onChange(
                U3Wall(
                    color = wall?.color ?: U3Walls.GRADIENTS[0].second.first,
                    color2 = wall?.color2 ?: U3Walls.GRADIENTS[0].second.second,
                ),
            )
    }
}

/**
 * The follow option reads "Same as everywhere" when the editor belongs to one chat and falls back
 * to the global wall, and "Off" otherwise.
 */
private fun wallOptionLabel(followEverywhere: Boolean, name: String): String =
    when (name) {
        "follow" -> if (followEverywhere) "Same as everywhere" else "Off"
        "pattern" -> "Pattern"
        "solid" -> "Solid colour"
        else -> "Gradient"
    }

/**
 * A picked pattern gives a wall with only that preset, so any colours are dropped.
 */
private fun onWallpaperPicked(onChange: (U3Wall?) -> Unit, option: ChatWallpaper) =
    onChange(U3Wall(preset = option))

private fun onWallColorPicked(onChange: (U3Wall?) -> Unit, color: Int?) {
    // A null colour is ignored, so the wall keeps its current value instead of being cleared.
    if (color != null) onChange(U3Wall(color = color))
}

/**
 * Uses the same field tests as WallEditor's kind. A null wall, or a pattern wall without a preset,
 * shows the Appearance wallpaper's label.
 */
private fun wallLabel(wall: U3Wall?, wallpaper: ChatWallpaper): String =
    when {
        wall == null -> wallpaper.label
        wall.color != null && wall.color2 != null -> "Gradient"
        wall.color != null -> "Solid colour"
        else -> wall.preset?.label ?: wallpaper.label
    }

/**
 * The title uses the same page keys as the switch in U3ChatPages, with the hub title for anything
 * else.
 */
private fun titleOf(page: String): String =
    when (page) {
        "effects" -> "Effects & Surge words"
        "wallpapers" -> "Chat wallpapers"
        "reactions" -> "Reaction shelf"
        "chat" -> "This chat's look"
        "bubbles" -> "Bubble Studio"
        else -> "Chat look"
    }

/**
 * The route passes page and arg to U3ChatPages unchanged and adds no state or layout of its own.
 */
@Composable
fun U3ChatRoute(page: String, arg: String) {
    U3ChatPages(page, arg)
}
