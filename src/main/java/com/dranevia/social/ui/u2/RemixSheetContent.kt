/*
 * Builds the body of a remix bottom sheet for one short. It shows creation options gated by the
 * creator's allow map, remix and sound counts, and, for the short's owner, switches that change
 * those permissions. Loading state is held by the caller: the composable reads infoState and
 * errState on each recomposition and shows a spinner until either one is set. Option taps go
 * through companion helpers that either hand a navigation lambda to sheetGo or dismiss the sheet
 * themselves before pushing a screen with Nav. Switch changes update a remembered map first and
 * then save in a coroutine on the supplied scope.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.ContentCut
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material.icons.filled.ViewColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Destination
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.engage.REMIX_KEYS
import com.dranevia.social.ui.engage.RemixInfo
import com.dranevia.social.ui.engage.RemixOption
import com.dranevia.social.ui.engage.SocialPublish
import com.dranevia.social.ui.engage.remixLabel
import com.dranevia.social.ui.engage.toggleAllowSave
import com.dranevia.social.ui.engage.sheetGo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds everything the sheet needs from its caller: infoState stays null until remix info is
 * loaded, errState carries a load failure message, and mine decides whether the owner's permission
 * switches are drawn.
 */
internal class RemixSheetContent(
    private val post: Post,
    private val me: String,
    private val ctx: Context,
    private val onDismiss: () -> Unit,
    private val mine: Boolean,
    private val infoState: MutableState<RemixInfo?>,
    private val errState: MutableState<String?>,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        // Read during composition, so a later write to infoState recomposes the sheet and swaps
        // the spinner for the options.
        val info: RemixInfo? = infoState.value
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp).padding(bottom = 24.dp)) {
            Text(text = "Remix", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
            Text(text = "Make something with @" + post.author.username + "'s short. They're credited and linked both ways.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            Spacer(modifier = Modifier.height(12.dp))
            // The elvis branch below runs only when info is null, because this let block ends in a
            // Unit-valued if and so never yields null.
            info?.let {
                // A key missing from allow, or mapped to false, disables the option; only an
                // explicit true enables it.
                val allowBack: Boolean = it.allow["back"] == true
                RemixOption(Icons.AutoMirrored.Filled.Reply, title = "Ripple Back", sub = if (allowBack) "Reply with a short of your own" else "Turned off by the creator", enabled = allowBack, onClick = {
                    goRippleBackBody(post, me, ctx, onDismiss)
                })
                val allowTandem: Boolean = it.allow["tandem"] == true
                RemixOption(Icons.Filled.ViewColumn, title = "Tandem", sub = if (allowTandem) "Record yourself side by side with it" else "Turned off by the creator", enabled = allowTandem, onClick = {
                    goTandemBody(post, me, ctx, onDismiss)
                })
                val allowSplice: Boolean = it.allow["splice"] == true
                RemixOption(Icons.Filled.ContentCut, title = "Splice", sub = if (allowSplice) "Start your short with up to 5 seconds of it" else "Turned off by the creator", enabled = allowSplice, onClick = {
                    goSpliceBody(post, me, ctx, onDismiss)
                })
                val allowSound: Boolean = it.allow["sound"] == true
                // Unlike the other options, the enabled subtitle shows the sound's title instead
                // of a fixed hint.
                RemixOption(Icons.Filled.MusicNote, title = "Use this sound", sub = if (allowSound) it.soundTitle else "Turned off by the creator", enabled = allowSound, onClick = {
                    goUseSoundBody(it, me, ctx, onDismiss)
                })
                HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
                // Sound reuse is not counted as a remix
                var total: Long = 0L
                // Adds up only the three remix kinds and counts missing keys as 0; for example
                // back=2, tandem=1 and no splice entry gives 3, which enables the row below.
                for (k: String in listOf("back", "tandem", "splice")) {
                    total += it.counts[k] ?: 0L
                }
                RemixOption(Icons.Filled.VideoLibrary, title = "Ripple Backs", sub = if (total > 0L) Fmt.count(total, one = "remix", many = "remixes") + " of this short" else "No remixes yet", enabled = total > 0L, onClick = {
                    openBacksBody(onDismiss, post)
                })
                // The sound count is passed with one added, so a sound count of 4 is passed as 5
                // shorts; this row is always enabled, even when the sound key is absent.
                RemixOption(Icons.Filled.MusicNote, title = "Sound page", sub = it.soundTitle + " · " + Fmt.count((it.counts["sound"] ?: 0L) + 1L, one = "short"), enabled = true, onClick = {
                    openSoundPageBody(onDismiss, it)
                })
                if (mine) {
                    HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
                    Text(text = "On this short, allow…", style = MaterialTheme.typography.titleSmall)
                    // remember has no key, so the map seeded from the first loaded allow is kept
                    // across recompositions, and it is what the switches read and what
                    // toggleAllowBody replaces.
                    val allowState: MutableState<Map<String, Boolean>> = remember { mutableStateOf(it.allow) }
                    for (kind: String in REMIX_KEYS) {
                        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(weight = 1.0f)) {
                                Text(text = remixLabel(kind), style = MaterialTheme.typography.bodyLarge)
                                // A key present in postSettings means this short overrides the
                                // user's default for that kind.
                                Text(text = if (it.postSettings.containsKey(kind)) "Set for this short" else "Your default (Settings → Remix & Ask Me)", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                            }
                            // The switch is on only for an explicit true in the local map,
                            // matching how the options above read allow.
                            Switch(checked = allowState.value[kind] == true, onCheckedChange = {
                                toggleAllowBody(kind, scope, allowState, post, ctx, it)
                            })
                        }
                    }
                    // Shown to the owner only when visibility is neither public nor unlisted.
                    if (post.visibility !in listOf("public", "unlisted")) {
                        Text(text = "Tandem, Splice and sound reuse only work on public shorts.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    }
                }
            } ?: errState.value.let {
                if (it != null) {
                    Text(text = it, color = MaterialTheme.colorScheme.error)
                } else {
                    // With neither info nor an error yet, a centered spinner stands in for the
                    // content.
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
                }
            }
        }
    }

    companion object {
        /**
         * Updates the switch state before the save starts, so the toggle moves at once; the save
         * coroutine gets the same state holder along with the key and the new value.
         */
        private fun toggleAllowBody(
            key: String,
            scope: CoroutineScope,
            allowState: MutableState<Map<String, Boolean>>,
            post: Post,
            ctx: Context,
            value: Boolean
        ) {
            val prev: Map<String, Boolean> = allowState.value
            // Builds a new map instead of changing prev, since the state holds a read-only Map and
            // only an assigned value makes Compose recompose the switches.
            allowState.value = prev + (key to value)
            scope.launch {
                toggleAllowSave(post, key, value, ctx, allowState)
            }
        }

        private fun openSoundPageBody(onDismiss: () -> Unit, info: RemixInfo) {
            // The sheet is dismissed before the push, unlike the creation options, which leave
            // that to sheetGo.
            onDismiss()
            Nav.push(Screen.PageArg(page = "social/sound", arg = info.soundId))
        }

        /**
         * Each go helper hands sheetGo the viewer id, the context, the dismiss callback and a
         * lambda that performs the push for its option.
         */
        private fun goSpliceBody(
            post: Post,
            me: String,
            ctx: Context,
            onDismiss: () -> Unit
        ) = sheetGo(me, ctx, onDismiss) { pushSpliceBody(post) }

        private fun pushSpliceBody(post: Post) {
            Nav.push(Screen.PageArg(page = "social/splice", arg = post.id))
        }

        private fun goTandemBody(
            post: Post,
            me: String,
            ctx: Context,
            onDismiss: () -> Unit
        ) = sheetGo(me, ctx, onDismiss) { pushTandemBody(post) }

        private fun pushTandemBody(post: Post) {
            Nav.push(Screen.PageArg(page = "social/tandem", arg = post.id))
        }

        private fun goRippleBackBody(
            post: Post,
            me: String,
            ctx: Context,
            onDismiss: () -> Unit
        ) = sheetGo(me, ctx, onDismiss) { pushBackCreateBody(post) }

        private fun pushBackCreateBody(post: Post) {
            // Limits the create screen to the short destination and passes a publish spec whose
            // trace marks this as a back reply to the post id.
            val set = setOf(Destination.Short)
            val spec: String = SocialPublish.spec(link = mapOf(Pair("kind", "back"), Pair("postId", post.id)))
            Nav.push(Screen.Create(destinations = set, caption = "", u2 = spec))
        }

        private fun goUseSoundBody(
            info: RemixInfo,
            me: String,
            ctx: Context,
            onDismiss: () -> Unit
        ) = sheetGo(me, ctx, onDismiss) { pushUseSoundBody(info) }

        private fun pushUseSoundBody(info: RemixInfo) {
            Nav.push(Screen.PageArg(page = "social/usesound", arg = info.soundId))
        }

        /**
         * Opens the list of remixes of this post; the row that calls it is enabled only when the
         * summed remix count is above zero.
         */
        private fun openBacksBody(onDismiss: () -> Unit, post: Post) {
            onDismiss()
            Nav.push(Screen.PageArg(page = "social/backs", arg = post.id))
        }
    }
}
