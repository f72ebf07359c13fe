/*
 * Calls one of three functions with the captured param and changed int, plus the Q0.m_2 and
 * Integer it receives as its two arguments. Ids 0 and 1 expect param to be a String, and any other
 * id expects a List.
 */
package com.dranevia.social.ui.owner;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ComposerIntHandler implements Function2 {
    public final int id;
    public final Object param;
    public final int changed;

    /**
     * The first int becomes changed and the second becomes id, the reverse of the order the fields
     * are declared in.
     */
    public ComposerIntHandler(int i, int i2, Object obj) {
        this.id = i2;
        this.param = obj;
        this.changed = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return AdminUserKt.restartAdminUserScreen((String) this.param, this.changed, (Q0.m_2) obj, ((Integer) obj2).intValue());
            case 1:
                return OwnerScreensKt.ownerConsoleScreen((String) this.param, this.changed, (Q0.m_2) obj, ((Integer) obj2).intValue());
            default:
                return OwnerScreensKt.growthChartLabels((List) this.param, this.changed, (Q0.m_2) obj, ((Integer) obj2).intValue());
        }
    }
}
