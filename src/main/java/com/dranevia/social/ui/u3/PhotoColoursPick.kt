/*
 * Reports photo seeds through onSeeds, or shows a toast when the lookup returned null or an empty
 * list.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import android.content.Context
import android.net.Uri
import com.dranevia.social.ui.common.toast

internal suspend fun pickPhotoSeeds(ctx: Context, onSeeds: (List<Int>) -> Unit, uri: Uri) {
    val seeds = findSeeds(ctx, uri)
    if (!seeds.isNullOrEmpty()) onSeeds(seeds) else toast(ctx, "Couldn't read that photo")
}
