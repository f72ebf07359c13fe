/*
 * Renders a single left-aligned pill button that opens the editor for this video's details and
 * captions.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.VideoInfo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.PillButton

internal class EditItem(private val info: VideoInfo) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            PillButton(
                text = "Edit details & captions",
                onClick = { Nav.push(Screen.U2("video/edit", info.post.id)) },
                enabled = true,
                height = 40.dp
            )
        }
    }
}
