/* Stand-in for androidx.mediarouter (not served by the registry here): a route picker that finds no routes. */
package androidx.mediarouter.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;
import androidx.mediarouter.media.MediaRouteSelector;

public class MediaRouteButton extends ImageButton {
    private MediaRouteSelector selector;

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        this.selector = selector;
    }

    public void setRemoteIndicatorDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setAlwaysVisible(boolean alwaysVisible) {
        if (alwaysVisible) setVisibility(VISIBLE);
    }
}
