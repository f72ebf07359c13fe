/*
 * Uses one captured File for media display. With id 0, invoke takes a Context and returns
 * createVideoView's result; with any other id it takes a G_2 and calls showMediaPreview.
 */
package com.dranevia.social.ui.u4fixes.report;

import Q0.G_2;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class MediaFileFunction implements Function1 {
    public final File mediaFile;
    public final int id;

    public MediaFileFunction(final File mediaFile, final int id) {
        this.id = id;
        this.mediaFile = mediaFile;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.id) {
            default: {
                return ModQueueKt.showMediaPreview(this.mediaFile, (G_2)o);
            }
            case 0: {
                return ModQueueKt$MediaBox$3$4.createVideoView(this.mediaFile, (Context)o);
            }
        }
    }
}
