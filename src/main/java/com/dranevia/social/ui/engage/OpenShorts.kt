/*
 * Opens the shorts player on a list of short ids, from a profile grid, an answer or a remix list.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

/** Opens the shorts player on [ids] at [startId] (else the first); [from] names where it was opened from. Empty [ids] do nothing. */
fun openShorts(ids: List<String>, startId: String? = null, from: String = "") {
    if (ids.isEmpty()) return
    Nav.push(Screen.ShortsPlayer(startId ?: ids.first(), ids))
}
