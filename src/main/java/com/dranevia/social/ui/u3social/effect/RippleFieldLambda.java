/*
 * Captures the eleven values that RippleEffectKt$RippleField$3.drawRipples needs and passes them
 * on unchanged, with the l1.e_2 argument added last, on every invoke. There is no kind field, so
 * the class always calls drawRipples. Values are passed in the order the constructor takes them,
 * so the constructor's parameter positions must stay aligned with drawRipples. The two ArrayLists
 * are stored by reference, not copied, so changes made to them later are seen by the next draw.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.c_2;

import Q0.Y0_2;

import com.dranevia.social.ui.theme.Brand;

import java.util.ArrayList;

import l1.e_2;

import n0.d_2;

public final class RippleFieldLambda implements c_2 {
    public final Y0_2 state;
    public final Brand brand;
    public final float radius;
    public final ArrayList nodes;
    public final int count;
    public final float speed;
    public final long startTime;
    public final d_2 offset;
    public final ArrayList slots;
    public final long colorA;
    public final long colorB;

    public RippleFieldLambda(Y0_2 state, Brand brand, float f7, ArrayList arrayList, int i, float f8, long j, d_2 brandish, ArrayList arrayList2, long j7, long j8) {
        this.state = state;
        this.brand = brand;
        this.radius = f7;
        this.nodes = arrayList;
        this.count = i;
        this.speed = f8;
        this.startTime = j;
        this.offset = brandish;
        this.slots = arrayList2;
        this.colorA = j7;
        this.colorB = j8;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to l1.e_2, and any other type throws ClassCastException.
        Object objDrawRipples = RippleEffectKt$RippleField$3.drawRipples(this.state, this.brand, this.radius, this.nodes, this.count, this.speed, this.startTime, this.offset, this.slots, this.colorA, this.colorB, (e_2) obj);
        return objDrawRipples;
    }
}
