/*
 * Gathers the developer-facing facts and actions in one place: fixed app identity and build
 * numbers, flags for what the dev screens show, and live views of the signed-in user. It also
 * holds navigation into dev pages, the owner console, profiles and the companion app. The getters
 * hold no state of their own and read Session or Beta on each access, so their values follow those
 * objects as they change. The action methods only push screens on Nav, start activities or enqueue
 * work, and return right away.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dranevia.social.data.Beta
import com.dranevia.social.data.NotifWorker
import com.dranevia.social.data.Role
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

/**
 * The developer side of the app: identity, build info and beta switches for the
 * dev/owner screens, plus entry points into the dev pages and the companion app [OTHER].
 */
object DevApp {
    const val APP = "ripple"
    const val NAME = "Ripple"
    const val OTHER = "Sonar"

    /** Whether Settings shows the owner card. */
    const val ownerCardInSettings = false

    /** Whether the Wheelhouse is read-only. */
    val wheelhouseReadOnly: Boolean = true

    /** The enabled beta-feature ids, as held by [Beta]. */
    fun enabledBetas(): Set<String> = Beta.enabled

    /**
     * version and build are fixed values returned by getters, not read from the installed package.
     */
    val version: String get() = "1.10"

    val build: Int get() = 13

    /** Whether the signed-in user is the owner ([Session.isOwner]). */
    val owner: Boolean get() = Session.isOwner

    /** Dev role or owner. */
    val dev: Boolean get() = Session.role.dev || Session.isOwner

    /**
     * Always false; nothing here inspects the device.
     */
    val emulator: Boolean get() = false

    /** The signed-in user's role from [Session]. */
    val role: Role get() = Session.role

    /** The signed-in user's uid from [Session]. */
    val uid: String? get() = Session.uid

    /** The signed-in user's username; null when not set. */
    val username: String? get() = Session.me?.username

    /** The local beta switches from [Beta]'s prefs. */
    fun localBetaSwitches(): Map<String, Boolean> = Beta.prefs.local

    /** Open a dev sub-page (`dev/<page>`), optionally with an argument. */
    fun open(page: String, arg: String = "") { Nav.push(Screen.PageArg("dev/$page", arg)) }

    fun openOwnerConsole() { Nav.push(Screen.OwnerConsole("u2dev")) }

    /** Open the profile of [uid]. */
    fun openProfile(uid: String) { Nav.push(Screen.Profile(uid = uid)) }

    /**
     * Open the given chat in the companion app via its `sonar://` link; if that
     * can't be opened, fall back to its web page.
     */
    fun openWheelhouse(ctx: Context, chatId: String) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, including one that is not an
        // activity.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("sonar://open?k=chat&id=$chatId")
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // startActivity throws when nothing handles the link, and runCatching turns that into the
        // web fallback.
        runCatching { ctx.startActivity(intent) }.onFailure {
            // Companion app not installed: open its web page instead.
            runCatching {
                // The fallback is wrapped as well, so if it also cannot open, the call ends
                // quietly instead of throwing.
                ctx.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://apps.example/#sonar")
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }

    /** Re-fetch the beta switches. */
    suspend fun refreshBetas() { Beta.refresh() }

    /** Run [NotifWorker] once now. */
    fun runNotificationCheck(ctx: Context) {
        // The request is one-time with no constraints, so WorkManager may run it as soon as it
        // can, and repeated calls queue separate runs.
        WorkManager.getInstance(ctx).enqueue(OneTimeWorkRequestBuilder<NotifWorker>().build())
    }
}
