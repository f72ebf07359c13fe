/*
 * Emits one IconTile per entry in AppIcons.all and marks the tile whose id equals iconState's
 * value; a null value marks none.
 */
package com.dranevia.social.ui.u2.custom

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.ui.common.toast

@Composable
internal fun AppIconGrid(
    context: Context,
    iconState: MutableState<String?>,
) {
    AppIcons.all.forEach { icon ->
        IconTile(
            icon = icon,
            selected = iconState.value == icon.id,
            onClick = remember(context, icon) { {
                AppIcons.set(context, icon.id)
                iconState.value = icon.id
                toast(
                    context,
                    "Icon changed \u2014 your home screen may take a moment",
                )
            } },
        )
    }
}
