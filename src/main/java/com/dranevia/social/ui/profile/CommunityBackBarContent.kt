/*
 * Adds trailing actions to a community's back bar inside a row. A share button always appears, and
 * a mod-tools button that opens the community's mod screen appears only while the passed flag
 * holds true.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Server
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

@Composable
private fun RowScope.CommunityBackBarContent(ctx: Context, cid: String, modDelegate: MutableState<Boolean>) {
    // The shared link is the share base URL followed by "/c/" and the id, so an id of "abc" gives
    // shareUrl + "/c/abc".
    IconButton(onClick = { shareText(ctx, Server.shareUrl + "/c/" + cid) }) { Icon(Icons.Outlined.Share, "Reply", Modifier.size(18.dp)) }
    if (modDelegate.value) {
        IconButton(onClick = { Nav.push(Screen.CommunityMod(cid)) }) { Icon(Icons.Outlined.Lock, "Mod tools", Modifier.size(18.dp)) }
    }
}
