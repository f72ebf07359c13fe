/*
 * Holds the post-sign-up onboarding state as Compose state that screens read. submit sets stage
 * -1, calls AuthRepo.signUp in a coroutine, and then calls start, which stores the returned codes
 * and picks stage 1 or 2. done clears both. start also queues the avatar upload without waiting on
 * it.
 */
package com.dranevia.social.ui.auth

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.MediaPrep
import com.dranevia.social.data.Target
import com.dranevia.social.data.UpFile
import com.dranevia.social.data.UpJob
import com.dranevia.social.data.Uploads
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.IdentityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.UUID

/** Onboarding state after sign-up. */
object OnboardingFlow {
    /**
     * The Main dispatcher keeps writes to stage and codes on the main thread, and SupervisorJob
     * stops one failed launch from cancelling later ones.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** 0 = off, -1 = account being created, 1 = there are codes to show, 2 = no codes. */
    var stage by mutableStateOf(0)
        internal set
    var codes by mutableStateOf<List<String>>(emptyList())
        private set

    /**
     * True for -1, 1 and 2, so the wait while the account is being created already counts as
     * active.
     */
    val active get() = stage != 0

    fun start(ctx: Context, codes: List<String>, avatar: Uri?) {
        this.codes = codes
        // Three codes give stage 1, and an empty list gives stage 2.
        stage = if (codes.isNotEmpty()) 1 else 2
        // Enqueue the avatar upload in the background; failures are ignored.
        scope.launch {
            val uri = avatar ?: return@launch
            // runCatching discards any error from image preparation or enqueueing, so a bad avatar
            // never changes the stage.
            runCatching {
                val prepared = MediaPrep.image(ctx, uri, 1024)
                Uploads.enqueue(
                    UpJob(
                        UUID.randomUUID().toString(),
                        "avatar",
                        "public",
                        "_",
                        listOf(
                            UpFile(
                                prepared.file.path,
                                prepared.mime,
                                "image",
                                prepared.w,
                                prepared.h,
                            ),
                        ),
                        Target("profile", null, null, null, "avatar"),
                        "Profile photo",
                    ),
                )
            }
        }
    }

    fun done() {
        stage = 0
        codes = emptyList()
    }

    /** Creates the account in the background; on failure the stage is reset
     *  and the error goes to [onError]. */
    fun submit(
        ctx: Context,
        username: String,
        password: String,
        displayName: String,
        year: Int,
        interests: List<String>,
        avatar: Uri?,
        ownerCode: String = "",
        inviteCode: String = "",
        onError: (Exception) -> Unit,
    ) {
        // Set before launching, so active turns true at once while signUp is still running.
        stage = -1
        scope.launch {
            try {
                val dueCodes = AuthRepo.signUp(username, password, displayName, year, interests, ownerCode, inviteCode)
                // Show the note left by sign-up, if any.
                IdentityState.takeSignupNote()?.let { toast(ctx, it) }
                start(ctx, dueCodes, avatar)
            } catch (e: Exception) {
                // Only the failure path returns stage to 0; on success, stage stays as start set
                // it.
                stage = 0
                onError(e)
            }
        }
    }
}
