/*
 * Two-argument callback that takes a Composer and an int and renders one of three rows over the
 * same captured map, two Function0 callbacks and index. Kind 0 renders a sentinel card, kind 1 its
 * host, and any other kind a moderation queue row from ModQueueKt.
 */
package com.dranevia.social.ui.engage;

import com.dranevia.social.ui.u4fixes.report.ModQueueKt;

import java.util.Map;

public final class EmergencyUiFunction implements functions.Function2 {
    public final int kind;
    public final functions.Function0 first;
    public final int index;
    public final Map map;
    public final functions.Function0 second;

    /**
     * The last argument is kind and the one before it is index; swapping them would select a
     * different renderer.
     */
    public EmergencyUiFunction(Map map, functions.Function0 function0, functions.Function0 function02, int i, int i2) {
        this.kind = i2;
        this.map = map;
        this.first = function0;
        this.second = function02;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    runtime.Composer composer = (runtime.Composer) obj;
                    // Each branch unboxes obj2, so a null second argument throws
                    // NullPointerException. The captured values are passed first and the call's
                    // own arguments last.
                    int intValue = (Integer) obj2;
                    functions.Function0 second = this.second;
                    int index = this.index;
                    return U6EmergencyKt.sentinelCard(map, first, second, index, composer, intValue);
                }
            case 1:
                {
                    runtime.Composer composer = (runtime.Composer) obj;
                    int intValue = (Integer) obj2;
                    functions.Function0 second = this.second;
                    int index = this.index;
                    return U6EmergencyKt.sentinelCardHost(map, first, second, index, composer, intValue);
                }
            default:
                {
                    runtime.Composer composer = (runtime.Composer) obj;
                    int intValue = (Integer) obj2;
                    functions.Function0 second = this.second;
                    int index = this.index;
                    return ModQueueKt.modQueueRow(map, first, second, index, composer, intValue);
                }
        }
    }
}
