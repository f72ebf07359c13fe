/*
 * Holds process-wide identity state: the user's access flags, a one-shot signup invite note, and a
 * cache of identities that wear flair, keyed by avatar. onMe updates the access StateFlow.
 * onSignup sets the note, and takeSignupNote hands it out once. Ident.of feeds the cache through
 * remember.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Api
import com.dranevia.social.data.bool
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.ConcurrentHashMap

object IdentityState {
    private val _access = MutableStateFlow(Access())
    val access: StateFlow<Access> = _access

    /** The invite note from signup, handed out once and then cleared. */
    @Volatile
    private var signupNote: String? = null

    /** Identities that wear flair, keyed by avatar URL; filled as identities
     *  are parsed. */
    private val byAvatar = ConcurrentHashMap<String, Ident>()

    /**
     * A null avatar returns null without touching the map.
     */
    fun forAvatar(avatar: String?): Ident? = avatar?.let { byAvatar[it] }

    internal fun remember(avatar: String?, ident: Ident) {
        if (avatar.isNullOrBlank()) return
        // Only identities with flair are stored. One without flair removes any earlier entry, so
        // ribbon-only identities are never cached.
        if (ident.flair == null) byAvatar.remove(avatar) else byAvatar[avatar] = ident
    }

    /** Reads the access flags under "access". */
    fun onMe(me: kotlinx.serialization.json.JsonObject) {
        // When the "access" map is absent, the previous flags stay as they are.
        val a = Api.map(me, "access") ?: return
        _access.value = Access(
            dev = a["dev"].bool(),
            owner = a["owner"].bool(),
            admin = a["admin"].bool(),
        )
    }

    /** An invite was used at signup — note what unlocked. */
    fun onSignup(me: kotlinx.serialization.json.JsonObject) {
        val inv = Api.map(me, "invite") ?: return
        // Overwrites any note that has not been taken yet.
        signupNote = if (inv["ok"].bool()) {
            "Invite code used: " + describeGrant(inv["granted"].map())
        } else {
            "Invite code didn't work: ${inv["error"].str() ?: "not valid"}"
        }
    }

    fun takeSignupNote(): String? {
        val note = signupNote
        // Clearing makes later calls return null until onSignup sets a new note.
        signupNote = null
        return note
    }
}
