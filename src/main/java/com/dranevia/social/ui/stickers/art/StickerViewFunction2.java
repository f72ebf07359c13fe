/*
 * Captures everything needed to call either StickerArtView or PhotoEditor later, given a Composer
 * and an int from the caller. Each constructor fixes the id, so the kind of object passed in
 * decides the target.
 */
package com.dranevia.social.ui.stickers.art;

import androidx.compose.runtime.Composer;

import c1.q_2;

import com.dranevia.social.ui.u3.chat.U3ChatPagesKt;
import com.dranevia.social.ui.u3.chat.U3Wall;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StickerViewFunction2 implements Function2 {
    public final int $r8$classId;
    public final boolean f$0;
    public final Object f$1;
    public final Object f$2;
    public final int f$3;
    public final int f$4;
    public final boolean f$5;

    /**
     * The last two ints are stored crosswise, i into f$4 and i2 into f$3, and invoke reads them
     * back in the same order: arguments (art, m, true, false, 5, 7) lead to StickerArtView(art, m,
     * true, false, 5, 7, composer, n).
     */
    public StickerViewFunction2(StickerArt stickerArt, q_2 modifier, boolean z, boolean z2, int i, int i2) {
        this.$r8$classId = 0;
        this.f$2 = stickerArt;
        this.f$1 = modifier;
        this.f$0 = z;
        this.f$5 = z2;
        this.f$4 = i;
        this.f$3 = i2;
    }

    public StickerViewFunction2(U3Wall u3Wall, boolean z, boolean z2, Function1 function1, int i, int i2) {
        this.$r8$classId = 1;
        this.f$2 = u3Wall;
        this.f$0 = z;
        this.f$5 = z2;
        this.f$1 = function1;
        this.f$4 = i;
        this.f$3 = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        int i2 = this.f$3;
        int i3 = this.f$4;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                // Unboxing throws NullPointerException if the second argument is null.
                int intValue = ((Integer) obj2).intValue();
                return StickerViewKt.StickerArtView((StickerArt) this.f$2, (q_2) this.f$1, this.f$0, this.f$5, i3, i2, composer, intValue);
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return U3ChatPagesKt.PhotoEditor((U3Wall) this.f$2, this.f$0, this.f$5, (Function1) this.f$1, i3, i2, composer, intValue);
            }
        }
    }
}
