/*
 * Label for the new-chat confirm button.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dranevia.social.data.UserProfile

/**
 * When sharing, it shows the live pick count, so three picked users read "Send (3)". Otherwise it
 * reads "Create".
 */
@Composable
fun RowScope.NewChatSendLabel(sharing: Boolean, picked: SnapshotStateList<UserProfile>) { Text(if (sharing) "Send (${picked.size})" else "Create") }
