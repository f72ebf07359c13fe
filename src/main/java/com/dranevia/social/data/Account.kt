/*
 * Pairs an account uid with its username, compared by value.
 */
package com.dranevia.social.data

data class Account(val uid: String, val username: String)
