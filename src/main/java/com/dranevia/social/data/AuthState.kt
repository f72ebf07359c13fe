/*
 * Models sign-in progress: loading, signed out, or ready with account, profile and role.
 */
package com.dranevia.social.data

sealed interface AuthState {
    data object Loading : AuthState
    data object SignedOut : AuthState
    data class Ready(val user: Account, val profile: UserProfile, val role: Role) : AuthState
}
