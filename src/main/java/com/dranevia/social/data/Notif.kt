/*
 * Builds a notification from a loosely typed map, filling missing text fields with empty strings;
 * a non-null system argument replaces the map's own flag.
 */
package com.dranevia.social.data

// 通知：target 保留为原始 Map。
data class Notif(
    val id: String, val type: String, val actorId: String, val actor: Snap, val target: Map<String, Any?>,
    val text: String, val createdAt: Long, val read: Boolean, val group: String?, val system: Boolean,
) {
    companion object {
        // system 非空时覆盖 map 中的 "system" 字段
        fun of(m: Map<String, Any?>?, system: Boolean? = null): Notif? {
            m ?: return null
            // A null map or missing id yields null instead of a partial notification.
            val id = s(m, "id") ?: return null
            return Notif(
                id, s(m, "type") ?: "", s(m, "actorId") ?: "", Snap.of(m["actor"]), map(m["target"]),
                s(m, "text") ?: "", ms(m["createdAt"]), b(m, "read"),
                s(m, "group"), system ?: b(m, "system"),
            )
        }
    }
}
