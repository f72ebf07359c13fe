/*
 * Holds one static y_2, built once at class load from b_2.Z and S_2.h0.
 */
package d;

import Q0.S_2;
import Q0.y_2;

public abstract class h_2 {
    public static final y_2 a;

    static {
        b_2 supplier = b_2.Z;
        S_2 empty = S_2.h0;
        a = new y_2(supplier, empty);
    }
}
