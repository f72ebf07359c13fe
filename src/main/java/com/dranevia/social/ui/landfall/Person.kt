/*
 * Holds one person's ids, display names, optional avatar and RSVP value.
 */
package com.dranevia.social.ui.landfall

data class Person(
  val id: String,
  val username: String,
  val name: String,
  val avatar: String?,
  val rsvp: String?,
)
