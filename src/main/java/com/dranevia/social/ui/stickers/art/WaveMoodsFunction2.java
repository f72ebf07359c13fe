/*
 * Combines five WaveMoodsKt animation helpers with three step functions that each take a running
 * value and one element, choosing among them by an int fixed at construction.
 */
package com.dranevia.social.ui.stickers.art;

import a6.q0_2;

import l1.e_2;

import kotlin.jvm.functions.Function2;

public final class WaveMoodsFunction2 implements Function2 {
    public final int $r8$classId;

    public WaveMoodsFunction2(int i) {
        this.$r8$classId = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        switch (i) {
            case 0:
                // The helpers take the Float first, so the arguments are swapped: invoke(target,
                // 0.2f) calls animateWave$lambda$3(0.2f, target).
                return WaveMoodsKt.animateWave$lambda$3((Float) obj2, (e_2) obj);
            case 1:
                return WaveMoodsKt.animateWave$lambda$4((Float) obj2, (e_2) obj);
            case 2:
                return WaveMoodsKt.animateWave$lambda$5((Float) obj2, (e_2) obj);
            case 3:
                return WaveMoodsKt.animateWave$lambda$6((Float) obj2, (e_2) obj);
            case 4:
                return WaveMoodsKt.animateWave$lambda$7((Float) obj2, (e_2) obj);
            case 5:
                // Ignores the element and adds one, so a null or non-Integer first argument
                // throws.
                return ((Integer) obj).intValue() + 1;
            case 6: {
                // Counts matching elements; a count of zero is replaced by the element itself.
                if (obj2 instanceof q0_2) {
                    Integer count = obj instanceof Integer ? (Integer) obj : null;
                    // A non-Integer running value counts as 1: starting from 0, a q0_2 element
                    // yields that q0_2, and a further q0_2 then yields 2. An element that is not a
                    // q0_2 leaves the running value unchanged.
                    int intValue = count != null ? count.intValue() : 1;
                    obj = intValue == 0 ? obj2 : Integer.valueOf(intValue + 1);
                }
                return obj;
            }
            case 7: {
                // Keeps the first matching element found.
                q0_2 found = (q0_2) obj;
                // Once a value is held, later elements are ignored; a running value that is not a
                // q0_2 makes the cast above throw.
                if (found == null) {
                    found = obj2 instanceof q0_2 ? (q0_2) obj2 : null;
                }
                return found;
            }
            default:
                return obj;
        }
    }
}
