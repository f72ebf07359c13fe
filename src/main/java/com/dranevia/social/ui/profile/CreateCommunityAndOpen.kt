package com.dranevia.social.ui.profile

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Ops
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.toast

// Creates the pool, uploads the optional icon and banner, then opens the new pool.
internal suspend fun createCommunityAndOpen(
	lower: String,
	rules: List<String>,
	descState: MutableState<String>,
	typeState: MutableState<String>,
	nsfwState: MutableState<Boolean>,
	iconState: MutableState<Uri?>,
	ctx: Context,
	bannerState: MutableState<Uri?>,
	busyState: MutableState<Boolean>,
) {
	// Any exception from creation or either upload reaches onFailure, so a failed upload after
	// creation still shows an error and skips navigation; busyState is cleared in every case.
	runCatching {
		val d = descState.value.trim()
		val t = typeState.value
		// Rules are trimmed and blank entries dropped, so ["  a ", " "] becomes ["a"].
		val r = rules.map { it.trim() }.filter { it.isNotBlank() }
		val nsfw = nsfwState.value
		val created = Ops.createCommunity(lower, d, t, r, nsfw)

		// The icon uploads before the banner, and each is skipped when no image was picked.
		iconState.value?.let { uploadPoolImage(ctx, it, created, "icon") }
		bannerState.value?.let { uploadPoolImage(ctx, it, created, "banner") }
		// The value returned by createCommunity becomes the block's result and feeds the toast and
		// navigation.
		created
	}.onSuccess { created ->
		toast(ctx, "p/$created is live")
		Nav.replace(Screen.Community(created))
	}.onFailure { e ->
		toast(ctx, e.message ?: "Couldn't create the Pool")
	}.also { busyState.value = false }
}
