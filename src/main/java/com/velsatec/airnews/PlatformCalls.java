package com.velsatec.airnews;

import android.app.PictureInPictureParams;
import android.icu.text.SimpleDateFormat;

/**
 * Static helpers that each wrap a single platform constructor or call:
 * PictureInPictureParams.Builder, SimpleDateFormat, and Audio_stream's picture-in-picture methods.
 * noOp does nothing.
 */
public final class PlatformCalls {
    public static PictureInPictureParams.Builder newPictureInPictureParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static SimpleDateFormat newSimpleDateFormat(String pattern) {
        return new SimpleDateFormat(pattern);
    }

    public static void noOp(){
    }

    public static boolean isInPictureInPictureMode(Audio_stream audio_stream) {
        return audio_stream.isInPictureInPictureMode();
    }

    public static boolean enterPictureInPictureMode(Audio_stream audio_stream, PictureInPictureParams pictureInPictureParams) {
        return audio_stream.enterPictureInPictureMode(pictureInPictureParams);
    }
}
