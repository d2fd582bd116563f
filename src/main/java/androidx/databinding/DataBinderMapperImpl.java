/*
 * The app's binding mapper (what the data-binding compiler generates in a Gradle build): the
 * binding class of each layout that a screen binds with DataBindingUtil.
 */
package androidx.databinding;

import android.view.View;
import bindings.ActivityMusicPlayerBinding;
import com.velsatec.airnews.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_music_player) return new ActivityMusicPlayerBinding(view);
        return null;
    }
}
