/*
 * Defers a call that needs an Android Context and a name string until invoke() runs, so it can
 * serve as a no-argument callback. The kind passed in picks the target: 0 calls shareCommunity,
 * and any other value calls profileHeaderContext.
 */
package com.dranevia.social.ui.profile;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextNameLoader implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Context context;
    public final String name;

    public ContextNameLoader(Context context, String name, int kind) {
        this.kind = kind;
        this.context = context;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PoolsKt$CommunityScreen$5$2.shareCommunity(this.context, this.name);
            default:
                return ProfileScreensKt.profileHeaderContext(this.context, this.name);
        }
    }
}
