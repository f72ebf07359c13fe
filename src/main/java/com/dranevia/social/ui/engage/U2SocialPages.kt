/*
 * The remix pages the social router opens whose bodies survive in ui/u2: the sound page (a header
 * and a grid of the Shorts using the sound, SoundPageContent) and a short's Ripple Backs
 * (BacksGrid, filtered by kind on the server). ShortTile is the grid tile both use.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Post
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.glass
import com.dranevia.social.ui.common.url
import com.dranevia.social.ui.u2.BacksGrid
import com.dranevia.social.ui.u2.SoundPageContent

/** The sound [id]: who made it, how often it is used, and the Shorts that use it. */
@Composable
fun SoundPage(id: String) {
    val data = remember(id) { mutableStateOf<Pair<SoundInfo, List<Post>>?>(null) }
    val err = remember(id) { mutableStateOf<String?>(null) }
    val rename = remember { mutableStateOf(false) }
    val reload = remember { mutableIntStateOf(0) }
    LaunchedEffect(id, reload.intValue) {
        runCatching { SocialApi.sound(id) }.onSuccess { data.value = it }.onFailure { err.value = it.friendly() }
    }
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    Scaffold(topBar = { BackBar("Sound") }, containerColor = MaterialTheme.colorScheme.background) { pad ->
        SoundPageContent(pad, id, data, err, rename, scope, ctx, reload)
    }
}

/** The Ripple Backs, Tandems and Splices made of the short [postId], under its own card. */
@Composable
fun BacksPage(postId: String) {
    val orig = remember(postId) { mutableStateOf<Post?>(null) }
    val kind = remember { mutableStateOf("all") }
    val backs = remember(postId) { mutableStateOf<List<Post>?>(null) }
    LaunchedEffect(postId) { orig.value = runCatching { Feeds.post(postId) }.getOrNull() }
    LaunchedEffect(postId, kind.value) {
        backs.value = null
        backs.value = runCatching { SocialApi.backs(postId, kind.value) }.getOrDefault(emptyList())
    }
    Scaffold(topBar = { BackBar("Ripple Backs") }, containerColor = MaterialTheme.colorScheme.background) { pad ->
        BacksGrid(pad, orig, kind, backs)
    }
}

/** A 9:16 tile of a short: its thumbnail with the view count over it. */
@Composable
fun ShortTile(p: Post, onClick: () -> Unit) {
    Box(
        Modifier.aspectRatio(9f / 16f).clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLow).clickable(onClick = onClick),
    ) {
        p.media.firstOrNull()?.let { RemoteImage(url(it, true), Modifier.fillMaxSize(), nsfw = p.nsfw) }
        Text(
            Fmt.count(p.counts.views, "view"),
            Modifier.align(Alignment.BottomStart).padding(4.dp).glass(RoundedCornerShape(6.dp)).padding(horizontal = 5.dp),
            color = Color.White, style = MaterialTheme.typography.labelSmall,
        )
    }
}
