package com.dranevia.social.data

import kotlinx.serialization.Serializable

// 发消息的请求体
@Serializable
data class MsgSpec(
    val chatId: String, val id: String, val type: String, val text: String = "",
    val replyTo: String? = null, val extra: String? = null,
)
