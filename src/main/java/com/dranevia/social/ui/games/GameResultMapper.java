/*
 * Selects one of ten single-argument conversions by kind and applies it to each value passed to
 * invoke(). Most conversions map a WaveGame, WaveScore or Map to a key or label. One instance can
 * be reused for every element, because kind is the only state it keeps.
 */
package com.dranevia.social.ui.games;

import java.util.Map;

public final class GameResultMapper implements P5.c_2 {
    public final int kind;

    public GameResultMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast in each branch must match what the caller passes. For example, kind 3 given a
        // WaveGame throws ClassCastException. Any kind outside 0 to 8 falls to the default branch,
        // which expects a Float.
        switch (this.kind) {
            case 0:
                return GamesUiKt$GamesHome$3$3$1$2.recentKey((WaveGame) obj);
            case 1:
                return GamesUiKt$GamesHome$3$3$1$4.gameKey((WaveGame) obj);
            case 2:
                return GamesUiKt$GamesHome$3$3$1$6.gameKey((WaveGame) obj);
            case 3:
                return GamesUiKt.scoreKey((WaveScore) obj);
            case 4:
                return GamesUiKt.reviewKey((Map) obj);
            case 5:
                return GamesUiKt.reviewLabel((Map) obj);
            case 6:
                return GamesUiKt.mapGame((WaveGame) obj);
            case 7:
                return GamesUiKt.challengeLabel((Map) obj);
            case 8:
                return GamesUiKt.communityGameKey((WaveGame) obj);
            default:
                return WaveStore.ignoreProgress((Float) obj);
        }
    }
}
