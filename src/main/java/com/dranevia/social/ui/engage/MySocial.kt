package com.dranevia.social.ui.engage

// The user's own social settings.
data class MySocial(val remix: Map<String, Boolean>, val askOn: Boolean, val prompt: String)
