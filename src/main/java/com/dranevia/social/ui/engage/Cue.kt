package com.dranevia.social.ui.engage

/** One timed text cue. */
data class Cue(
  val s: Double,
  val e: Double,
  val t: String,
)
