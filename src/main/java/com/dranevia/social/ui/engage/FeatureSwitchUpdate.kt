/*
 * With features a and b, key b sends just a, and key c sends a, b and c.
 */
package com.dranevia.social.ui.engage

// Toggles one feature key in the set of features and sends the whole list.
suspend fun updateFeatureSwitch(feats: Set<String>, key: String) {
  EmApi.switches(mapOf("features" to (if (key in feats) feats - key else feats + key).toList()))
}
