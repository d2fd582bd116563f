/*
 * The app's binding mapper (what the data-binding compiler generates in a Gradle build): the
 * binding class of each layout that a screen binds with DataBindingUtil.
 */
package androidx.databinding;

import android.view.View;
import binding.ActivityMainBinding;
import bindings.ActivityMusicPlayerBinding;
import com.velsatec.airnews.R;
import databinding.ActivityChooseLanguageBinding;
import databinding.ActivityLoginBinding;
import databinding.ActivityYouTubePlayerBinding;
import databinding.FragmentWebviewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) return new ActivityMainBinding(view);
        if (layoutId == R.layout.fragment_webview) return new FragmentWebviewBinding(view);
        if (layoutId == R.layout.activity_login) return new ActivityLoginBinding(view);
        if (layoutId == R.layout.activity_you_tube_player) return new ActivityYouTubePlayerBinding(view);
        if (layoutId == R.layout.activity_music_player) return new ActivityMusicPlayerBinding(view);
        if (layoutId == R.layout.activity_choose_language) return new ActivityChooseLanguageBinding(view);
        return null;
    }
}
