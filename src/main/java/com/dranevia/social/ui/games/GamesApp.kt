/*
 * Gives game screens one place to read the signed-in user's identity, roles, beta gate and
 * accessibility settings, and to move between screens. It does this by delegating to the host
 * session, settings store and navigator. Most properties are getters, so each read reflects the
 * current session instead of a value captured at startup. init must run with a Context before any
 * game code uses WaveStore.
 */
package com.dranevia.social.ui.games

import android.content.Context
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.theme.localSettings
import com.dranevia.social.data.Kicks
import androidx.compose.runtime.Composable

/**
 * Ripple Games module: hands the games identity, feature-gating, haptics,
 * reduce-motion and navigation helpers from the host app.
 */
object GamesApp {

    /** Shown when the games beta is not on for the account. */
    const val betaNote = "Games is a Ripple beta that isn't on for your account yet. It's out for everyone in Sonar."

    /**
     * Compile-time constants, unlike the getter properties below, so their values never change
     * with the session.
     */
    const val NAME = "Ripple"
    const val HOST = "ripple"

    /**
     * Assigned once when the object is first initialized, not re-read on each access like the
     * getters.
     */
    val matchPings = Kicks.events

    /** Host version the games were checked against. */
    val hostVersion: String get() = "1.10"

    /** This user's Ripple id. */
    val uid: String get() = Session.uid ?: ""

    /** This user's Ripple handle. */
    val username: String? get() = Session.me?.username

    /** True for dev-role users and the owner. */
    val dev: Boolean get() = Session.role.dev || Session.isOwner()

    /** True when the current user is the owner. */
    val owner: Boolean get() = Session.isOwner()

    /** Enabled only when the "ripple.games" beta flag is on. */
    val enabled: Boolean get() = Beta.on("ripple.games")

    /**
     * This only initializes WaveStore. Call it early, because nothing else here does it for you.
     */
    fun init(ctx: Context) {
        WaveStore.init(ctx)
    }

    // ── Identity ──────────────────────────────────────────────────────────────

    /** Ripple display name: a non-blank `me.displayName`, else `me.username`, else "You". */
    val displayName: String
        get() = Session.me?.displayName?.takeIf { it.isNotBlank() }
            ?: Session.me?.username
            ?: "You"

    /** Open a Ripple user's profile. */
    fun openProfile(uid: String) = Nav.push(Screen.Profile(uid))

    /** Open a chat by id. */
    fun openChat(chatId: String) = Nav.push(Screen.Chat(chatId))

    /** Game-haptics gate, read from the global accessibility settings. */
    fun hapticsOn(): Boolean = SettingsStore.value.a11y.haptics

    /** Reduce-motion gate, read from the current settings. */
    @Composable
    fun reduceMotion(): Boolean =
        localSettings.current.a11y.reduceMotion

    /** Open a game surface: [page] picks the page, [arg] is passed along to it. */
    fun open(page: String, arg: String = "") = Nav.push(Screen.Games(page, arg))

    /** Pop the games stack. */
    fun back() = Nav.pop()
}
