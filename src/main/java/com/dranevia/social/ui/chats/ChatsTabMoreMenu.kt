/*
 * Builds the chats tab's overflow entries: four fixed navigation items, plus a fifth that opens
 * Sonar when isSonarInstalled(sonarContext) returns true. Each click lambda is remembered and
 * calls a companion function. That function first writes false to the shared more state, which
 * closes the dropdown, and then pushes a screen onto Nav or calls openInSonar.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.data.isSonarInstalled
import com.dranevia.social.data.openInSonar
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

// Items of the chats tab's "more" dropdown menu; [more] holds whether the menu is shown.
class ChatsTabMoreMenu(
    private val sonarContext: Context,
    private val more: MutableState<Boolean>,
) {
    // columnScope is the receiver of the surrounding DropdownMenu content.
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // These remember blocks have no keys, so each lambda is created once and kept while this
        // call site stays in composition.
        DropdownMenuItem(
            text = { Text("New group") },
            onClick = remember {
                { openNewChat(more) }
            },
            leadingIcon = { Icon(Icons.Default.Add, contentDescription = null) },
        )
        // Channels and My channels both push Screen.Channels. They differ only in the argument:
        // none here and true for My channels.
        DropdownMenuItem(
            text = { Text("Channels") },
            onClick = remember {
                { openChannels(more) }
            },
            leadingIcon = { Icon(Icons.Default.List, contentDescription = null) },
        )
        DropdownMenuItem(
            text = { Text("My channels") },
            onClick = remember {
                { openMyChannels(more) }
            },
            leadingIcon = { Icon(Icons.Default.Star, contentDescription = null) },
        )
        DropdownMenuItem(
            text = { Text("Landfall") },
            onClick = remember {
                { openLandfall(more) }
            },
            leadingIcon = { Icon(Icons.Default.Place, contentDescription = null) },
        )

        // This is evaluated on every recomposition, so the Sonar item tracks the current result of
        // isSonarInstalled.
        if (isSonarInstalled(sonarContext)) {
            DropdownMenuItem(
                text = { Text("Open Sonar") },
                onClick = remember(sonarContext) {
                    { openSonarChat(sonarContext, more) }
                },
                leadingIcon = { Icon(Icons.Default.Share, contentDescription = null) },
            )
        }
    }

    /**
     * Only openChannels and openSonarChat are public; the other three actions are private to this
     * class.
     */
    companion object {

        fun openChannels(more: MutableState<Boolean>) {
            more.value = false
            Nav.push(Screen.Channels())
        }

        fun openSonarChat(context: Context, more: MutableState<Boolean>) {
            more.value = false
            // null is passed where ChatRowMenu passes a chat id.
            openInSonar(context, null)
        }

        /**
         * As in every action here, the menu state is set to false before the push, so the dropdown
         * is closed even if the push throws.
         */
        private fun openNewChat(more: MutableState<Boolean>) {
            more.value = false
            Nav.push(Screen.NewChat(true))
        }

        private fun openMyChannels(more: MutableState<Boolean>) {
            more.value = false
            Nav.push(Screen.Channels(true))
        }

        private fun openLandfall(more: MutableState<Boolean>) {
            more.value = false
            Nav.push(Screen.Landfall())
        }

    }

}
