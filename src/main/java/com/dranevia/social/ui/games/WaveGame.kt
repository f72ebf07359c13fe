/*
 * Models a playable game and builds it from two kinds of untyped maps: entries from a bundled
 * index for built-ins, and records from the server for imports. Both factories read fields through
 * the str, list, map and long_ helpers and fill in defaults for absent values. They return null
 * only when "id" gives no string. Both use accentOf to turn a hex colour into ARGB. The derived
 * properties read the players and score strings for display and ranking.
 */
package com.dranevia.social.ui.games

import com.dranevia.social.data.Server
import com.dranevia.social.data.list
import com.dranevia.social.data.long_
import com.dranevia.social.data.map
import com.dranevia.social.data.str

/** A game the user can open: either built in or imported from the server. */
data class WaveGame(
    val id: String,                 // b.<slug> for built-ins
    val slug: String,               // built-ins default to the id without its "b." prefix
    val name: String,
    val description: String,
    val players: String,            // 1 · 2-local · 2-online
    val orientation: String,        // defaults to portrait
    val mode: String,               // defaults to 2d
    val accent: Long,               // ARGB
    val glyph: String,
    val score: String,              // high · low (lower is better)
    val builtin: Boolean,           // bundled with the app vs imported
    val hasScore: Boolean,          // built-ins may opt out
    val icon: String?,              // imports only — path appended to the API URL
    val bundle: String?,            // imports only
    val build: String,
    val version: String,
    val size: Long,                 // imports only
    val entry: String,              // HTML entry, usually index.html
    val author: String?,            // display name (author.name on imports)
    val authorUsername: String?,
    val authorUid: String?,
    val authorLabel: String,
    val status: String,             // defaults to live
    val plays: Long,
    val tags: List<String>,
    val modes: List<String>,        // empty = none
    val pendingBuild: Map<String, Any?>?, // imports only
    val hiddenReason: String?       // imports only — non-null when hidden
) {
    /** Lower scores rank higher. */
    val lowIsBetter get() = score == "low"

    /**
     * True only for the exact string "2-online", so "2-local" games count as offline.
     */
    val online get() = players == "2-online"

    /**
     * Any other value, including "1" or an unknown string, is shown as a single-player game.
     */
    val playersLabel get() = when (players) {
        "2-local" -> "1–2 players"
        "2-online" -> "1–2 players · online"
        else -> "1 player"
    }

    /**
     * Always null for built-ins, because fromIndex sets icon to null. For imports the path is
     * joined to Server.apiUrl by plain concatenation, with no separator added.
     */
    fun iconUrl(): String? = icon?.let { Server.apiUrl + it }

    companion object {
        /** '#RRGGBB' → 0xFFRRGGBB; unparseable or missing falls back to a
         * default accent. */
        fun accentOf(hex: String?): Long {
            // A value passes only if it has exactly six characters after an optional leading '#'.
            // For example, "#FFF" and "#FF0000AA" both become null here.
            val digits = hex?.removePrefix("#")?.takeIf { it.length == 6 }
            // Non-hex characters also give null, so "#12G456" falls back to the default accent.
            val rgb = digits?.toLongOrNull(16)
            // The OR sets full alpha, so "#1A2B3C" becomes 0x1A2B3C and then 0xFF1A2B3C.
            return if (rgb != null) 0xFF000000 or rgb else 0xFF1494B8
        }

        /**
         * Mode is always "2d", whatever the map holds. hasScore is false only when the value is
         * Boolean false, so a missing key or the string "false" still scores. The slug strips only
         * a leading "b.", so "b.snake" becomes "snake".
         */
        fun fromIndex(m: Map<String, Any?>): WaveGame? {
            // A missing id drops the whole entry instead of inventing one.
            val id = (m["id"].str() ?: return null)
            return WaveGame(
                id = id,
                slug = m["slug"].str() ?: id.removePrefix("b."),
                name = m["name"].str() ?: "Game",
                description = m["description"].str() ?: "",
                players = m["players"].str() ?: "1",
                orientation = m["orientation"].str() ?: "portrait",
                mode = "2d",
                accent = accentOf(m["accent"].str()),
                glyph = m["glyph"].str() ?: "🎮",
                score = m["score"].str() ?: "high",
                builtin = true,
                hasScore = m["hasScore"] != false, // built-ins score unless they say no
                icon = null, bundle = null, build = "builtin", version = "",
                size = 0, entry = "index.html",
                author = "Harbor Lane Games",
                authorUsername = null, authorUid = null,
                authorLabel = "Harbor Lane Games",
                status = "live", plays = 0,
                tags = m["tags"].list().mapNotNull { it.str() },
                modes = m["modes"].list().mapNotNull { it.str() },
                pendingBuild = null, hiddenReason = null,
            )
        }

        /**
         * Unlike fromIndex, the slug defaults to "" rather than being derived from the id. The
         * glyph is fixed, modes is always empty, and hasScore is always true.
         */
        fun fromServer(m: Map<String, Any?>): WaveGame? {
            val id = (m["id"].str() ?: return null)
            // The three author fields come from this nested map, while authorLabel is read from
            // the top level.
            val author = m["author"].map() // nested: {uid, username, name}
            // An empty pendingBuild map is stored as null, so callers need only a null check to
            // know whether a build is pending.
            return WaveGame(
                id = id,
                slug = m["slug"].str() ?: "",
                name = m["name"].str() ?: "Game",
                description = m["description"].str() ?: "",
                players = m["players"].str() ?: "1",
                orientation = m["orientation"].str() ?: "portrait",
                mode = m["mode"].str() ?: "2d",
                accent = accentOf(m["accent"].str()),
                glyph = "🎮",
                score = m["score"].str() ?: "high",
                builtin = false,
                hasScore = true, // imports always score
                icon = m["icon"].str(),
                bundle = m["bundle"].str(),
                build = m["build"].str() ?: "",
                version = m["version"].str() ?: "",
                size = m["size"].long_(),
                entry = m["entry"].str() ?: "index.html",
                author = author["name"].str(),
                authorUsername = author["username"].str(),
                authorUid = author["uid"].str(),
                authorLabel = m["authorLabel"].str() ?: "",
                status = m["status"].str() ?: "live",
                plays = m["plays"].long_(),
                tags = m["tags"].list().mapNotNull { it.str() },
                modes = emptyList(),
                pendingBuild = m["pendingBuild"].map().takeIf { it.isNotEmpty() },
                hiddenReason = m["hiddenReason"].str(),
            )
        }
    }
}
