/*
 * Wraps screen content in a full-size photo backdrop chosen per route, while the rest of the theme
 * stays as it is. backdropKeyFor maps a Screen to a backdrop key. Backdrop resolves that key
 * through settings.custom into a photo and a look, then draws BackdropLayer first. It then
 * re-provides MaterialTheme with background and surface made transparent, plus two composition
 * locals for descendants. BackdropLayer decodes the bitmap through BackdropStore, taking peek as
 * its starting value and load as its async result, then fades it in, blurs it and veils it.
 */
package com.dranevia.social.ui.custom

import android.os.Build
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.MainTab
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.theme.LocalSettings
import kotlin.math.roundToInt

// Backdrops render BEHIND the current theme: under a photo only the scheme's
// background and surface turn transparent so the image shows through; every
// other color of the active ColorScheme stays as it is.

val LocalBackdropOn = staticCompositionLocalOf { false }

// The theme's scheme as it was before the backdrop made background and
// surface transparent; null outside a Backdrop.
val LocalOpaqueScheme = staticCompositionLocalOf<ColorScheme?> { null }

/**
 * With a null routeKey or an unresolved key, content still gets a MaterialTheme with the unchanged
 * scheme and LocalBackdropOn false, so any screen can be wrapped unconditionally.
 */
@Composable
fun Backdrop(routeKey: String?, content: @Composable () -> Unit) {
    val settings = LocalSettings.current
    val custom = settings.custom
    // The photo picked for this route and the look it is shown with.
    val resolved = remember(routeKey, custom) { routeKey?.let { custom.resolve(it) } }
    // Read before the inner MaterialTheme is installed, so this is the opaque scheme; it feeds
    // LocalOpaqueScheme and the layer's fade-in color.
    val baseScheme = MaterialTheme.colorScheme
    val context = LocalContext.current
    // A photo without a remote key yet: sync the pending local pick.
    if (resolved != null) {
        val photo = resolved.first
        if (photo.key.isBlank()) {
            // Keyed on photo.local, so a new local pick relaunches the sync; the effect leaves
            // composition, and is cancelled, once the resolved photo carries a non-blank key.
            LaunchedEffect(photo.local) {
                BackdropStore.syncPending(context.applicationContext)
            }
        }
    }
    // The layer is the Box's first child, so the content always draws above it.
    Box(Modifier.fillMaxSize()) {
        if (resolved != null) {
            BackdropLayer(
                resolved.first,
                resolved.second,
                baseScheme.background,
                Modifier.fillMaxSize(),
            )
        }
        val onImage = resolved != null
        val scheme = if (onImage) {
            baseScheme.copy(background = Color.Transparent, surface = Color.Transparent)
        } else {
            baseScheme
        }
        // baseScheme is provided even when no photo resolves, so LocalOpaqueScheme is non-null
        // anywhere inside a Backdrop.
        CompositionLocalProvider(
            LocalBackdropOn provides onImage,
            LocalOpaqueScheme provides baseScheme,
        ) {
            // Typography and shapes carry over; only the scheme is swapped.
            MaterialTheme(
                colorScheme = scheme,
                typography = MaterialTheme.typography,
                shapes = MaterialTheme.shapes,
                content = content,
            )
        }
    }
}

