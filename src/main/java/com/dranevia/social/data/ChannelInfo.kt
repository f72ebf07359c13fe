/*
 * Describes a channel and builds it from a loosely typed server map, including an owner summary
 * when one is present.
 */
package com.dranevia.social.data

data class ChannelInfo(
    val id: String,
    val name: String,
    val description: String,
    val photo: String?,
    val subscribers: Long,
    val ownerId: String,
    val owner: MemberUser?,
    val subscribed: Boolean,
    val admin: Boolean,
    val updatedAt: Long,
    val lastText: String?,
) {
    companion object {
        fun of(mm: Map<String, Any?>?): ChannelInfo? {
            if (mm == null) return null
            // A null map or a map with no id gives null; other missing text fields become empty
            // strings.
            val id = mm.s("id") ?: return null
            val mo = mm["owner"].map()
            // The owner is built only when the nested map has an id, and its name falls back to
            // displayName.
            val owner = mo["id"].str()?.let {
                MemberUser(it, mo["username"].str().orEmpty(), (mo["name"] ?: mo["displayName"]).str().orEmpty(), mo["avatar"].str(), Badges.of(mo["badges"]), 0L, false)
            }
            return ChannelInfo(id, mm.s("name").orEmpty(), mm.s("description").orEmpty(), mm.s("photo"),
                mm["subscribers"].long(), mm.s("ownerId").orEmpty(), owner, mm.b("subscribed"), mm.b("admin"),
                mm["updatedAt"].ms(), mm["lastMessage"].map()["text"].str())
        }
    }
}
