/*
 * Holds the arguments for one of two deferred calls and makes that call when invoke() runs: kind 0
 * hands a coroutine scope, state, game and context to GamesUiKt$GameScreen$8.confirmDelete, and
 * kind 1 hands a string, session and two states to WaveHostKt.pauseOrExit.
 */
package com.dranevia.social.ui.games;

import Q0.b0_2;

import android.content.Context;

public final class GameScreenAction implements P5.a_2 {
    public final int kind;
    public final Object first;
    public final b0_2 scope;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind at 0, so invoke casts first to a6.v_2, second to WaveGame and third to Context.
     */
    public GameScreenAction(a6.v_2 coroutineScope, b0_2 state, WaveGame waveGame, Context context) {
        this.kind = 0;
        this.first = coroutineScope;
        this.scope = state;
        this.second = waveGame;
        this.third = context;
    }

    /**
     * Fixes kind at 1. The second state goes into third rather than scope, and invoke reads it
     * back from there.
     */
    public GameScreenAction(String str, WaveSession waveSession, b0_2 state, b0_2 secondState) {
        this.kind = 1;
        this.first = str;
        this.second = waveSession;
        this.scope = state;
        this.third = secondState;
    }

    @Override
    public final Object invoke() {
        // Only the two constructors set kind, so the default branch always means kind 1.
        switch (this.kind) {
            case 0:
                return GamesUiKt$GameScreen$8.confirmDelete((a6.v_2) this.first, this.scope, (WaveGame) this.second, (Context) this.third);
            default:
                return WaveHostKt.pauseOrExit((String) this.first, (WaveSession) this.second, this.scope, (b0_2) this.third);
        }
    }
}
