/*
 * Extends w_2, passing the enabled flag up, and keeps d so that a() can run the Function0 stored
 * there.
 */
package d;

import P5.Function0;

import Q0.b0_2;

import c.w_2;

public final class e_2 extends w_2 {
    public final b0_2 d;

    public e_2(boolean enabled, b0_2 callbackState) {
        super(enabled);
        this.d = callbackState;
    }

    @Override
    public final void a() {
        // Runs the latest callback held in the state
        Function0 function0 = (Function0) this.d.getValue();
        // A null value throws NullPointerException here.
        function0.invoke();
    }
}
