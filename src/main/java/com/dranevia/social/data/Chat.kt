/*
 * Builds an immutable Chat from a loosely typed map, filling a default wherever a field is
 * missing, and offers lookups over the parsed members. Chat.of is the only way in that is shown
 * here: it reads the top-level fields, then the nested lastMessage, streak and memberUsers blocks,
 * turning each into LastMessage, Streak and MemberUser. The helper methods then read only the
 * members and memberUsers lists produced by that parse.
 */
package com.dranevia.social.data

/**
 * One conversation. `members` are uids; `other(me)` resolves the first member
 * that is not `me`; `memberUsers` carries the members' public profiles.
 */
data class Chat(
    val id: String,
    val type: String,                     // "dm" by default; "channel" for channels
    val members: List<String>,            // member uids
    val createdBy: String,
    val name: String,
    val admins: List<String>,
    val status: String,                   // "active" by default
    val last: LastMessage?,
    val updatedAt: Long,                  // ms
    val disappearing: String,             // "off" by default
    val streak: Streak?,
    val reads: Map<String, Long>,         // key -> ms
    val typing: Map<String, Long>,        // key -> ms
    val snaps: Map<String, Long>,
    val memberUsers: List<MemberUser> = emptyList(),
    val description: String = "",
    val photo: String? = null,
    val themes: Map<String, Any?> = emptyMap(),
) {
    /**
     * Only the exact string "channel" counts, so the default "dm" and any unknown type are both
     * treated as non-channels.
     */
    val isChannel: Boolean get() = type == "channel"

    /** The first member id other than [me], or [me] if there is none. */
    fun other(me: String): String = members.firstOrNull { it != me } ?: me

    /** Profile for a member uid, if we have it. */
    fun user(uid: String): MemberUser? = memberUsers.firstOrNull { it.id == uid }

    /**
     * Parsing lives here so that every Chat is built with the same defaults.
     */
    companion object {
        /** Parse a chat map. Returns null if it is null or has no id. */
        fun of(json: Map<String, Any?>?): Chat? {
            // Callers must handle null, because both a null map and a map without an id give no
            // Chat.
            if (json == null) return null
            val id = json.s("id") ?: return null
            // When the parsed lastMessage map is empty, last is null, not a LastMessage with blank
            // fields.
            val lastObj = json["lastMessage"].map()
            val streakObj = json["streak"].map()
            // Missing fields fall back to fixed defaults: type "dm", status "active", disappearing
            // "off", empty strings and lists, and "text" for a last message type.
            return Chat(
                id = id,
                type = json.s("type") ?: "dm",
                members = json["members"].list().mapNotNull { it.str() },
                createdBy = json.s("createdBy") ?: "",
                name = json.s("name") ?: "",
                admins = json["admins"].list().mapNotNull { it.str() },
                status = json.s("status") ?: "active",
                last = if (lastObj.isEmpty()) null else LastMessage(
                    text = lastObj["text"].str() ?: "",
                    senderId = lastObj["senderId"].str() ?: "",
                    at = lastObj["at"].ms(),
                    type = lastObj["type"].str() ?: "text",
                ),
                updatedAt = json["updatedAt"].ms(),
                disappearing = json.s("disappearing") ?: "off",
                streak = if (streakObj.isEmpty()) null else {
                    // count and shieldAt are always read from the top level. Only lastDay, days
                    // and zone move into local when it exists: {count:3, local:{zone:2}} gives
                    // count 3 and zone 2.
                    val local = streakObj["local"].map()
                    // Without a local block, zone is fixed at 0 and lastDay and days are read from
                    // the top level.
                    if (local.isEmpty()) {
                        // no `local` block: count/lastDay/days at the top level, zone 0
                        Streak(
                            count = streakObj["count"].long(),
                            lastDay = streakObj["lastDay"].long(),
                            days = streakObj["days"].map().mapValues { it.value.long() },
                            zone = 0,
                            shieldAt = streakObj["shieldAt"].ms(),
                        )
                    } else {
                        // `local` block: lastDay/days/zone come from it
                        Streak(
                            count = streakObj["count"].long(),
                            lastDay = local["lastDay"].long(),
                            days = local["days"].map().mapValues { it.value.long() },
                            zone = local["zone"].long().toInt(),
                            shieldAt = streakObj["shieldAt"].ms(),
                        )
                    }
                },
                reads = json["reads"].map().mapValues { it.value.ms() },
                typing = json["typing"].map().mapValues { it.value.ms() },
                snaps = json["snaps"].map().mapValues { it.value.long() },
                memberUsers = json["memberUsers"].list().mapNotNull { raw ->
                    val m = raw.map()
                    // A member entry without an id is dropped, and the rest of the chat still
                    // parses.
                    val uid = m["id"].str() ?: return@mapNotNull null
                    // "name" wins over "displayName" whenever its value is non-null, even if it is
                    // not a string. showActivity is true unless the value is an actual Boolean.
                    MemberUser(
                        id = uid,
                        username = m["username"].str() ?: "",
                        displayName = (m["name"] ?: m["displayName"]).str() ?: "",
                        avatar = m["avatar"].str(),
                        badges = Badges.of(m["badges"]).withIdent(m),
                        lastActive = m["lastActive"].ms(),
                        showActivity = (m["showActivity"] as? Boolean) ?: true,
                    )
                },
                description = json.s("description") ?: "",
                photo = json.s("photo"),
                themes = json["themes"].map(),
            )
        }
    }
}
