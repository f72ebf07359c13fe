/*
 * Captures the inputs of a confirmation step and, when invoked, runs one of three actions:
 * ModQueueKt.confirmRevokeAccess, the chat access section's confirmRevokeAccess, or
 * confirmCaseDelete. Each constructor fixes the id, so the parameter signature alone chooses the
 * action. The id-0 and id-1 constructors differ only in parameter order, and the f6.c_2
 * constructor sets id 2, which invoke handles in the default branch. The title and path fields are
 * cast back to whatever the chosen constructor stored.
 */
package com.dranevia.social.ui.u4fixes.report;

import Q0.Y_2;
import Q0.b0_2;

import android.content.Context;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ChatAccessSupplier implements Function0 {
    public final Context chatId;
    public final String navController;
    /**
     * Holds a Y_2 for ids 0 and 1 but a b0_2 for id 2; each branch casts it back to the type its
     * target expects.
     */
    public final b0_2 path;
    /**
     * The id-2 constructor stores an f6.c_2 here, and the default branch casts it back to f6.c_2.
     */
    public final a6.v_2 scope$delegate;
    public final b0_2 state;
    public final Object title;
    public final int id;

    @Override
    public final Object invoke() {
        switch (this.id) {
            default: {
                final f6.c_2 scope = (f6.c_2)this.scope$delegate;
                final Context chatId = this.chatId;
                final String title = (String)this.title;
                return ModQueueKt.confirmRevokeAccess(this.state, this.path, chatId, scope, this.navController, title);
            }
            case 1: {
                final a6.v_2 scope = this.scope$delegate;
                final String navController = this.navController;
                final Map map = (Map)this.title;
                final Y_2 selectedPerson$delegate = (Y_2)this.path;
                return ChatAccessKt$ChatAccessSection$6$2.confirmRevokeAccess(scope, this.state, navController, map, this.chatId, selectedPerson$delegate);
            }
            case 0: {
                final a6.v_2 scope = this.scope$delegate;
                final b0_2 state = this.state;
                final String navController = this.navController;
                final Map map = (Map)this.title;
                final Y_2 path = (Y_2)this.path;
                return ChatAccessKt$CaseChatScreen$3$2.confirmCaseDelete(scope, state, navController, map, this.chatId, path);
            }
        }
    }

    /**
     * Takes the Map first; passing the same values to the id-0 constructor instead would call
     * confirmCaseDelete rather than confirmRevokeAccess.
     */
    public ChatAccessSupplier(final Map title, final a6.v_2 scope$delegate, final b0_2 state, final String navController, final Y_2 path, final Context chatId) {
        this.id = 1;
        this.title = title;
        this.scope$delegate = scope$delegate;
        this.state = state;
        this.navController = navController;
        this.path = path;
        this.chatId = chatId;
    }

    public ChatAccessSupplier(final a6.v_2 scope$delegate, final b0_2 state, final String navController, final Map title, final Context chatId, final Y_2 path) {
        this.id = 0;
        this.scope$delegate = scope$delegate;
        this.state = state;
        this.navController = navController;
        this.title = title;
        this.chatId = chatId;
        this.path = path;
    }

    public ChatAccessSupplier(final b0_2 state, final b0_2 path, final Context chatId, final f6.c_2 scope$delegate, final String navController, final String s) {
        this.id = 2;
        this.scope$delegate = scope$delegate;
        this.navController = navController;
        this.chatId = chatId;
        this.title = s;
        this.state = state;
        this.path = path;
    }
}
