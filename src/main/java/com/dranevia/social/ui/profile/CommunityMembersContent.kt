/*
 * Shows a floating "Post" button that opens the composer aimed at the given community, with
 * "community" as the composer's first argument and the id as its community id.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Community
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

@Composable
internal fun CommunityMembersContent(comm: Community?, cid: String, memberDelegate: MutableState<Boolean>) {
    // Both checks must pass. A community that is still null hides the button even for a member,
    // and a loaded community still hides it for a non-member.
    if (comm != null && memberDelegate.value) {
        ExtendedFloatingActionButton(
            text = { Text("Post") },
            icon = { Icon(Icons.Outlined.Add, null, Modifier.size(17.dp)) },
            onClick = { Nav.push(Screen.Composer("community", communityId = cid)) }
        )
    }
}
