/*
 * Binds a message, a timestamp, a state object, a fallback function and a page index, so that a
 * later call that supplies only a Composer and an int renders one of two CatchUpKt body variants.
 * The id fixed at construction picks the route: 0 reaches whisperBodyOverload and every other
 * value reaches whisperBody, both with the same captured arguments in the same order.
 */
package com.dranevia.social.ui.u4fixes.catchup;

import J1.K_2;

import androidx.compose.runtime.Composer;

import com.dranevia.social.data.Message;

import kotlin.jvm.functions.Function2;

public final class CatchUpPageFunction implements Function2 {
    public final Function2 fallback;
    public final Message msg;
    public final int pageIndex;
    public final K_2 state;
    public final long timestamp;
    public final int id;

    public CatchUpPageFunction(final Message message, final long n, final K_2 catchUpState, final Function2 function2, final int value, final int id) {
        this.id = id;
        this.msg = message;
        this.timestamp = n;
        this.state = catchUpState;
        this.fallback = function2;
        this.pageIndex = value;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.id) {
            default: {
                // The second argument is unboxed through Integer, so a null or non-Integer value
                // throws before either body runs.
                return CatchUpKt.whisperBody(this.msg, this.timestamp, this.state, this.fallback, this.pageIndex, (Composer)o, (int)o2);
            }
            case 0: {
                return CatchUpKt.whisperBodyOverload(this.msg, this.timestamp, this.state, this.fallback, this.pageIndex, (Composer)o, (int)o2);
            }
        }
    }
}
