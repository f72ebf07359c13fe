/*
 * Captures a Context, an a6.v_2, three b0_2 values, a z.H_2, a P5.c_2 and a Y_2. Each time it is
 * invoked, it forwards all eight unchanged to CameraKt.CameraScreen$lambda$2. There is no
 * selector, so every instance does the same thing.
 */
package com.dranevia.social.ui.create;

import Q0.Y_2;
import Q0.b0_2;

import android.content.Context;

public final class CameraScreenLauncher implements P5.a_2 {
    public final Context context;
    public final a6.v_2 viewModel;
    public final b0_2 first;
    public final b0_2 second;
    public final z.H_2 third;
    public final P5.c_2 fourth;
    public final b0_2 fifth;
    public final Y_2 sixth;

    /**
     * Field order matches both the constructor and the call, so a slot moved in one place must be
     * moved in all three.
     */
    public CameraScreenLauncher( Context context, a6.v_2 viewModel, b0_2 first, b0_2 second, z.H_2 third, P5.c_2 fourth, b0_2 fifth, Y_2 sixth) {
        this.context = context;
        this.viewModel  = viewModel;
        this.first  = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke() {
        return CameraKt.CameraScreen$lambda$2(context, viewModel, first, second, third, fourth,fifth,sixth);
    }
}
