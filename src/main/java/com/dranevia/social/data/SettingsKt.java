/*
 * Holds a settings version number and a fixed catalogue of sixteen notification categories, each
 * built from an identifier string and a readable label.
 */
package com.dranevia.social.data;

import B5.k_2;

import C5.n_2;

import java.util.List;

public final class SettingsKt {
    public static final int SETTINGS_VERSION = 2;
    /**
     * Built once when the class loads, so every call to getNOTIF_TYPES returns this same list
     * instance.
     */
    private static final List<k_2> NOTIF_TYPES = n_2.A(new k_2[]{new k_2("like", "Likes"), new k_2("dislike", "Dislikes"), new k_2("reply", "Replies"), new k_2("comment", "Comments"), new k_2("mention", "Mentions"), new k_2("follow", "New followers"), new k_2("follow_request", "Follow requests"), new k_2("repost", "Reposts"), new k_2("quote", "Quotes"), new k_2("dm", "Messages"), new k_2("story_reply", "Story replies"), new k_2("snap", "Snaps"), new k_2("streak", "Wave streaks"), new k_2("system", "Verification & safety"), new k_2("announcement", "Announcements"), new k_2("bell", "New posts from bell creators")});

    public static final List<k_2> getNOTIF_TYPES() {
        return NOTIF_TYPES;
    }
}
