/*
 * Models every navigation destination as one sealed interface, so each screen is a value that
 * carries its own arguments and a `when` over Screen can be checked for exhaustiveness. Data
 * classes compare by their arguments, so two destinations built with equal fields are equal. Data
 * objects act as singletons for screens that take no arguments.
 */
package com.dranevia.social.ui

import com.dranevia.social.data.MainTab
import com.dranevia.social.data.SettingsStore

/** Navigation destinations. */
sealed interface Screen {
    /**
     * The default start tab is read from SettingsStore each time Tabs() is built without an
     * argument, so it follows the appearance setting as it stands at that moment.
     */
    data class Tabs(val tab: MainTab = SettingsStore.value.appearance.startTab) : Screen
    /**
     * Both fields default to null, and nothing here requires either one to be set.
     */
    data class Profile(val uid: String? = null, val username: String? = null) : Screen
    data class PostDetail(val id: String, val focusComment: String? = null) : Screen
    data object Notifications : Screen
    data object Settings : Screen
    data class SettingsPage(val section: String) : Screen
    /**
     * kind is a free-form String defaulting to "text", and no set of allowed values is enforced.
     * attachments and text let a composer open already filled in.
     */
    data class Composer(
        val kind: String = "text",
        val replyTo: String? = null,
        val quoteOf: String? = null,
        val communityId: String? = null,
        val attachments: List<Attachment> = emptyList(),
        val text: String = "",
    ) : Screen
    data object EditProfile : Screen
    data class FollowList(val uid: String, val followers: Boolean) : Screen
    data object CloseFriends : Screen
    data object Verification : Screen
    data object Sessions : Screen
    data object Interests : Screen
    data object Uploads : Screen
    data class Library(val kind: String, val collection: String? = null) : Screen
    /**
     * index is a position into urls, and no range check happens here.
     */
    data class MediaViewer(val urls: List<String>, val index: Int = 0) : Screen
    data object CreatorDashboard : Screen
    data object Developer : Screen

    // ── Messaging ──
    data class Chat(val id: String) : Screen
    data class ChatInfo(val id: String) : Screen
    data class NewChat(val group: Boolean = false, val shareText: String? = null, val sharePost: String? = null) : Screen
    /**
     * Unless the caller passes other values, a snap shows for 10 seconds and is not a replay.
     */
    data class SnapViewer(val chatId: String, val msgId: String, val secs: Int = 10, val replay: Boolean = false) : Screen

    // ── Creation ──
    data class Create(
        val attachments: List<Attachment> = emptyList(),
        val destinations: Set<Destination> = emptySet(),
        val snapTo: String? = null,
        val caption: String = "",
        val tags: String = "",
        val u2: String? = null,
    ) : Screen

    // ── Discovery ──
    data object Explore : Screen
    data class Search(val query: String = "") : Screen
    data class Tag(val tag: String) : Screen
    data class StoryViewer(val authorIds: List<String>, val startAuthor: String) : Screen
    data class ShortsPlayer(val startId: String, val ids: List<String>) : Screen

    // ── Channels + admin ──
    data class Channels(val create: Boolean = false) : Screen
    data class Community(val id: String) : Screen
    data object CreateCommunity : Screen
    data class CommunityMod(val id: String) : Screen
    data class AdminUser(val uid: String) : Screen
    /**
     * The owner console opens on the "dashboard" section unless another section is given.
     */
    data class OwnerConsole(val section: String = "dashboard") : Screen

    // ── Pages ──
    data class Games(val page: String = "", val arg: String = "") : Screen
    data class Reader(val id: String) : Screen

    // ── Landfall ──
    data class Landfall(val page: String = "plans") : Screen

    // ── Legal ──
    data class Legal(val doc: String) : Screen

    data class U2(val page: String, val arg: String = "") : Screen

    /**
     * A string-routed page ("dev/logs", "u4r/case", "custom/backdrop", …) with an optional
     * argument; it shares its path namespace with U2.
     */
    data class PageArg(val page: String, val arg: String = "") : Screen
}
