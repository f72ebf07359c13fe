package com.dranevia.social.ui.engage

/** A held reading of a remote resource. */
class DevLoaded<T>(
    val value: T?,
    val error: String?,
    val loading: Boolean,
    val reload: () -> Unit,
)
