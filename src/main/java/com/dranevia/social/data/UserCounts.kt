/*
 * Holds a user's post, follower, following and karma totals, all defaulting to zero.
 */
package com.dranevia.social.data

data class UserCounts(val posts: Long = 0, val followers: Long = 0, val following: Long = 0, val karma: Long = 0)
