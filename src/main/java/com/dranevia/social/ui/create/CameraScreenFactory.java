/*
 * Bundles the thirteen values that CameraKt.startVideoRecording takes and calls it with them, in
 * the same order, on every no-argument invoke. Holding them in fields lets the call be deferred
 * until invoke while still receiving everything captured at construction.
 */
package com.dranevia.social.ui.create;

import Q0.X_2;
import Q0.Y_2;
import Q0.b0_2;

import android.content.Context;

public final class CameraScreenFactory implements P5.a_2 {
    public final Context context;
    public final b0_2 first;
    public final Y_2 second;
    public final b0_2 third;
    public final b0_2 fourth;
    public final b0_2 fifth;
    public final b0_2 sixth;
    public final b0_2 seventh;
    public final W.C_2 eighth;
    /**
     * The only primitive slot; it sits between the W.C_2 and the tenth b0_2 in both the
     * constructor and the call.
     */
    public final long ninth;
    public final b0_2 tenth;
    public final P5.c_2 eleventh;
    public final X_2 twelfth;

    public CameraScreenFactory(Context context, b0_2 first
    , Y_2 second, b0_2 third, b0_2 fourth
    , b0_2 fifth, b0_2 sixth, b0_2 seventh, W.C_2 eighth
    , long ninth,
    b0_2 tenth, P5.c_2 eleventh, X_2 twelfth) {

        this.context = context;
        this.first  = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
    }

    @Override
    public final Object invoke() {
        // Arguments go in field order. Seven slots share type b0_2, so swapping two of them would
        // still compile and pass values to the wrong parameters.
        return CameraKt.startVideoRecording(context,first,second,third,fourth,fifth,sixth,seventh,eighth,ninth,tenth,eleventh,twelfth);
    }
}
