/*
 * Binds one state to one of five single-argument updaters chosen by kind. Each value passed to
 * invoke() is written through that updater.
 */
package com.dranevia.social.ui.games;

import Q0.b0_2;

public final class ScopedMapper implements P5.c_2 {
    public final int kind;
    public final b0_2 scope;

    public ScopedMapper(int i, b0_2 state) {
        this.kind = i;
        this.scope = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        b0_2 state = this.scope;
        // Kinds 0 to 3 expect a String argument and the default expects a WaveMatch. A mismatched
        // argument throws ClassCastException at the cast.
        switch (i) {
            case 0:
                return GamesUiKt$ReportDialog$5.updateText(state, (String) obj);
            case 1:
                return GamesUiKt$ReviewScreen$3$4.updateNote(state, (String) obj);
            case 2:
                return GamesUiKt.updateCommunityFilter(state, (String) obj);
            case 3:
                return GamesUiKt.UploadStatusAction(state, (String) obj);
            default:
                return WaveHostKt.setMatch(state, (WaveMatch) obj);
        }
    }
}
