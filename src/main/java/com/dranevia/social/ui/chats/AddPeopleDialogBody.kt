/*
 * Scrollable body of the add-people dialog, capped at 420dp tall, that lists followed profiles as
 * toggle rows keyed by uid. The key, content-type and item lambdas all get the same list value, so
 * count, keys and rows stay in step.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Chat
import com.dranevia.social.data.UserProfile

@Composable
fun AddPeopleDialogBody(
    following: State<List<UserProfile>>,
    chat: Chat,
    picked: SnapshotStateList<String>,
) {
    Box(modifier = Modifier.heightIn(max = 420.dp)) {
        // The empty message sits in the Box on top of an empty LazyColumn; it does not replace the
        // column.
        if (following.value.isEmpty()) Text("Everyone you follow is already here.")
        LazyColumn {
            // The list is read once here so that every adapter sees the same snapshot.
            val list = following.value
            items(
                count = list.size,
                key = AddPeopleKeyFunction(UserProfile::uid, list),
                contentType = AddPeopleContentTypeFunction(AddPeopleNullContentType, list),
                itemContent = AddPeopleItemContent(list, chat, picked),
            )
        }
    }
}
