/*
 * Layout density choices, each carrying its display label text.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
enum class Density(val label: String) { Comfortable("Comfortable"), Compact("Compact"), Spacious("Spacious") }
