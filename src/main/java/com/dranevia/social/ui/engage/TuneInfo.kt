package com.dranevia.social.ui.engage

import com.dranevia.social.data.UserProfile

/** Feed tuning: what to see more and less of, related creators, and a post count. */
data class TuneInfo(
  val more: List<String>,
  val less: List<String>,
  val creators: List<UserProfile>,
  val posts: Long,
)
