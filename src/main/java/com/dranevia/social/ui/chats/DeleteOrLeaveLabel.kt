/*
 * Button label for the chat's destructive action, worded by the owner flag and drawn in the delete
 * color.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.theme.deleteColor

@Composable
fun RowScope.DeleteOrLeaveLabel(owner: Boolean) { Text(if (owner) "Delete" else "Leave", color = deleteColor()) }
