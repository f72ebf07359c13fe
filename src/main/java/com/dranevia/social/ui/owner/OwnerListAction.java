/*
 * Packs the captured arguments of one of two one-argument lambdas into a single Function1, so
 * either can be passed around as a value. The constructor that is used fixes kind. invoke() then
 * casts its argument to l1.e_2 and forwards the stored source, count and range bounds to the
 * matching renderer.
 */
package com.dranevia.social.ui.owner;

import Q0.Y0_2;

import com.dranevia.social.ui.u3social.effect.TideReportKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class OwnerListAction implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final int count;
    public final long rangeStart;
    public final long rangeEnd;
    public final Object source;

    /**
     * Kind 0 constructor, dispatched to growthChart. source must be a List, because invoke() casts
     * it back to one.
     */
    public OwnerListAction(List list, long rangeStart, int count, long rangeEnd) {
        this.kind = 0;
        this.source = list;
        this.rangeStart = rangeStart;
        this.count = count;
        this.rangeEnd = rangeEnd;
    }

    /**
     * Kind 1 constructor, dispatched to tideSection. source holds the Y0_2 value that the default
     * branch casts back.
     */
    public OwnerListAction(int count, long rangeStart, long rangeEnd, Y0_2 channelState) {
        this.kind = 1;
        this.count = count;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.source = channelState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                l1.e_2 action = (l1.e_2) obj;
                return OwnerScreensKt.growthChart((List) this.source, this.rangeStart, this.count, this.rangeEnd, action);
            }
            default: {
                l1.e_2 action = (l1.e_2) obj;
                return TideReportKt.tideSection(this.count, this.rangeStart, this.rangeEnd, (Y0_2) this.source, action);
            }
        }
    }
}
