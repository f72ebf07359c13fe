/*
 * Renders the feed-tuning screen from the TuneInfo held in tuneState, showing a loading view until
 * that value is non-null. Typed topics are normalised into a tag and moved between the more and
 * less lists through putTune. Hidden creators, hidden posts and a full reset are handled by
 * suspend calls launched on scope. Every action builds its new lists from the tune read at
 * composition and hands tuneState along, so updates come back through that shared state.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u2.resetAllTune
import com.dranevia.social.ui.u2.resetPostsTune
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.SectionLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The caller owns all four holders; tuneState and addState are read and written here, and scope
 * must outlive the clicks that launch work on it.
 */
class TuneScreenContent(
    private val tuneState: MutableState<TuneInfo?>,
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val addState: MutableState<String>
)
{

    /**
     * The operator form lets an instance be called like a composable function, taking the screen's
     * padding.
     */
    @Composable
    operator fun invoke(pad: PaddingValues) {
        // Reading the state value during composition makes the screen recompose whenever tuneState
        // is replaced.
        val tune = tuneState.value
        if (tune == null) {
            Loading(pad)
            return
        }
        // The outer padding is applied before scrolling, while the 48dp bottom padding sits inside
        // the scrolled content, so the last button can scroll clear of the edge.
        Column(Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState()).padding(bottom = 48.dp)) {
            Text(
                "Steer your For You and Shorts feeds.",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            SectionLabel("Topics", Modifier.padding(top = 8.dp))
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = addState.value,
                    onValueChange = { addState.value = it.take(40) },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("Add a topic") },
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp)
                )
                Spacer(Modifier.width(6.dp))
                // Normalise the typed topic into a bare lowercase tag
                val raw = addState.value.trim().removePrefix("#").lowercase(Locale.ROOT)
                // Example: "  #Cat-Video " trims, drops one leading '#', lowercases to
                // "cat-video", then filters to "catvideo". Text made only of symbols yields an
                // empty tag, which both buttons ignore.
                val tag = raw.filter { ch -> ch.isLetterOrDigit() || ch == '_' }
                PillButton(
                    "More",
                    {
                        if (tag.isNotEmpty()) {
                            // Adding to more also drops the tag from less, so a tag is not passed
                            // in both lists, and distinct stops a repeat add from duplicating it.
                            putTune(scope, tuneState, ctx, (tune.more + tag).distinct(), tune.less - tag)
                            // The field is cleared only after a tag is submitted; an empty tag
                            // leaves the typed text in place.
                            addState.value = ""
                        }
                    },
                    primary = true,
                    height = 44.dp
                )
                Spacer(Modifier.width(6.dp))
                PillButton(
                    "Less",
                    {
                        if (tag.isNotEmpty()) {
                            // Mirrors the More button: the tag leaves more and is added once to
                            // less.
                            putTune(scope, tuneState, ctx, tune.more - tag, (tune.less + tag).distinct())
                            addState.value = ""
                        }
                    },
                    height = 44.dp,
                    outlined = true
                )
            }
            // The callback removes the tapped tag from the more list only, passing less through
            // unchanged.
            TagLine(
                "More of",
                tune.more,
                { putTune(scope, tuneState, ctx, tune.more - it, tune.less) }
            )
            TagLine(
                "Less of",
                tune.less,
                { putTune(scope, tuneState, ctx, tune.more, tune.less - it) }
            )
            SectionLabel("Hidden creators", Modifier.padding(top = 12.dp))
            if (tune.creators.isEmpty()) {
                // Shown only when no creators are hidden, pointing to the per-post menu as the way
                // to hide one.
                Text(
                    "Nobody \u2014 use \u22ef \u2192 \"Hide posts from \u2026\" on a post.",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            tune.creators.forEach { creator ->
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Avatar(creator.avatar, creator.displayName, 36.dp)
                    Spacer(Modifier.width(10.dp))
                    Text("@" + creator.username, Modifier.weight(1f))
                    IconButton(
                        {
                            // The removal runs as a coroutine on scope, so the click returns at
                            // once and the result arrives through tuneState.
                            scope.launch { unhideCreator(creator, tuneState, ctx) }
                        }
                    ) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            }
            SectionLabel("Not interested", Modifier.padding(top = 12.dp))
            // posts is a Long, so it is compared with 1L: a count of 1 reads "1 post hidden" and 0
            // reads "0 posts hidden".
            Text(
                tune.posts.toString() + (if (tune.posts == 1L) " post" else " posts") + " hidden",
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.bodyMedium
            )
            Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                PillButton(
                    "Unhide posts",
                    {
                        scope.launch { unhidePosts(tuneState) }
                    },
                    primary = true,
                    height = 40.dp
                )
                PillButton(
                    "Reset everything",
                    {
                        // Unlike the other coroutine actions here, the reset also receives ctx.
                        scope.launch { resetAllTune(ctx, tuneState) }
                    },
                    height = 40.dp,
                    outlined = true
                )
            }
            // Navigates to the "video/search" route and does not read or change tune state.
            PillButton(
                "Search with filters",
                { Nav.push(Screen.U2("video/search")) },
                modifier = Modifier.padding(horizontal = 16.dp),
                icon = Icons.Default.Search,
                primary = true
            )
        }
    }
}

/** Sends both topic lists; the reply replaces the tune, a failure toasts why. */
internal fun putTune(scope: CoroutineScope, tune: MutableState<TuneInfo?>, ctx: Context, more: List<String>, less: List<String>) {
    scope.launch {
        runCatching { VideoApi.putTune(more, less) }.onSuccess { tune.value = it }.onFailure { ctx.toast(it.friendly()) }
    }
}

/** A labelled row of tags; tapping a tag hands it to [onRemove]. Empty lists draw nothing. */
@Composable
internal fun TagLine(label: String, tags: List<String>, onRemove: (String) -> Unit) {
    if (tags.isEmpty()) return
    Row(Modifier.padding(horizontal = 16.dp, vertical = 6.dp).horizontalScroll(rememberScrollState()),
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(label, style = MaterialTheme.typography.labelLarge)
        tags.forEach { t ->
            Text("#$t \u2715", Modifier.clickable { onRemove(t) }.padding(horizontal = 8.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** Takes [creator] off the hidden list, then reloads the tune; a failure toasts why. */
internal suspend fun unhideCreator(creator: UserProfile, tune: MutableState<TuneInfo?>, ctx: Context) {
    runCatching { VideoApi.notInterested(uid = creator.uid, on = false); VideoApi.tune() }
        .onSuccess { tune.value = it }.onFailure { ctx.toast(it.friendly()) }
}

/** Unhides every post marked not interested. */
internal suspend fun unhidePosts(tune: MutableState<TuneInfo?>) = resetPostsTune(tune)
