/*
 * Holds the edit-profile form. Name, city, country and state each come with a validity flag and an
 * int error slot, and birthdate has only the flag and the error slot. The form also holds phone,
 * bio, email, a loading flag and preference toggles. A chosen language and a profile image sit in
 * plain fields, and saveResult is the LiveData slot for the save outcome. No checks run here; the
 * flags and error slots keep their start values until set.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import observable.ObservableString;

import java.io.File;

import javax.inject.Inject;

import base.BaseViewModel;

@HiltViewModel
public final class ViewModelEditProfile extends BaseViewModel {

    public final ObservableBoolean loading = new ObservableBoolean(false);

    public final ObservableString name;
    public final ObservableBoolean nameValid;
    public final ObservableInt nameErrorRes;

    public final ObservableString email;

    public final ObservableString phone;
    public final ObservableInt phoneMaxLength;

    public final ObservableString city;
    public final ObservableBoolean cityValid;
    public final ObservableInt cityErrorRes;

    public final ObservableBoolean countryValid;
    public final ObservableInt countryErrorRes;
    public final ObservableString country;

    public final ObservableBoolean stateValid;
    public final ObservableString state;
    public final ObservableInt stateErrorRes;

    /**
     * Only the validity and error state for the birthdate live in this class. It has no field for
     * the date value itself.
     */
    public final ObservableBoolean birthdateValid;
    public final ObservableInt birthdateErrorRes;

    public final ObservableString bio;

    /**
     * Plain field, null until assigned. Views are not notified when it changes.
     */
    public String selectedLanguage;
    public final ObservableBoolean notificationsEnabled;
    public final ObservableBoolean darkMode;
    public final ObservableBoolean locationEnabled;

    public final MutableLiveData saveResult;

    @Inject
    public ViewModelEditProfile() {
        name = new ObservableString();
        nameValid = new ObservableBoolean();
        nameErrorRes = new ObservableInt();
        email = new ObservableString("");
        phone = new ObservableString();
        // The phone length limit starts at 10. It is observable, so a bound input length follows
        // any later change to it.
        phoneMaxLength = new ObservableInt(10);
        city = new ObservableString("");
        cityValid = new ObservableBoolean();
        cityErrorRes = new ObservableInt();
        countryValid = new ObservableBoolean();
        countryErrorRes = new ObservableInt();
        country = new ObservableString("");
        stateValid = new ObservableBoolean();
        state = new ObservableString("");
        stateErrorRes = new ObservableInt();
        birthdateValid = new ObservableBoolean();
        birthdateErrorRes = new ObservableInt();
        bio = new ObservableString("");
        // Notifications start on, and dark mode and location start off. These are the values shown
        // until they are set from saved data.
        notificationsEnabled = new ObservableBoolean(true);
        darkMode = new ObservableBoolean(false);
        locationEnabled = new ObservableBoolean(false);
        saveResult = new MutableLiveData<>();
    }
    /**
     * Null until an image is picked. It is a plain field, so setting it does not notify views.
     */
    public File profileImage;
}
