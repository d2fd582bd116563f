/*
 * Stand-in for androidx.mediarouter (not served by the registry here): the cast button. A tap
 * shows a plain chooser of the router's routes (the stand-in Cast device), or, while that route
 * is selected, its name with "Stop casting".
 */
package androidx.mediarouter.app;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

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

    /**
     * False is ignored here, while the library's button works out its visibility from the routes
     * available.
     */
    public void setAlwaysVisible(boolean alwaysVisible) {
        if (alwaysVisible) setVisibility(VISIBLE);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        MediaRouter router = MediaRouter.getInstance(getContext());
        for (MediaRouter.RouteInfo route : router.getRoutes()) {
            if (route.isSelected()) {
                new AlertDialog.Builder(getContext()).setTitle(route.getName())
                        .setPositiveButton("Stop casting", (dialog, which) -> router.unselect(MediaRouter.UNSELECT_REASON_STOPPED)).show();
                return true;
            }
        }
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        AlertDialog chooser = new AlertDialog.Builder(getContext()).setTitle("Cast to").setView(list).create();
        // Every route is listed whatever the selector; the library's chooser lists only routes
        // matching it.
        for (MediaRouter.RouteInfo route : router.getRoutes()) {
            TextView row = new TextView(getContext());
            row.setText(route.getName());
            row.setPadding(48, 32, 48, 32);
            row.setOnClickListener(v -> {
                chooser.dismiss();
                route.select();
            });
            list.addView(row);
        }
        chooser.show();
        return true;
    }
}
