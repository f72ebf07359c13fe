/*
 * Private extensions map Sort and TopWindow constants to lowercase API strings.
 */
package com.dranevia.social.data

/**
 * The string comes from the constant's name, so renaming a Sort constant changes its API value.
 */
val Sort.api
    get() = name.lowercase()

val TopWindow.api
    get() = when (this) {
        TopWindow.Hour -> "hour"
        TopWindow.Day -> "day"
        TopWindow.Week -> "week"
        TopWindow.Month -> "month"
        TopWindow.All -> "all"
    }
