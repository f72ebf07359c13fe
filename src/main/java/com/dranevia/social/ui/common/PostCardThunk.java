/*
 * Captures a target and an argument and defers a call to one of five functions until invoke. The
 * selector decides which types the two Object fields are cast to. One class thereby serves closing
 * a menu item, picking a visibility, selecting a chip option, building a link chip and a video
 * thumbnail grid.
 */
package com.dranevia.social.ui.common;

import B1.Y0_2;

import P5.Function0;
import P5.Function1;

import Q0.b0_2;

import com.dranevia.social.data.Post;

import java.util.List;

public final class PostCardThunk implements Function0 {
    public final Object label;
    public final int selector;
    public final Object value;

    public PostCardThunk(Object target, int selector, Object argument) {
        this.selector = selector;
        this.label = target;
        this.value = argument;
    }

    @Override // P5.Function0
    public final Object invoke() {
        int selector = this.selector;
        // Case 2 passes the argument uncast, so selectChipOption receives whatever object was
        // captured.
        Object argument = this.value;
        Object target = this.label;
        switch (selector) {
            case 0:
                return PostCardKt$PostMenu$2$3$item$1.closeAndInvoke((Function0) target, (b0_2) argument);
            case 1:
                return PostCardKt$VisibilityDialog$1.pickVisibility((Function1) target, (b0_2) argument);
            case 2:
                return ComponentsKt.selectChipOption((Function1) target, argument);
            case 3:
                return PostCardKt.linkChip((Y0_2) target, (String) argument);
            // Selector 4 and any unmatched value cast the target to Post and the argument to List.
            default:
                return PostCardKt.videoThumbGrid((Post) target, (List) argument);
        }
    }
}
