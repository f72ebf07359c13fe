package com.dranevia.social.data

import kotlinx.serialization.Serializable

/** Bottom-nav destinations. */
@Serializable
enum class MainTab(val label: String) { Home("Home"), Shorts("Shorts"), Create("Create"), Chats("Chats"), Profile("Profile") }
