/*
 * Zero-argument callback with two typed constructors, each of which fixes kind and fills subject
 * and extra with the types its branch reads. One stores a name and ColorPreset for
 * selectColorPreset; the other stores a SavedLook and Context for applySavedLook. Both branches
 * also pass the captured b0_2 state.
 */
package com.dranevia.social.ui.appearance;

import P5.a_2;
import Q0.b0_2;
import android.content.Context;
import com.dranevia.social.ui.theme.ColorPreset;

public final class PresetLookSupplier implements a_2 {

    /**
     * Holds a String for kind 0 or a SavedLook for kind 1. Only the constructors set it, keeping
     * it consistent with kind.
     */
    public final Object subject;

    public final b0_2 state;

    public final Object extra;

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                String name = (String) this.subject;
                ColorPreset colourPreset = (ColorPreset) this.extra;
                b0_2 viewModel = this.state;
                return U3HubKt$U3AccentsPage$2$7$1.selectColorPreset(name, colourPreset, viewModel);
            // Only kind 1 reaches this branch through the constructors, since neither sets any
            // other value.
            default:
                SavedLook look = (SavedLook) this.subject;
                b0_2 state = this.state;
                Context context = (Context) this.extra;
                return U3HubKt$U3HubPage$1.applySavedLook(look, state, context);
        }
    }

    public final int kind;

    /**
     * Fixes kind to 1 and puts the Context in extra, the slot the default branch casts to Context.
     */
    public PresetLookSupplier(SavedLook look, b0_2 state, Context context) {
        this.kind = 1;
        this.subject = look;
        this.state = state;
        this.extra = context;
    }

    public PresetLookSupplier(String name, ColorPreset preset, b0_2 state) {
        this.kind = 0;
        this.subject = name;
        this.extra = preset;
        this.state = state;
    }
}
