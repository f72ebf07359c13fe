/*
 * Answers one question about a captured u0.y_2 value on demand. Kind 0 calls isPostsPaged and any
 * other value calls isTopBarVisible. The check runs on every invoke() rather than at construction.
 */
package com.dranevia.social.ui.profile;

import kotlin.jvm.functions.Function0;

public final class TabStateSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final u0.y_2 state;

    public TabStateSupplier(u0.y_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return this.kind == 0 ? ProfileScreensKt.isPostsPaged(this.state) : ProfileScreensKt.isTopBarVisible(this.state);
    }
}
