/*
 * Immutable change record holding a field's old and new Long values; undoOf and undoneBy may be
 * null, and equality spans every field.
 */
package com.dranevia.social.ui.engage

data class EngLog(
    val id: String,
    val batch: String,
    val at: Long,
    val actor: String,
    val type: String,
    val kind: String,
    val target: String,
    val label: String,
    val field: String,
    val oldValue: Long,
    val newValue: Long,
    val reason: String,
    val undoOf: String?,
    val undoneBy: String?,
    val accounts: List<String>,
    val undoable: Boolean,
)
