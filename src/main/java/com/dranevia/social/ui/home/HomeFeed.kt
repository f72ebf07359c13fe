/*
 * Lists the Home feed tabs with their display labels and one selection held for the whole process.
 */
package com.dranevia.social.ui.home

/** Feeds shown on Home, with a shared selection of the current one. */
enum class HomeFeed(val label: String) {
    ForYou("For You"), Following("Following"), Pools("Pools");

    companion object {
        /**
         * Held in the companion object, so every caller reads and writes the same value; it starts
         * at ForYou.
         */
        var current: HomeFeed = ForYou
    }
}
