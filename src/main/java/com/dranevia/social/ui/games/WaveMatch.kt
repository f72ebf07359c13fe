/*
 * Decodes a Wave match from a loosely typed message map through the single factory of, which reads
 * each field and fills in a fallback when it is missing. The two seats come from the first two
 * entries of the players list, so a match with one joined player has seat 1 left null.
 */
package com.dranevia.social.ui.games

import com.dranevia.social.data.list
import com.dranevia.social.data.long
import com.dranevia.social.data.map
import com.dranevia.social.data.str

/**
 * A Wave match between two seats, decoded from message data.
 */
data class WaveMatch(
    val id: String,
    /** Game id. */
    val game: String,
    /** The game's display name. */
    val gameName: String,
    /** The chat id. */
    val chat: String,
    /** Move sequence number. */
    val seq: Int,
    /** Match status, "open" by default. */
    val status: String,
    /** Winning seat, or null. */
    val winner: Int?,
    /** Seat 0 uid. */
    val p0: String?,
    /** Seat 1 uid, or null. */
    val p1: String?,
    val p0Name: String,
    val p1Name: String?
) {
    companion object {
        /** Decodes a match from message data; null when it carries no id. */
        fun of(m: Map<String, Any?>): WaveMatch? {
            // An id is the one required field, and any other gap gets a default instead of failing
            // the decode.
            val id = m["id"].str() ?: return null
            val pl = m["players"].list()
            // A missing second entry still gives a non-null map here, since p0 and p1 are indexed
            // directly below, so its lookups yield null rather than throwing.
            val p0 = pl.getOrNull(0).map()
            val p1 = pl.getOrNull(1).map()
            // The seq value is narrowed from Long with toInt. A non-numeric winner becomes null
            // through the as? cast. A display name tries name and then username, and only seat 0
            // falls back to a fixed label.
            return WaveMatch(
                id = id,
                game = m["game"].str() ?: "",
                gameName = m["gameName"].str() ?: "Game",
                chat = m["chat"].str() ?: "",
                seq = m["seq"].long().toInt(),
                status = m["status"].str() ?: "open",
                winner = (m["winner"] as? Number)?.toInt(),
                p0 = p0["uid"].str(),
                p1 = p1["uid"].str(),
                p0Name = p0["name"].str() ?: p0["username"].str() ?: "Player 1",
                p1Name = p1["name"].str() ?: p1["username"].str()
            )
        }
    }
}
