package com.dranevia.social.ui.landfall

import com.dranevia.social.data.Message

/** A plan message together with the chat it belongs to. */
data class PlanItem(
  val message: Message,
  val chatId: String,
  val chatType: String,
  val chatName: String,
  val otherName: String?,
  val otherAvatar: String?,
)
