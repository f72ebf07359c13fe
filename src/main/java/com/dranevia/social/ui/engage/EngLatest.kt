/*
 * Models a record parsed from a response map, with a default for each field.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.bool
import com.dranevia.social.data.long_
import com.dranevia.social.data.str

data class EngLatest(
    val code: Long, val name: String, val url: String, val notes: String,
    val required: Boolean, val minCode: Long, val at: Long,
) {
    companion object {
        /**
         * Returns null for a null or empty map; otherwise absent strings become empty, except url,
         * which falls back to a fixed address.
         */
        fun of(map: Map<String, Any?>?) = map?.takeIf { it.isNotEmpty() }?.let {
            EngLatest(it["code"].long_(), it["name"].str() ?: "",
                it["url"].str() ?: "https://downloads.example/", it["notes"].str() ?: "",
                it["required"].bool(), it["minCode"].long_(), it["at"].long_())
        }
    }
}
