/*
 * Groups one EffectNode with five ints (more, ring, index, count and parentSlot), all set once in
 * the constructor and read back through getters. Because all fields are final, a Slot never
 * changes after it is built. The class is package-private, and EffectThunk passes a Slot to
 * RippleEffectKt$RippleField$3.selectSlot.
 */
package com.dranevia.social.ui.u3social.effect;

final class Slot {
    private final EffectNode node;
    private final int more;
    private final int ring;
    private final int index;
    private final int count;
    private final int parentSlot;

    public Slot(EffectNode node, int more, int ring, int index, int count, int parentSlot) {
        this.node = node;
        this.more = more;
        this.ring = ring;
        this.index = index;
        this.count = count;
        this.parentSlot = parentSlot;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getMore() {
        return this.more;
    }

    public final EffectNode getNode() {
        return this.node;
    }

    public final int getParentSlot() {
        return this.parentSlot;
    }

    public final int getRing() {
        return this.ring;
    }
}
