/*
 * One-argument callback that forwards the same two captured b0_2 values, plus the incoming value,
 * to one of three handlers chosen by id. Id 0 expects a Map for CameraKt.onResultMap, id 1 expects
 * an m1.c_2 event for CreateScreensKt.handleEvent, and any other id expects a String for
 * StoryViewerKt.onTextChange.
 */
package com.dranevia.social.ui.create;

import Q0.b0_2;

import java.util.Map;

public final class MapCallbackAdapter implements P5.c_2 {
    // Selects which of the wrapped calls invoke() makes.
    public final int id;
    public final b0_2 first;
    public final b0_2 second;

    /**
     * id is not checked, so any value other than 0 or 1 routes to the text handler.
     */
    public MapCallbackAdapter(b0_2 first, b0_2 second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.id) {
            case 0:
                {
                    Map map = (Map) value;
                    return CameraKt.onResultMap(first, second, map);
                }
            case 1:
                {
                    m1.c_2 event = (m1.c_2) value;
                    return CreateScreensKt.handleEvent(first, second, event);
                }
            default:
                {
                    String text = (String) value;
                    return StoryViewerKt.onTextChange(first, second, text);
                }
        }
    }
}
