/*
 * Shows a user search for choosing the next owner and stores the picked profile in target; picking
 * yourself leaves any earlier choice unchanged.
 */
package com.dranevia.social.ui.owner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile

@Composable
internal fun ownershipPickerContent(target: MutableState<UserProfile?>) {
    // The current user cannot be picked as the new owner.
    UserSearch("Find the new owner", { if (it.uid != Session.uid) target.value = it })
}
