/*
 * Turns a loosely typed map into a Message, reading each field leniently so missing or wrong-typed
 * values take defaults and only a missing or non-string id rejects the record.
 */
package com.dranevia.social.data

/**
 * A chat message.
 */
data class Message(
    val id: String,
    val senderId: String,
    val type: String,
    val text: String,
    val media: Media?,
    val postRef: String?,
    val replyTo: Map<String, Any?>?,
    val createdAt: Long,
    val editedAt: Long,
    val deleted: Boolean,
    val reactions: Map<String, String>,
    val expiresAt: Long,
    val openedBy: Map<String, Long>,
    val gif: String?,
    val gone: Boolean,
    val pending: Boolean,
    val updatedAt: Long = 0L,
    val x: Map<String, Any?> = emptyMap(),
    val replayedBy: Map<String, Long> = emptyMap(),
) {
    companion object {
        fun of(raw: Map<String, Any?>?, pending: Boolean = false): Message? {
            if (raw == null) return null
            val id = raw.s("id") ?: return null
            // A missing, non-numeric, zero or negative createdAt is replaced by the current time,
            // so every parsed message has a positive creation time.
            val createdAt = raw["createdAt"].ms().takeIf { it > 0 } ?: System.currentTimeMillis()
            // updatedAt is the largest of the three stamps and never below createdAt; for example
            // updatedAt 0, editedAt 500, createdAt 300 gives 500.
            val updatedAt = listOf(
                raw["updatedAt"].ms(),
                raw["editedAt"].ms(),
                createdAt,
            ).max()
            // An empty or non-map replyTo becomes null, non-string reaction values become empty
            // strings, and non-numeric openedBy or replayedBy entries become 0.
            return Message(
                id = id,
                senderId = raw.s("senderId") ?: "",
                type = raw.s("type") ?: "text",
                text = raw.s("text") ?: "",
                media = Media.of(raw["media"]),
                postRef = raw.s("postRef"),
                replyTo = raw["replyTo"].map().takeIf { it.isNotEmpty() },
                createdAt = createdAt,
                editedAt = raw["editedAt"].ms(),
                deleted = raw.b("deleted"),
                reactions = raw["reactions"].map().mapValues { (_, v) -> v.str() ?: "" },
                expiresAt = raw["expiresAt"].ms(),
                openedBy = raw["openedBy"].map().mapValues { (_, v) -> v.ms() },
                gif = raw.s("gif"),
                gone = raw.b("gone"),
                pending = pending,
                updatedAt = updatedAt,
                x = raw["x"].map(),
                replayedBy = raw["replayedBy"].map().mapValues { (_, v) -> v.ms() },
            )
        }
    }
}
