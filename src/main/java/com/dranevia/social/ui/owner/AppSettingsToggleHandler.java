/*
 * Routes one app-settings change, passed as the single Function1 argument, to the matching save
 * call, along with the v_2 target and Context captured at construction. The id set at construction
 * decides which setting is saved and what argument type is expected: ids 0 and 1 take a Boolean,
 * id 2 a String, and any other id a List.
 */
package com.dranevia.social.ui.owner;

import a6.v_2;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AppSettingsToggleHandler implements Function1 {
    public final int id;
    public final v_2 target;
    public final Context context;

    public AppSettingsToggleHandler(v_2 target, Context context, int i) {
        this.id = i;
        this.target = target;
        this.context = context;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // A null obj throws NullPointerException on unboxing, and a non-Boolean throws
                // ClassCastException; case 1 behaves the same way.
                boolean maintenanceOn = ((Boolean) obj).booleanValue();
                return OwnerScreensKt$AppSettings$1.saveMaintenance(this.target, this.context, maintenanceOn);
            case 1:
                boolean signupsOn = ((Boolean) obj).booleanValue();
                return OwnerScreensKt$AppSettings$1.saveSignups(this.target, this.context, signupsOn);
            case 2:
                String str = (String) obj;
                return OwnerScreensKt$AppSettings$4.saveDefaultPreset(this.target, this.context, str);
            default:
                List list = (List) obj;
                return OwnerScreensKt$AppSettings$5.saveBlockedWords(this.target, this.context, list);
        }
    }
}
