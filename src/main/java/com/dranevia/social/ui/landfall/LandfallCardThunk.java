/*
 * Captures a card's values so that one of three click handlers can run later. The field types vary
 * by kind. Kinds 0 and 1 hold a v_2 in owner and a Context in context, and both hand the same five
 * values to onShareClick or onCardAction. Kind 2 holds a String in owner and a Landfall in
 * context, and calls onRespondClick.
 */
package com.dranevia.social.ui.landfall;

import P5.a_2;
import Q0.b0_2;

import a6.v_2;

import android.content.Context;

import com.dranevia.social.data.Message;

/** No-argument callback of the landfall card; {@code kind} selects which one runs. */
public final class LandfallCardThunk implements a_2 {
    public final int kind;
    public final Object owner;
    public final b0_2 modifier;
    public final Object context;
    public final String label;
    public final Message message;

    /**
     * Meant for kinds 0 and 1. Passing any other number reaches the default branch, which casts
     * the v_2 in owner to String and throws ClassCastException.
     */
    public LandfallCardThunk(v_2 coroutineScope, b0_2 mutableState, Context context, String str, Message message, int i) {
        this.kind = i;
        this.owner = coroutineScope;
        this.modifier = mutableState;
        this.context = context;
        this.label = str;
        this.message = message;
    }

    /**
     * Always sets kind 2, so owner carries the second string and context carries the Landfall.
     * This is why invoke casts them back per case.
     */
    public LandfallCardThunk(String str, String str2, Message message, Landfall landfall, b0_2 mutableState) {
        this.kind = 2;
        this.label = str;
        this.owner = str2;
        this.message = message;
        this.context = landfall;
        this.modifier = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                b0_2 mutableState = this.modifier;
                Context context = (Context) this.context;
                return LandfallCardKt$LandfallCard$2$1$2$4.onShareClick((v_2) this.owner, mutableState, context, this.label, this.message);
            case 1:
                b0_2 mutableState2 = this.modifier;
                Context context2 = (Context) this.context;
                return LandfallCardKt$LandfallCard$4.onCardAction((v_2) this.owner, mutableState2, context2, this.label, this.message);
            default:
                String str = (String) this.owner;
                Message message = this.message;
                Landfall landfall = (Landfall) this.context;
                // Arguments go in the same order this constructor took them: label, the second
                // string, message, landfall, then the b0_2 holder.
                return LandfallCardKt$LandfallCard$2$1$2$4.onRespondClick(this.label, str, message, landfall, this.modifier);
        }
    }
}
