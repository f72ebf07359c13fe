/*
 * Composable slot that takes a string-keyed map and renders nothing.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable

internal val emptyMapContent: @Composable (Map<String, Any>) -> Unit = {}
