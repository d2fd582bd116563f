/*
 * Stand-in for databinding-runtime's DataBindingUtil: inflates a layout and hands the view to the
 * binding class that androidx.databinding.DataBinderMapperImpl (the app's mapper) names for it.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the first child of the content frame is bound; the library binds every view the
        // layout added when there are several.
        return (T) bind(content.getChildAt(0), layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) parent.addView(view);
        return (T) bind(view, layoutId);
    }

    private static ViewDataBinding bind(View root, int layoutId) {
        ViewDataBinding binding = sMapper.getDataBinder(null, root, layoutId);
        if (binding == null) throw new IllegalArgumentException("no binding for layout " + root.getResources().getResourceEntryName(layoutId));
        return binding;
    }
}
