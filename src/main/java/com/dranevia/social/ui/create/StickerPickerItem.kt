/*
 * Renders one sticker string as a fixed 48dp-tall cell inside a lazy list; tapping anywhere in the
 * cell passes that exact string to onPick, and the text is centered at 28sp.
 */
package com.dranevia.social.ui.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.StickerPickerItem(s: String, onPick: (String) -> Unit) = Box(
    Modifier
        .height(48.dp)
        .clickable { onPick(s) },
    contentAlignment = Alignment.Center,
) {
    Text(s, fontSize = 28.sp)
}
