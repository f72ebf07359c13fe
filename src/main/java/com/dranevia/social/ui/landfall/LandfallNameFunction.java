/*
 * Binds one name and tests the invoke argument against it. Kind 0 passes a Person to
 * matchesPerson. Kind 1 passes a String to isNotSender, and any other kind passes a String to
 * isNotEqualTo.
 */
package com.dranevia.social.ui.landfall;

import P5.c_2;

/** One-argument callback over a captured name; {@code kind} selects which one runs. */
public final class LandfallNameFunction implements c_2 {
    public final int kind;
    public final String name;

    public LandfallNameFunction(String str, int i) {
        this.kind = i;
        this.name = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast before the call, so a value of the wrong type throws
                // ClassCastException here.
                return LandfallCardKt$PeopleSheet$1.matchesPerson(this.name, (Person) obj);
            case 1:
                return LandfallCardKt.isNotSender(this.name, (String) obj);
            default:
                return LandfallCardKt.isNotEqualTo(this.name, (String) obj);
        }
    }
}
