/*
 * The app's binding mapper (what the data-binding compiler generates in a Gradle build): the
 * binding class of each layout that a screen binds with DataBindingUtil.
 */
package androidx.databinding;

import android.view.View;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == com.velsatec.airnews.R.layout.activity_choose_language) return new databinding.ActivityChooseLanguageBinding(view);
        return null;
    }
}
