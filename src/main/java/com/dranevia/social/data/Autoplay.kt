/*
 * Serializable autoplay choices, each paired with the label shown for it.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
enum class Autoplay(val label: String) { Always("Always"), WifiOnly("Wi-Fi only"), Never("Never") }
