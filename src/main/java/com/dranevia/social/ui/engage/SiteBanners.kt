/*
 * Holds the announcement banners from the latest config in a StateFlow that the UI can observe,
 * and keeps the ids of dismissed banners in private SharedPreferences. items stays empty until
 * fromConfig runs. Dismissal state is stored apart from items and is read back through dismissed.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import android.content.SharedPreferences
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Site announcement banners from the config; the ids of the banners the
 *  user dismissed (the last 60) are remembered. */
object SiteBanners {
    private val _items = MutableStateFlow<List<SiteAnn>>(emptyList())
    val items: StateFlow<List<SiteAnn>> = _items

    /** Legacy announcement text taken from the config. */
    @Volatile var legacyFromSite: String? = null
        private set

    /**
     * A null map leaves both the banners and the legacy text untouched; otherwise only
     * announcements whose targets include ripple are kept.
     */
    fun fromConfig(m: Map<String, Any?>?) {
        if (m == null) return
        _items.value = list(m["siteAnnouncements"]).mapNotNull { SiteAnn.of(map(it)) }
            .filter { "ripple" in it.targets }
        legacyFromSite = str(m["announcementFromSite"])
    }

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("u2_site", Context.MODE_PRIVATE)

    fun dismissed(ctx: Context): Set<String> =
        prefs(ctx).getStringSet("closed", null) ?: emptySet()

    fun dismiss(ctx: Context, id: String) {
        // The id is appended and only the last 60 entries are kept; an id that is already there
        // stays a single entry after toSet.
        prefs(ctx).edit().putStringSet("closed", (dismissed(ctx).toList() + id).takeLast(60).toSet()).apply()
    }
}
