package com.dranevia.social.data

import kotlinx.serialization.Serializable

// Reference to a post, story or message; `type` names the kind of target.
@Serializable
data class Target(
    val type: String,
    val post: PostSpec? = null,
    val story: StorySpec? = null,
    val msg: MsgSpec? = null,
    val field: String? = null,
    val scopeId: String? = null,
)
