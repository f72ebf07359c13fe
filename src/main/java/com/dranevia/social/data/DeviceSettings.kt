/*
 * Per-device media, cache and upload preferences as a serializable value; each field has a
 * default, so absent keys decode to it.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
data class DeviceSettings(
    val dataSaverCellular: Boolean = true,
    val qualityWifi: Quality = Quality.Auto,
    val qualityCellular: Quality = Quality.Med,
    val uploadWifiOnly: Boolean = false,
    val cacheSizeMB: Int = 512,
    val uploadQuality1080: Boolean = true
)
