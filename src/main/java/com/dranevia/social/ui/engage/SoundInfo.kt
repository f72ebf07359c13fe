package com.dranevia.social.ui.engage

import com.dranevia.social.data.Media
import com.dranevia.social.data.Snap

/** A soundtrack's identity: who made it, how many times it has been used, and whether it can be used. */
data class SoundInfo(
  val id: String,
  val title: String,
  val authorId: String?,
  val author: Snap?,
  val uses: Long,
  val canUse: Boolean,
  val available: Boolean,
  val durationSec: Double,
  val media: Media?,
)
