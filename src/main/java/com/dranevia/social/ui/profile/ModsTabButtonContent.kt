/*
 * The label is chosen at composition by comparing the entry's uid with Session.uid, so every other
 * moderator's row reads "Remove".
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.data.ProfileData
import com.dranevia.social.data.Session

/**
 * Label of the remove button; on the signed-in user's own entry it reads
 * "Step down".
 */
@Composable
internal fun ModsTabButtonContent(entry: ProfileData.Entry) {
    Text(if (entry.uid == Session.uid) "Step down" else "Remove")
}
