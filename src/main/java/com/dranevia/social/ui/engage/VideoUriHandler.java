/*
 * Routes a picked Uri to one of two import routines in U2VideoNewKt, handing along the Context and
 * both state holders captured at construction. variant 0 runs importPickedUri, and any other value
 * runs importPickedUriForEdit.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;
import android.net.Uri;

public final class VideoUriHandler implements P5.c_2 {
    // Selects which callback invoke() runs.
    public final int variant;
    public final Context context;
    public final Q0.b0_2 flagState;
    public final Q0.b0_2 textState;

    public VideoUriHandler(Context context, Q0.b0_2 flagState, Q0.b0_2 textState, int i) {
        this.variant = i;
        this.context = context;
        this.flagState = flagState;
        this.textState = textState;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unitD;
        // The argument is cast to Uri before dispatch, so a non-Uri input throws
        // ClassCastException, while null passes the cast unchanged.
        Uri uri = (Uri) obj;
        switch (this.variant) {
            case 0:
                unitD = U2VideoNewKt.importPickedUri(this.context, this.flagState, this.textState, uri);
                return unitD;
            default:
                unitD = U2VideoNewKt.importPickedUriForEdit(this.context, this.flagState, this.textState, uri);
                return unitD;
        }
    }
}
