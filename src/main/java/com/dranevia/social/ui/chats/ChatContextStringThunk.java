/*
 * Captures a Context and a String, and on invoke passes both, context first, to openInSonar for
 * kind 0, pollCardAction for kind 1 or toggleVoicePlayback for any other kind.
 */
package com.dranevia.social.ui.chats;

import android.content.Context;

/**
 * No-argument callback that forwards its captured context and label to the function selected by {@code kind}.
 */
public final class ChatContextStringThunk implements P5.a_2 {
    public final Context context;
    public final String label;
    public final int kind;

    /**
     * The casts in invoke match these field types, so they never fail, and null values pass
     * straight through.
     */
    public ChatContextStringThunk(Context context, String label, int kind) {
        this.kind = kind;
        this.context = context;
        this.label = label;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: 
                return ChatInfoKt$ChatInfoScreen$2.openInSonar((android.content.Context) this.context, (String) this.label);
            case 1: 
                return ChatScreenKt.pollCardAction((android.content.Context) this.context, (String) this.label);
            default: 
                return ChatScreenKt.toggleVoicePlayback((android.content.Context) this.context, (String) this.label);
        }
    }
}
