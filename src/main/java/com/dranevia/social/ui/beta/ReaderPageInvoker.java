/*
 * Zero-argument callback that, given a b0_2 source, opens the reader sheet when kind is 0 and
 * dismisses it for any other kind.
 */
package com.dranevia.social.ui.beta;

import Q0.b0_2;

public final class ReaderPageInvoker implements P5.a_2 {
    public final int kind;
    public final b0_2 source;

    public ReaderPageInvoker(int kind, b0_2 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        case 0: return ReaderKt.openSheet(source);
        default: return ReaderKt.dismissSheet(source);
        }
    }
}
