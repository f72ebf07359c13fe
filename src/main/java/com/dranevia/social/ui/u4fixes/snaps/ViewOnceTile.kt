/*
 * Draws the tile for a view-once photo, for either sender or recipient, from the message's opened
 * state and the current user in Session. The opened and gone flags choose the caption, the badge
 * colour and the badge content together. The JvmName annotation gives this file's top-level
 * functions the JVM class name RSnapsKt.
 */
@file:JvmName("RSnapsKt")

package com.dranevia.social.ui.u4fixes.snaps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dranevia.social.data.Message
import com.dranevia.social.data.Session

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Visibility

/** Tile shown in place of a view-once photo: a round badge, a title and the state caption. */
@Composable
internal fun ViewOnceTile(
    m: Message,
    mine: Boolean,
    color: Color,
) {
    val uid = Session.uid
    // A sender sees the photo as opened once anyone has opened it. A recipient sees it as opened
    // only when their own uid is in openedBy, so with no signed-in uid it is never opened for
    // them.
    val opened = if (mine) m.openedBy.isNotEmpty() else uid != null && m.openedBy.containsKey(uid)
    // For the recipient a message that is already gone counts as opened.
    val gone = opened || (!mine && m.gone)
    val label = when {
        gone -> "Opened"
        mine -> "Delivered"
        else -> "Tap to view once"
    }

    Row(
        modifier = Modifier
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge gets a faint tint of the given colour for the sender or once the photo is
        // opened. It is filled with the theme primary only while a recipient still has it
        // unopened.
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .background(
                    if (mine || gone) color.copy(alpha = 0.16f)
                    else MaterialTheme.colorScheme.primary),
            contentAlignment = Alignment.Center,
        ) {
            // After opening, the badge shows an eye icon instead of the digit 1.
            if (gone) {
                Icon(Icons.Rounded.Visibility, null, Modifier.size(18.dp), tint = color)
            } else {
                Text("1", color = if (mine) color else MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.Bold)
            }
        }
        Spacer(Modifier.width(10.dp))
        Column {
            Text("View-once photo", color = color,
                style = MaterialTheme.typography.titleSmall)
            Text(label, color = color.copy(alpha = 0.75f),
                style = MaterialTheme.typography.labelSmall)
        }
    }
}
