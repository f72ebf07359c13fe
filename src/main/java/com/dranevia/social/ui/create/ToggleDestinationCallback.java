/*
 * One-argument callback that holds one captured b0_2 and routes it, together with the incoming
 * value, to one of thirty handlers chosen by id. The handlers span the close-friends text field, a
 * create-screen slider, destinations-sheet toggles, text inputs and pair pickers, editor layer and
 * layout events, and camera results. Each id fixes the value type it needs: String, Float,
 * Boolean, Integer, k_2, Layer, Throwable, Attachment or V1.j. Callers choose ids by number, so
 * inserting or reordering a case changes which handler every existing caller reaches.
 */
package com.dranevia.social.ui.create;

import B5.k_2;

import Q0.b0_2;

import com.dranevia.social.ui.Attachment;

public final class ToggleDestinationCallback implements P5.c_2 {
    // Selects which of the wrapped calls invoke() makes.
    public final int id;
    public final b0_2 first;

    /**
     * id is not validated: any id outside 0 to 28 reaches onPositioned, which expects a V1.j
     * value.
     */
    public ToggleDestinationCallback(int id, b0_2 first) {
        this.id = id;
        this.first = first;
    }

    @Override
    public final Object invoke(Object value) {
        switch (id) {
            case 0:
                return CreateScreensKt$CloseFriendsScreen$2$1$1$1.onTextChange(first, (String) value);
            case 1:
                {
                    // Float and Boolean values are unboxed in their cases, so a null value throws
                    // NullPointerException before the handler runs.
                    float floatValue = (Float) value;
                    return CreateScreensKt$CreateScreen$6$1$1.onFloatChange(first, floatValue);
                }
            case 2:
                {
                    // Ids 2 to 8 all take a Boolean and the same captured state, so a wrong id
                    // here reaches a different toggle handler without any cast failure.
                    boolean booleanValue = (Boolean) value;
                    return DestinationsKt$DestinationsSheet$2.onCheckedChange(first, booleanValue);
                }
            case 3:
                {
                    boolean booleanValue = (Boolean) value;
                    return DestinationsKt$DestinationsSheet$2.onToggle(first, booleanValue);
                }
            case 4:
                {
                    boolean booleanValue = (Boolean) value;
                    return DestinationsKt$DestinationsSheet$2.onSwitchChange(first, booleanValue);
                }
            case 5:
                {
                    boolean booleanValue = (Boolean) value;
                    return DestinationsKt$DestinationsSheet$2.onEnabledChange(first, booleanValue);
                }
            case 6:
                {
                    boolean booleanValue = (Boolean) value;
                    return DestinationsKt$DestinationsSheet$2.onSelectedChange(first, booleanValue);
                }
            case 7:
                {
                    boolean booleanValue = (Boolean) value;
                    return DestinationsKt$DestinationsSheet$2.onVisibleChange(first, booleanValue);
                }
            case 8:
                {
                    boolean booleanValue = (Boolean) value;
                    return DestinationsKt$DestinationsSheet$2.onOptionChange(first, booleanValue);
                }
            case 9:
                return DestinationsKt$DestinationsSheet$2.onTextChange(first, (String) value);
            case 10:
                return DestinationsKt$DestinationsSheet$2.onInputChange(first, (String) value);
            case 11:
                return DestinationsKt$DestinationsSheet$2.onValueChange(first, (String) value);
            case 12:
                return DestinationsKt$DestinationsSheet$2$1$11.onPairSelected(first, (k_2) value);
            case 13:
                return DestinationsKt$DestinationsSheet$2$1$11.onTextChange(first, (String) value);
            case 14:
                return DestinationsKt$DestinationsSheet$2$1$13.onPairSelected(first, (k_2) value);
            case 15:
                return DestinationsKt$DestinationsSheet$2$1$15.onTextChange(first, (String) value);
            case 16:
                return DestinationsKt$DestinationsSheet$2$1$15.onInputChange(first, (String) value);
            case 17:
                // This handler takes the Integer before the captured state, the reverse of most
                // cases. Ids 25 and 28 use the same order.
                return DestinationsKt$DestinationsSheet$2$1$17.onNumberChange((Integer) value, first);
            case 18:
                {
                    boolean booleanValue = (Boolean) value;
                    return DestinationsKt$DestinationsSheet$2$1$17.onCheckedChange(first, booleanValue);
                }
            case 19:
                return DestinationsKt$DestinationsSheet$2$1$9.onPairSelected(first, (k_2) value);
            case 20:
                return EditorKt$Editor$2$1.onLayerSelected(first, (Layer) value);
            case 21:
                return CameraKt.onStringResult(first, (String) value);
            case 22:
                // The only case that accepts a Throwable. Any other value type throws
                // ClassCastException here.
                return CameraKt.onFailure(first, (Throwable) value);
            case 23:
                {
                    float floatValue = (Float) value;
                    return CameraKt.onFloatChange(first, floatValue);
                }
            case 24:
                return CreateScreensKt.onAttachment(first, (Attachment) value);
            case 25:
                return EditorKt.onIndexSelected((Integer) value, first);
            case 26:
                // Ids 26, 27 and the default case all take a V1.j, sent to onMeasured,
                // onBoundsChanged and onPositioned respectively. A wrong id among them silently
                // reaches the wrong handler.
                return EditorKt.onMeasured(first, (V1.j) value);
            case 27:
                return EditorKt.onBoundsChanged(first, (V1.j) value);
            case 28:
                return EditorKt.onIndexChange((Integer) value, first);
            default:
                return EditorKt.onPositioned(first, (V1.j) value);
        }
    }
}