// The image layer alone: the photo cover-cropped over [fadeInWith], fading in
// once decoded. API 31+ blurs the photo at render time; lower APIs get the
// blur baked in at decode. Tint and dim veils are drawn on top in their own
// full-size layer.
@Composable
fun BackdropLayer(
    photo: BackdropPhoto,
    look: BackdropLook,
    fadeInWith: Color,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val cfg = LocalConfiguration.current
    val density = LocalDensity.current
    // Decode ceiling = longest screen edge in px, kept within 320..1440.
    val maxSide = with(density) {
        // Example: a 411x891 dp screen at density 2.625 gives about 2339 px, which is coerced down
        // to 1440.
        kotlin.math.max(cfg.screenWidthDp, cfg.screenHeightDp).dp.roundToPx()
    }.coerceIn(320, 1440)
    // Example: look.blur 0.34 on API 30 gives preBlur 3 (3.4 rounded); any blur above 0.02 yields
    // at least band 1, and on API 31+ preBlur is always 0.
    val lowApi = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
    // Maps the blur fraction onto 0..30 dp, so 0.5 gives 15 dp; values under 0.5 dp, meaning blur
    // below about 0.017, apply no blur modifier.
    val renderBlur = (look.blur.coerceIn(0f, 1f) * 30f)
    // Low API has no render-time blur: the softness is baked at DECODE
    // in 10 coarse bands.
    val preBlur = if (lowApi && look.blur > 0.02f)
        (look.blur * 10).roundToInt().coerceIn(1, 10) else 0

    // When peek returns a cached bitmap, image is non-null on the first frame and the alpha
    // animation starts at 1, so no fade plays; a change of photo.id, maxSide or preBlur restarts
    // the load.
    val bitmap by androidx.compose.runtime.produceState<android.graphics.Bitmap?>(
        BackdropStore.peek(photo, maxSide, preBlur), photo.id, maxSide, preBlur,
    ) {
        value = BackdropStore.load(context.applicationContext, photo, maxSide, preBlur)
    }
    // Remembered per bitmap so the ImageBitmap wrapper is not rebuilt on every recomposition.
    val image = remember(bitmap) { bitmap?.asImageBitmap() }
    // Fades the photo in once it is decoded; snaps when motion is off.
    val alpha by androidx.compose.animation.core.animateFloatAsState(
        if (image != null) 1f else 0f,
        if (motionAllowed()) tween(240) else androidx.compose.animation.core.snap(),
        label = "backdrop",
    )

    // Filling with fadeInWith makes the photo fade in from the opaque theme background, not from
    // whatever lies under the Box.
    Box(modifier.background(fadeInWith)) {
        image?.let { img ->
            androidx.compose.foundation.Image(
                bitmap = img,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // Reading alpha inside the graphicsLayer lambda defers the state read to
                        // the layer, so fade frames do not recompose the Image.
                        this.alpha = alpha
                    }
                    // Render-time blur on API 31+ only; low API already has
                    // the softness baked into the decoded bitmap.
                    .then(
                        if (!lowApi && renderBlur > 0.5f)
                            Modifier.blur(renderBlur.dp, BlurredEdgeTreatment.Rectangle)
                        else Modifier
                    ),
                contentScale = ContentScale.Crop,
                filterQuality = FilterQuality.Medium,
            )
        }
        // Tint veil and dim, drawn over the photo in screen space.
        Spacer(
            Modifier
                .fillMaxSize()
                .drawBehind {
                    // Tint needs both a color and a positive tintAmt and is scaled by 0.7, so
                    // tintAmt 1 gives 0.7 and 0.5 gives 0.35; the dim is capped at 0.95.
                    look.tint?.let { t ->
                        if (look.tintAmt > 0f)
                            drawRect(Color(t), alpha = (look.tintAmt * 0.7f).coerceIn(0f, 1f))
                    }
                    if (look.dim > 0f)
                        drawRect(fadeInWith, alpha = look.dim.coerceIn(0f, 0.95f))
                }
        )
    }
}

/** The backdrop keys of backdropKeyFor with their labels, in the order the pickers list them. */
val backdropScreens: List<Pair<String, String>> = listOf(
    "home" to "Home", "explore" to "Explore", "chats" to "Chats", "chat" to "Inside a chat",
    "profile" to "Profile", "post" to "Post", "pools" to "Pools", "notifications" to "Notifications",
    "library" to "Library", "settings" to "Settings",
)

// The backdrop key a route's photo is chosen under; null where no backdrop shows.
fun backdropKeyFor(s: Screen): String? = when (s) {
    is Screen.Tabs -> when (s.tab) {
        // Home and Create share one photo; Shorts maps to null and shows no backdrop.
        MainTab.Home, MainTab.Create -> "home"
        MainTab.Chats -> "chats"
        MainTab.Profile -> "profile"
        MainTab.Shorts -> null
    }
    is Screen.Profile,
    Screen.EditProfile, is Screen.FollowList, Screen.Verification,
    Screen.CreatorDashboard, Screen.CloseFriends -> "profile"
    Screen.Explore, is Screen.Search, is Screen.Tag -> "explore"
    is Screen.Community -> "pools"
    is Screen.PostDetail -> "post"
    Screen.Notifications -> "notifications"
    is Screen.Chat -> "chat"
    is Screen.ChatInfo, is Screen.NewChat, is Screen.Channels -> "chats"
    is Screen.Library, Screen.Uploads -> "library"
    // Settings-related screens share one key; PageArg pages count as settings only under custom/,
    // and every unlisted screen gets null.
    Screen.Settings, is Screen.SettingsPage, Screen.Interests -> "settings"
    is Screen.PageArg -> if (s.page.startsWith("custom/")) "settings" else null
    else -> null
}
