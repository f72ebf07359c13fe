/*
 * Serializable enum of tab-bar looks, each paired with a readable label; u2TabBarModifier branches
 * on every value.
 */
package com.dranevia.social.ui.custom

import kotlinx.serialization.Serializable

/**
 * How the navigation bar is drawn.
 */
@Serializable
enum class TabBarStyle(val label: String) {
    Classic("Classic"),
    Pill("Floating pill"),
    Glass("Glass"),
    Minimal("Minimal"),
    Lifted("Lifted"),
}
