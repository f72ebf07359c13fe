/*
 * Packages the same sign-up submission as SignUpFinishAction, field for field, as a separate
 * no-argument function over the same form state.
 */
package com.dranevia.social.ui.auth

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Second sign-up submit entry point — runs [signUpFinish] with the
 * captured form state.
 */
class SignUpFinishRetryAction(
    private val context: Context,
    private val username: String,
    private val password: String,
    private val year: Int?,
    private val picked: SnapshotStateList<String>,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val displayName: MutableState<String>,
    private val avatar: MutableState<Uri?>,
    private val ownerCode: MutableState<String>,
    private val inviteCode: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        // busy, error and the other state fields are passed as shared holders rather than copied
        // values, so this handler and the first one read and report through the same form flags.
        signUpFinish(
            context = context,
            username = username,
            password = password,
            year = year,
            picked = picked,
            busy = busy,
            error = error,
            displayName = displayName,
            avatar = avatar,
            ownerCode = ownerCode,
            inviteCode = inviteCode,
        )
    }
}
