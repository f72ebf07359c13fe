package com.dranevia.social.ui.engage

import com.dranevia.social.data.Post

/** A viewed post: when it was seen, and the watch progress, if any. */
data class TrailItem(
  val post: Post,
  val at: Long,
  val progress: Progress?,
)
