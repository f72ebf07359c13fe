/*
 * Routes one argument to a stateless helper picked by selector, covering JSON configuration hooks,
 * float and byte-count adapters, name lowering and story sort keys.
 */
package com.dranevia.social.data;

import X5.j;

import p6.h_2;

import P5.c_2;

// Single-argument callback without captured state, dispatched by selector.
public final class CallbackDispatcher implements c_2 {
    /**
     * Fixed at construction; instances with different selectors share no state.
     */
    public final int selector;

    public CallbackDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument type depends on the selector: h_2 for 0, 1, 2, 7, 8, 9 and default; Float
        // for 3 and 4; j for 5 and 6; Stories.Ring for 10 and 11; Long for 12. A mismatch throws
        // ClassCastException. Any selector above 12 or below 0 reaches Uploads.configureJson, so
        // new cases belong before default.
        switch (this.selector) {
            case 0:
                return com.dranevia.social.data.SettingsData$exportMyData$2.configureJson((h_2) arg);
            case 1:
                return com.dranevia.social.data.Api.configureJson((h_2) arg);
            case 2:
                return com.dranevia.social.data.Beta.configureJson((h_2) arg);
            case 3:
                return com.dranevia.social.data.CreateExport.toUnit((Float) arg);
            case 4:
                return com.dranevia.social.data.MediaPrep.unitFromFloat((Float) arg);
            case 5:
                return com.dranevia.social.data.Ops.lowerMentionName((j) arg);
            case 6:
                return com.dranevia.social.data.Ops.lowerTagName((j) arg);
            case 7:
                return com.dranevia.social.data.SettingsData.configureJson((h_2) arg);
            case 8:
                return com.dranevia.social.data.SettingsStore.configureExportJson((h_2) arg);
            case 9:
                return com.dranevia.social.data.SettingsStore.configureJson((h_2) arg);
            case 10:
                return com.dranevia.social.data.Stories.allSeenSortKey((com.dranevia.social.data.Stories.Ring) arg);
            case 11:
                return com.dranevia.social.data.Stories.newestStorySortKey((com.dranevia.social.data.Stories.Ring) arg);
            case 12:
                return com.dranevia.social.data.Uploads.ignoreBytes((Long) arg);
            default:
                return com.dranevia.social.data.Uploads.configureJson((h_2) arg);
        }
    }
}
