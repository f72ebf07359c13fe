/*
 * Shared Compose pieces for screens: a top bar with a back button, a toast helper, and a pulsing
 * placeholder shown while a post loads. BackBar pops the navigation stack by default, so callers
 * pass onBack only when leaving needs something else. SkeletonPost paints every shape in one
 * colour and fades the whole column at once, so all shapes pulse in step.
 */
package com.dranevia.social.ui.common

import android.content.Context
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav

/**
 * The title is held to one ellipsized line so a long title cannot crowd out the action slot. The
 * bar uses the theme background rather than the default container colour, so it blends into the
 * screen below it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackBar(
    title: String,
    onBack: () -> Unit = { Nav.pop() },
    action: @Composable RowScope.() -> Unit = {}
) {

    TopAppBar(
        title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = {
            IconButton(onClick = onBack) { AppBackIcon() }
        },
        actions = action,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background
        )
    )

}

/**
 * Forwards both arguments unchanged to showMessage.
 */
fun toast(ctx: Context, msg: String) {
    showMessage(ctx, msg)
}

/** The same, in the receiver form most callers use. */
@JvmName("toastFrom")
fun Context.toast(msg: String) = toast(this, msg)

/** Loading placeholder for a post; pulses its alpha while content is fetched. */
@Composable
fun SkeletonPost(modifier: Modifier = Modifier) {

    // A single infinite transition moves alpha from 0.35 to 0.8 over 800 ms, then reverses, so one
    // full pulse takes 1.6 s. The string labels only name the animation for inspection tools.
    val shimmer by rememberInfiniteTransition("sk").animateFloat(
        0.35f, 0.8f,
        infiniteRepeatable(
            tween(800),
            RepeatMode.Reverse
        ),
        "a"
    )

    // The shapes never change colour; the shimmer comes only from alpha.
    val base = MaterialTheme.colorScheme.surfaceContainerLow

    Column(modifier.fillMaxWidth().padding(16.dp).alpha(shimmer)) {

        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(40.dp).clip(CircleShape).background(base))
            Spacer(Modifier.width(12.dp))
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Box(Modifier.size(120.dp, 12.dp).clip(RoundedCornerShape(6.dp)).background(base))
                Box(Modifier.size(80.dp, 10.dp).clip(RoundedCornerShape(5.dp)).background(base))
            }
        }
        Spacer(Modifier.height(12.dp))
        // Two text-line bars follow. The second is 70% wide, so the block ends mid-line like a
        // paragraph.
        Box(Modifier.fillMaxWidth().height(12.dp).clip(RoundedCornerShape(6.dp)).background(base))
        Spacer(Modifier.height(6.dp))
        Box(Modifier.fillMaxWidth(0.7f).height(12.dp).clip(RoundedCornerShape(6.dp)).background(base))
        Spacer(Modifier.height(12.dp))
        // The tallest block, with wider 16 dp corners, fills the rest of the card below the text
        // lines.
        Box(Modifier.fillMaxWidth().height(180.dp).clip(RoundedCornerShape(16.dp)).background(base))

    }

}

/** The back arrow every top bar shows, mirrored for right-to-left layouts. */
@Composable
fun AppBackIcon() {
    androidx.compose.material3.Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
}
