/*
 * One log entry: epoch-millis time, source kind, level letter, text.
 */
package com.dranevia.social.ui.engage

data class DevLogLine(val at: Long, val kind: String, val level: Char, val text: String)
