/*
 * Wraps one sign-up submission as a no-argument function that can be passed as a click handler,
 * forwarding the captured form values to signUpFinish.
 */
package com.dranevia.social.ui.auth

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Final sign-up submit — runs [signUpFinish] with the captured form state.
 */
class SignUpFinishAction(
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
        // Username, password and year are plain values fixed when the instance is built, so
        // changing them requires a new instance. The MutableState and list fields are passed as
        // holders, so later edits to them still reach this call.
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
