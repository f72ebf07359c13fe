/*
 * Handles a click for the Map and b0_2 state captured at construction: id 0 calls onConfirmClick,
 * and any other id calls onRestoreClick. Both calls take the state first and then the map.
 */
package com.dranevia.social.ui.owner;

import Q0.b0_2;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class PurgeSupplier implements Function0 {
    public final int id;
    public final Map map;
    public final b0_2 state;

    public PurgeSupplier(Map map, b0_2 state, int i) {
        this.id = i;
        this.map = map;
        this.state = state;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return U6SpamKt$PurgeQueue$4$1.onConfirmClick(this.state, this.map);
            default:
                return U6SpamKt$PurgeQueue$4$1.onRestoreClick(this.state, this.map);
        }
    }
}
