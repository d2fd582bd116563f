package com.velsatec.airnews;

import android.app.PictureInPictureParams;
import android.icu.text.SimpleDateFormat;

/**
 * Static helpers that each wrap a single platform constructor or call:
 * PictureInPictureParams.Builder, SimpleDateFormat, and Audio_stream's picture-in-picture methods.
 * m_2 does nothing.
 */
public final /* synthetic */ class NewsPlay$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ PictureInPictureParams.Builder m() {
        return new PictureInPictureParams.Builder();
    }

    public static /* synthetic */ SimpleDateFormat m(String str) {
        return new SimpleDateFormat(str);
    }

    public static /* synthetic */ void m_2(){
    }

    public static /* synthetic */ boolean m(Audio_stream audio_stream) {
        return audio_stream.isInPictureInPictureMode();
    }

    public static /* synthetic */ boolean m(Audio_stream audio_stream, PictureInPictureParams pictureInPictureParams) {
        return audio_stream.enterPictureInPictureMode(pictureInPictureParams);
    }
}
