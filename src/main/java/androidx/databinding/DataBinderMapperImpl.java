/*
 * The app's binding mapper (what the data-binding compiler generates in a Gradle build): the
 * binding class of each layout that a screen binds with DataBindingUtil.
 */
package androidx.databinding;

import android.view.View;
import binding.ActivityMainBinding;
import bindings.ActivityMusicPlayerBinding;
import com.velsatec.airnews.R;
import K0.ActivitySignInVerifyOTPBinding;
import databinding.ActivityChangePasswordBinding;
import databinding.ActivityChooseLanguageBinding;
import databinding.ActivityForgotPasswordBinding;
import databinding.ActivityLoginBinding;
import databinding.ActivitySignUpBinding;
import databinding.ActivitySigninWithEmailBinding;
import databinding.ActivitySigninWithMobileBinding;
import databinding.ActivityYouTubePlayerBinding;
import databinding.FragmentWebviewBinding;
import databinding.FragmentRadioChannelBinding;
import databinding.FragmentRegionalFilterBinding;
import databinding.FragmentRegionalNewsBinding;
import databinding.FragmentFromArchivesBinding;
import databinding.FragmentSpecialProgramsBinding;
import databinding.FragmentSpecialProgramsDetailBinding;

/**
 * DataBindingUtil asks this mapper for the binding of each layout it inflates or binds.
 * getDataBinder builds that binding around the given root view rather than inflating anything.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Ids are compared one by one and the first match wins; bindingComponent is passed in, but
        // none of these constructors receive it.
        if (layoutId == R.layout.activity_main) return new ActivityMainBinding(view);
        if (layoutId == R.layout.fragment_webview) return new FragmentWebviewBinding(view);
        if (layoutId == R.layout.fragment_radio_channel) return new FragmentRadioChannelBinding(view);
        if (layoutId == R.layout.fragment_regional_filter) return new FragmentRegionalFilterBinding(view);
        if (layoutId == R.layout.fragment_regional_news) return new FragmentRegionalNewsBinding(view);
        if (layoutId == R.layout.activity_login) return new ActivityLoginBinding(view);
        if (layoutId == R.layout.activity_you_tube_player) return new ActivityYouTubePlayerBinding(view);
        if (layoutId == R.layout.activity_music_player) return new ActivityMusicPlayerBinding(view);
        if (layoutId == R.layout.activity_choose_language) return new ActivityChooseLanguageBinding(view);
        if (layoutId == R.layout.activity_sign_up) return new ActivitySignUpBinding(view);
        if (layoutId == R.layout.activity_signin_with_email) return new ActivitySigninWithEmailBinding(view);
        if (layoutId == R.layout.activity_signin_with_mobile) return new ActivitySigninWithMobileBinding(view);
        // The mobile and e-mail OTP layouts both get ActivitySignInVerifyOTPBinding, so one
        // binding class serves both screens. That is why moveOn takes that type and
        // OtpCountDownTimer reads resendText the same way for either activity.
        if (layoutId == R.layout.activity_sign_in_verify_otp) return new ActivitySignInVerifyOTPBinding(view);
        if (layoutId == R.layout.activity_sign_in_with_email_verify_otp) return new ActivitySignInVerifyOTPBinding(view);
        if (layoutId == R.layout.activity_forgot_password) return new ActivityForgotPasswordBinding(view);
        if (layoutId == R.layout.activity_change_password) return new ActivityChangePasswordBinding(view);
        if (layoutId == R.layout.fragment_special_programs) return new FragmentSpecialProgramsBinding(view);
        if (layoutId == R.layout.fragment_special_programs_detail) return new FragmentSpecialProgramsDetailBinding(view);
        // ArchiveFragment inflates fragment_from_archives through DataBindingUtil, and gets its
        // FragmentFromArchivesBinding here.
        if (layoutId == R.layout.fragment_from_archives) return new FragmentFromArchivesBinding(view);
        // Any other id, 0 included, gets null rather than an exception, and that null is what the
        // caller of DataBindingUtil receives.
        return null;
    }
}
