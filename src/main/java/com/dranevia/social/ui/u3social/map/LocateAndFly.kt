/*
 * Moves the map camera to the user. locate is asked for a fresh position, the stored myFix is used
 * when it returns none, and if both are missing a toast asks the user to check location.
 */
package com.dranevia.social.ui.u3social.map

/**
 * Tries to get a fresh fix, else falls back to the last known one, and flies the map there.
 */
internal suspend fun locateAndFly(
    ctx: android.content.Context,
    myFix: androidx.compose.runtime.MutableState<com.dranevia.social.ui.u3social.map.MapPos?>,
    serviceOn: androidx.compose.runtime.State<Boolean>,
    cam: com.dranevia.social.ui.u3social.map.MapCamera,
    reduce: Boolean,
    scope: kotlinx.coroutines.CoroutineScope,
) {
    val p = com.dranevia.social.ui.u3social.map.locate(ctx, myFix, serviceOn, true) ?: myFix.value
    // Zoom only moves in: from zoom 10 the flight ends at 14, while 16 stays 16.
    if (p != null) com.dranevia.social.ui.u3social.map.flyTo(reduce, cam, scope, p.lat, p.lng, kotlin.math.max(cam.zoom, 14.0))
    else com.dranevia.social.ui.common.toast(ctx, "Couldn't find you — is location turned on?")
}
