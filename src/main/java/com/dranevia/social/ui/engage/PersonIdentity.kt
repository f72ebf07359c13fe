package com.dranevia.social.ui.engage

// Someone's identity: the user data plus the flags, ribbons and grants they hold.
data class PersonIdentity(
    val user: Map<String, Any?>,
    val dev: Boolean, val stamp: Boolean, val owner: Boolean,
    val ribbons: List<String>, val grants: List<String>,
)
