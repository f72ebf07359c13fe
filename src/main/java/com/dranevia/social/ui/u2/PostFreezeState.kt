/*
 * Sends one freeze request for a username, with on choosing freeze or unfreeze.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.EmApi

internal suspend fun postFreezeState(username: String, on: Boolean) {
    EmApi.post("/v1/emergency/freeze", mapOf("username" to username, "on" to on))
}
