/*
 * Immutable record of an item's ids, text, visibility, count and cover keys; owner stays null
 * unless supplied.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.UserProfile

data class CurrentInfo(
  val id: String,
  val uid: String,
  val name: String,
  val description: String,
  val visibility: String,
  val count: Long,
  val updatedAt: Long,
  val coverKey: String?,
  val coverB: String?,
  val owner: UserProfile? = null,
)
