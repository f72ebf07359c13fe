/*
 * The full-screen media viewer: a pager over image URLs on black, each page pinch- and double-tap
 * zoomable; while unzoomed, a vertical drag moves the page and fades the background, and a long
 * enough drag closes the viewer (MediaPagerPage).
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.RemoteImage
import kotlin.math.abs

/**
 * A full-screen pager over urls with a close button and a page counter. The vertical drag value is
 * shared by every page, so the background fade follows whichever page is being dragged.
 */
@Composable
fun MediaViewerScreen(urls: List<String>, index: Int) {
    // The start page is clamped into range. Index 5 with 3 urls opens page 2, the third image, and
    // an empty list gives 0.
    val pager = rememberPagerState(index.coerceIn(0, (urls.size - 1).coerceAtLeast(0))) { urls.size }
    val dragY = remember { mutableFloatStateOf(0f) }
    // A drag of 450 gives 0.5 alpha, and at 720 or more the alpha stays at the 0.2 floor.
    val fade = (1f - abs(dragY.floatValue) / 900f).coerceIn(0.2f, 1f)
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = fade))) {
        HorizontalPager(pager, Modifier.fillMaxSize()) { page -> MediaPagerPage(page, urls, dragY) }
        IconButton({ Nav.pop() }, Modifier.statusBarsPadding().padding(8.dp).align(Alignment.TopStart)) {
            Icon(Icons.Rounded.Close, "Close", tint = Color.White)
        }
        // The counter shows only when there is more than one image, for example "2 / 5".
        if (urls.size > 1) {
            Text(
                "${pager.currentPage + 1} / ${urls.size}", Modifier.statusBarsPadding().padding(20.dp).align(Alignment.TopEnd),
                color = Color.White,
            )
        }
    }
}

/** One zoomable image; [onSwipe] gets the vertical drag so far, [onRelease] runs when it ends. */
@Composable
internal fun ZoomableImage(url: String, onSwipe: (Float) -> Unit, onRelease: () -> Unit) {
    // 1 means unzoomed; the double-tap and pinch handlers change it.
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val drag = remember { mutableFloatStateOf(0f) }
    Box(
        Modifier.fillMaxSize()
            .pointerInput(Unit) { zoomableDoubleTap(scale, offset) }
            .pointerInput(Unit) { zoomablePanZoom(scale, offset) }
            .pointerInput(scale.floatValue <= 1f) { zoomableDrag(scale, onRelease, drag, onSwipe) },
        contentAlignment = Alignment.Center,
    ) {
        RemoteImage(
            url,
            Modifier.fillMaxSize().graphicsLayer {
                scaleX = scale.floatValue; scaleY = scale.floatValue
                // The drag offset adds to the pan offset, so the image follows the finger during a
                // swipe.
                translationX = offset.value.x; translationY = offset.value.y + drag.floatValue
            },
            contentScale = ContentScale.Fit,
        )
    }
}
