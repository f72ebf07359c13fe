/*
 * Shows the action slot of the edit-profile back bar, and savingState chooses what it holds. While
 * savingState is true it shows a small spinner. Otherwise it shows a save control that calls
 * editProfileScreenSave with the form states and values passed into the constructor. savingState
 * is also passed to that call, so the save routine shares the state this composable reads to pick
 * its branch.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import M0.T3_2
import t0.q0_2
import com.dranevia.social.data.UserProfile

/**
 * Action content of the Edit profile back bar: a spinner while saving,
 * otherwise the save button wired to [editProfileScreenSave].
 */
internal class EditProfileBackBarContent(
    private val nameError: String?,
    private val context: Context,
    private val scope: CoroutineScope,
    private val nameState: MutableState<String>,
    private val user: UserProfile,
    private val verifiedNow: Boolean,
    private val bioState: MutableState<String>,
    private val pronounsState: MutableState<String>,
    private val links: SnapshotStateList<String>,
    private val accentState: MutableState<Long>,
    private val themeState: MutableState<String>,
    private val initialTheme: String,
    private val savingState: MutableState<Boolean>,
) {
    @Composable
    fun q0_2.invoke() {
        // Reading savingState.value here subscribes this composable to it, so flipping the value
        // recomposes and swaps the spinner and the save control.
        if (savingState.value) {
            // The padding comes after size, so it sits inside the 24dp box and shrinks the drawn
            // ring instead of widening the slot.
            CircularProgressIndicator(
                modifier =
                    Modifier
                        .size(24.dp)
                        .padding(end = 8.dp),
                strokeWidth = 2.dp,
            )
        } else {
            // The keys are every value the lambda captures. When one changes, for example
            // nameError going from null to a message, a new lambda is built so a click never saves
            // with stale arguments.
            val onSave =
                remember(
                    nameError,
                    context,
                    scope,
                    nameState,
                    user,
                    verifiedNow,
                    bioState,
                    pronounsState,
                    links,
                    accentState,
                    themeState,
                    initialTheme,
                ) {
                    { editProfileScreenSave(nameError = nameError, context = context, scope = scope, savingState, user = user, isVerifiedNow = verifiedNow, links = links, initialTheme = initialTheme, nameState = nameState, bioState = bioState, pronounsState = pronounsState, accentState = accentState, themeState = themeState) }
                }
            // The remembered lambda is reused across recompositions until one of its keys changes.
            T3_2.k(
                onClick = onSave,
                content = `ComposableSingletons$EditProfileKt`.lambda_3,
            )
        }
    }
}
