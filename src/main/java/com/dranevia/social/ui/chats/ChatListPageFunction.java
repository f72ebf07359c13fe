/*
 * Captures the full state of one chat-list group. When invoked with a u0.q_2, it hands all 22
 * stored values plus that argument to chatListItems. As a one-argument P5.c_2, it lets the list
 * builder call it later with the scope it supplies, while the captured lists, map and Q0.b0_2
 * values stay fixed. Nothing is read or changed here. The constructor and chatListItems must agree
 * on parameter order, because several neighbouring parameters share a type and a swap would still
 * compile.
 */
package com.dranevia.social.ui.chats;

import P5.c_2;

import com.dranevia.social.data.Chat;
import com.dranevia.social.data.UserProfile;

import java.util.ArrayList;
import java.util.Map;

public final class ChatListPageFunction implements c_2 {
    /**
     * Passed through unchanged as the first argument of chatListItems.
     */
    public final Map.Entry entry;
    public final ArrayList members;
    public final ArrayList pinned;
    public final ArrayList blocked;
    public final Q0.b0_2 onSelect;
    public final String query;
    public final Chat chat;
    public final boolean muted;
    public final String draft;
    public final boolean archived;
    public final Q0.b0_2 onOpen;
    public final Map labels;
    public final Q0.b0_2 onDelete;
    public final Q0.b0_2 onPin;
    public final Q0.b0_2 onMute;
    public final Q0.b0_2 onArchive;
    public final Q0.b0_2 onShare;
    public final Q0.b0_2 onReport;
    public final String title;
    public final Q0.b0_2 onBlock;
    public final UserProfile profile;
    public final boolean visible;

    /**
     * Parameter order matches chatListItems, except that invoke appends the scope last. The
     * compiler would not catch two Q0.b0_2, ArrayList or boolean arguments swapped here.
     */
    public ChatListPageFunction(Map.Entry entry, ArrayList members, ArrayList pinned, ArrayList blocked, Q0.b0_2 onSelect, String str, Chat chat, boolean z, String draft, boolean z6, Q0.b0_2 onOpen, Map labels, Q0.b0_2 onDelete, Q0.b0_2 onPin, Q0.b0_2 onMute, Q0.b0_2 onArchive, Q0.b0_2 onShare, Q0.b0_2 onReport, String title, Q0.b0_2 onBlock, UserProfile profile, boolean z10) {
        this.entry = entry;
        this.members = members;
        this.pinned = pinned;
        this.blocked = blocked;
        this.onSelect = onSelect;
        this.query = str;
        this.chat = chat;
        this.muted = z;
        this.draft = draft;
        this.archived = z6;
        this.onOpen = onOpen;
        this.labels = labels;
        this.onDelete = onDelete;
        this.onPin = onPin;
        this.onMute = onMute;
        this.onArchive = onArchive;
        this.onShare = onShare;
        this.onReport = onReport;
        this.title = title;
        this.onBlock = onBlock;
        this.profile = profile;
        this.visible = z10;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a u0.q_2; any other type throws ClassCastException before the call.
        u0.q_2 scope = (u0.q_2) obj;
        ArrayList members = this.members;
        ArrayList pinned = this.pinned;
        ArrayList blocked = this.blocked;
        String query = this.query;
        Q0.b0_2 onBlock = this.onBlock;
        UserProfile profile = this.profile;
        Map.Entry entry = this.entry;
        Chat chat = this.chat;
        boolean z = this.muted;
        // A second local for the members list; it is the same reference, not a copy.
        ArrayList arrayList = members;
        String draft = this.draft;
        boolean z6 = this.archived;
        Q0.b0_2 onOpen = this.onOpen;
        Map labels = this.labels;
        Q0.b0_2 onDelete = this.onDelete;
        Q0.b0_2 onPin = this.onPin;
        Q0.b0_2 onMute = this.onMute;
        Q0.b0_2 onArchive = this.onArchive;
        Q0.b0_2 onShare = this.onShare;
        Q0.b0_2 onReport = this.onReport;
        String title = this.title;
        boolean z10 = this.visible;
        Q0.b0_2 onSelect = this.onSelect;
        // Every value is passed as captured. Changes to the shared ArrayLists or map made after
        // construction are therefore seen by this call.
        return ChatScreenKt.chatListItems(entry, arrayList, pinned, blocked, onSelect, query, chat, z, draft, z6, onOpen, labels, onDelete, onPin, onMute, onArchive, onShare, onReport, title, onBlock, profile, z10, scope);
    }
}
