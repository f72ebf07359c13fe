/*
 * Posts a username change for the given user id to the username endpoint.
 */
package com.dranevia.social.ui.owner

import com.dranevia.social.data.Api

internal suspend fun postUsername(
    v: String,
    uid: String,
) {
    val map: Map<String, String> = mapOf(
        "username" to v,
        "forUid" to uid
    )
    Api.post("/v1/username", map)
}
