/*
 * Stands in as a single Function2 for eighteen composable restart or render calls across the map,
 * report, u4 and u5b screens. Each instance stores a selector k and an int value. invoke casts its
 * arguments to a Composer and an Integer, then passes value, the composer and the unboxed int to
 * the function chosen by k. Cases 0 to 16 map one to one to targets. Every other k, negatives and
 * anything above 16 included, falls through to OfficialKt.pinnedRowRetry.
 */
package com.dranevia.social.ui.u3social.map;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.dranevia.social.ui.u4.SeaGlassPageKt;
import com.dranevia.social.ui.u4fixes.report.ChatAccessKt;
import com.dranevia.social.ui.u4fixes.report.LockboxKt;
import com.dranevia.social.ui.u4fixes.report.ModQueueKt;
import com.dranevia.social.ui.u5b.BetasKt;
import com.dranevia.social.ui.u5b.OfficialKt;

public final class MapSwitchFunction implements Function2 {
    public final int k;
    public final int value;

    /**
     * The first argument is the forwarded value and the second is the selector, the reverse of
     * field order. Example: new MapSwitchFunction(5, 8) stores value 5 and k 8, so invoke(c, n)
     * runs LockboxKt.showLockboxScreen(5, c, n).
     */
    public MapSwitchFunction(int i, int i2) {
        this.k = i2;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A null second argument throws NullPointerException when unboxed.
        int intValue = ((Integer) obj2).intValue();
        int i = this.k;
        int i2 = this.value;
        switch (i) {
            case 0:
                return RippleTideMapKt.restartTideMapScreen(i2, composer, intValue);
            case 1:
                return RippleTideMapKt.restartTideMapSettings(i2, composer, intValue);
            case 2:
                return RippleTideMapKt.restartTideMapOverlay(i2, composer, intValue);
            case 3:
                return RippleTideMapKt.restartTideMapControls(i2, composer, intValue);
            case 4:
                return SeaGlassPageKt.renderSeaGlassPage(i2, composer, intValue);
            case 5:
                return ChatAccessKt.restartSharedWithMeEntry(i2, composer, intValue);
            case 6:
                return ChatAccessKt.restartModDeletesScreen(i2, composer, intValue);
            case 7:
                return ChatAccessKt.restartSharedWithMeScreen(i2, composer, intValue);
            case 8:
                return LockboxKt.showLockboxScreen(i2, composer, intValue);
            case 9:
                return LockboxKt.showLockboxEntry(i2, composer, intValue);
            case 10:
                return ModQueueKt.restartModQueueScreen(i2, composer, intValue);
            case 11:
                return ModQueueKt.restartModQueueEntry(i2, composer, intValue);
            case 12:
                return ModQueueKt.restartModQueueList(i2, composer, intValue);
            case 13:
                return ModQueueKt.restartModQueueRow(i2, composer, intValue);
            case 14:
                return BetasKt.restartBetasScreen(i2, composer, intValue);
            case 15:
                return OfficialKt.threadScreenBlock(i2, composer, intValue);
            case 16:
                return OfficialKt.pinnedRowBlock(i2, composer, intValue);
            // Reached for k 17 and for every k outside 0 to 16.
            default:
                return OfficialKt.pinnedRowRetry(i2, composer, intValue);
        }
    }
}
