/*
 * Packs one of seven screen callbacks into a single Function1. Its invoke switches on kind, casts
 * the five Object fields back to whatever that kind's constructor stored, and forwards them with
 * the argument to a static handler. Field names do not fix the types: for kind 3 the context field
 * holds a MutableState and callback holds a List. Two constructors take kind from the caller, and
 * each serves two branches, so a kind must be paired with the constructor whose layout its branch
 * casts.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import com.dranevia.social.data.Post;

import java.util.List;

public final class ScreenCallbackFunction implements functions.Function1 {
    public final int kind;
    /**
     * All five slots are Object because their contents vary by kind; the casts in each branch are
     * the only record of what that kind stores.
     */
    public final Object callback;
    public final Object context;
    public final Object model;
    public final Object payload;
    public final Object second;

    /**
     * Kind 6 is read by the default branch: payload holds the ChestInfo and callback a BoundScope.
     */
    public ScreenCallbackFunction(runtime.MutableState mutableState, runtime.MutableState mutableState2, Context context, ChestInfo chestInfo, scopes.BoundScope boundScope) {
        this.kind = 6;
        this.callback = boundScope;
        this.model = mutableState;
        this.payload = chestInfo;
        this.second = mutableState2;
        this.context = context;
    }

    /**
     * Serves kinds 0 and 5. Kind 5 casts callback down to BoundScope, so it must be given one,
     * while kind 0 uses it as a TaskScope.
     */
    public ScreenCallbackFunction(coroutines.TaskScope scope, runtime.MutableState mutableState, String str, Context context, runtime.MutableState mutableState2, int i) {
        this.kind = i;
        this.callback = scope;
        this.model = mutableState;
        this.payload = str;
        this.context = context;
        this.second = mutableState2;
    }

    /**
     * Kind 4 stores str in payload and str2 in model and passes them to the handler in that order,
     * with the DevLoaded in second.
     */
    public ScreenCallbackFunction(coroutines.TaskScope scope, String str, String str2, DevLoaded devLoaded, Context context) {
        this.kind = 4;
        this.payload = str;
        this.model = str2;
        this.callback = scope;
        this.context = context;
        this.second = devLoaded;
    }

    /**
     * Kind 1 keeps the MySocial in second and str in payload.
     */
    public ScreenCallbackFunction(MySocial mySocial, String str, runtime.MutableState mutableState, coroutines.TaskScope scope, Context context) {
        this.kind = 1;
        this.second = mySocial;
        this.payload = str;
        this.model = mutableState;
        this.callback = scope;
        this.context = context;
    }

    /**
     * Fully untyped layout serving kinds 2 and 3. For 2, obj is a TaskScope, obj2 a Post and obj3
     * a Context. For 3, obj is a List and both obj2 and obj3 are MutableState.
     */
    public ScreenCallbackFunction(String str, Object obj, runtime.MutableState mutableState, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.payload = str;
        this.callback = obj;
        this.model = mutableState;
        this.second = obj2;
        this.context = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0, 1, 2 and 4 unbox obj as a Boolean, so a null argument throws
        // NullPointerException. Kind 3 takes a ListScope, while kind 5 and the default branch take
        // a String.
        switch (this.kind) {
            case 0:
                {
                    boolean booleanValue = (Boolean) obj;
                    Context context = (Context) this.context;
                    runtime.MutableState second = (runtime.MutableState) this.second;
                    return U2DevShipyardKt$ShipyardFeatureScreen$2$4.onCheckedChange((coroutines.TaskScope) callback, (runtime.MutableState) model, (String) payload, context, second,
                            booleanValue);
                }
            case 1:
                {
                    boolean booleanValue = (Boolean) obj;
                    MySocial second = (MySocial) this.second;
                    String str = (String) payload;
                    coroutines.TaskScope scope = (coroutines.TaskScope) callback;
                    Context context = (Context) this.context;
                    return U2SocialPagesKt$SocialSettingsScreen$2.onCheckedChange(second, str, (runtime.MutableState) model, scope, context, booleanValue);
                }
            case 2:
                {
                    boolean booleanValue = (Boolean) obj;
                    Post second = (Post) this.second;
                    Context context = (Context) this.context;
                    return U2SocialRemixKt$U2SocialRemixSheet$2.onCheckedChange((String) payload, (coroutines.TaskScope) callback, (runtime.MutableState) model, second, context,
                            booleanValue);
                }
            case 3:
                {
                    lazylist.ListScope listScope = (lazylist.ListScope) obj;
                    List list = (List) callback;
                    runtime.MutableState model = (runtime.MutableState) this.model;
                    runtime.MutableState second = (runtime.MutableState) this.second;
                    // Here context is cast to MutableState, matching the generic constructor's
                    // last Object slot, so no Context reaches this handler.
                    return U2VideoListsKt$DeepDivesScreen$4.listContent((String) payload, list, model, second, (runtime.MutableState) this.context, listScope);
                }
            case 4:
                {
                    boolean booleanValue = (Boolean) obj;
                    Context context = (Context) this.context;
                    DevLoaded second = (DevLoaded) this.second;
                    return U6EmergencyKt$U6EmergencyOwner$5$1.onCheckedChange((String) payload, (String) model, (coroutines.TaskScope) callback, context, second,
                            booleanValue);
                }
            case 5:
                {
                    String str = (String) obj;
                    scopes.BoundScope boundScope = (scopes.BoundScope) callback;
                    String payload = (String) this.payload;
                    Context context = (Context) this.context;
                    // The handler receives model, second, context, scope, payload and then the new
                    // text, an order unlike the storage order.
                    return U2DevShipyardKt.onEntryChange((runtime.MutableState) model, (runtime.MutableState) this.second, context, boundScope, payload, str);
                }
            default:
                {
                    String str = (String) obj;
                    scopes.BoundScope boundScope = (scopes.BoundScope) callback;
                    ChestInfo info = (ChestInfo) payload;
                    runtime.MutableState second = (runtime.MutableState) this.second;
                    return U2VideoListsKt.onChestInput(boundScope, (runtime.MutableState) model, info, second, (Context) this.context, str);
                }
        }
    }
}
