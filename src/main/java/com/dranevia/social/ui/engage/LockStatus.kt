/*
 * Lock state: an active flag, a time, and affected, devs and admins counts.
 */
package com.dranevia.social.ui.engage

data class LockStatus(
    val active: Boolean, val at: Long, val affected: Int, val devs: Int, val admins: Int,
)
