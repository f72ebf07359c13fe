/*
 * The remix pieces a short page uses: the chips under a short that credit the short it remixes and
 * name its sound, and the remix bottom sheet. The sheet loads the short's remix info once, and its
 * body is RemixSheetContent; RemixOption and sheetGo are the helpers that body calls (it saves a
 * permission through toggleAllowSave).
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.shorts.TagChip
import com.dranevia.social.ui.u2.RemixSheetContent
import com.dranevia.social.ui.u4.ModalBottomSheet

/**
 * Chips under a short: what it remixes (when it is a remix) and its sound. The remix chip opens the
 * original short, the sound chip the sound page.
 */
@Composable
fun U2SocialShortChips(post: Post) {
    val of = post.remixOf
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        val origin = of?.get("postId") as? String
        if (of != null && origin != null) {
            TagChip(remixLabel(of["kind"] as? String ?: "")) {
                Nav.push(Screen.ShortsPlayer(origin, listOf(origin)))
            }
        }
        TagChip("\u266A " + post.soundTitle) { Nav.push(Screen.PageArg("social/sound", post.soundId)) }
    }
}

/** The remix sheet for [post]: loads its remix info, then shows the options. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun U2SocialRemixSheet(post: Post, onDismiss: () -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val me = Session.uid ?: ""
    val info = remember(post.id) { mutableStateOf<RemixInfo?>(null) }
    val err = remember(post.id) { mutableStateOf<String?>(null) }
    LaunchedEffect(post.id) {
        runCatching { SocialApi.remixInfo(post.id) }
            .onSuccess { info.value = it }
            .onFailure { err.value = it.message ?: "Couldn't load remix options" }
    }
    val content = remember(post.id) { RemixSheetContent(post, me, ctx, onDismiss, post.authorId == me, info, err, scope) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        content(this)
    }
}

/** One option row of the remix sheet; a disabled row is dimmed and does nothing on tap. */
@Composable
fun RemixOption(icon: ImageVector, title: String, sub: String, enabled: Boolean, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = { Text(sub) },
        leadingContent = { Icon(icon, contentDescription = null) },
        colors = ListItemDefaults.colors(containerColor = Color.Transparent),
        modifier = Modifier.alpha(if (enabled) 1f else 0.45f).clickable(enabled = enabled, onClick = onClick),
    )
}

/** Closes the sheet and runs [go]; a signed-out viewer ([me] empty) gets a toast instead. */
fun sheetGo(me: String, ctx: Context, onDismiss: () -> Unit, go: () -> Unit) {
    if (me.isEmpty()) {
        toast(ctx, "Sign in first")
        return
    }
    onDismiss()
    go()
}
