/*
 * Wraps the audit-query state as a callback that overwrites it with the given string.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.MutableState

/** `(String) -> Unit` that sets the audit-query state. */
internal class EngageLogQuerySetter(private val q: MutableState<String>) : (String) -> Unit {
    override fun invoke(b: String) { q.value = b }
}
