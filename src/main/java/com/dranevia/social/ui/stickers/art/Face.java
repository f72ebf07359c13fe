/*
 * Seven face expressions; getEntries returns an entry list built once from values(), in
 * declaration order.
 */
package com.dranevia.social.ui.stickers.art;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum Face {
    Happy, Closed, Sad, Laugh, Sleepy, Wink, Worried;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
