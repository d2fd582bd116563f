/*
 * Keeps observable FAQ state for data binding: loading and empty flags, with the empty flag
 * starting true, a list, page counters, a selected position starting at zero and a search string.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.faq;

import A0.FaqClickHandler;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import dagger.hilt.android.lifecycle.HiltViewModel;

import f0.ObservableString;

import javax.inject.Inject;

import m0.BaseViewModel;

import u0.FaqsLoader;

@HiltViewModel
public final class ViewModelFaqs extends BaseViewModel {
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableBoolean isEmpty = new ObservableBoolean(true);
    /**
     * Field initialisers run before the constructor body, so the handler receives this view model
     * and the constant 18 before the loader is made.
     */
    public final FaqClickHandler clickHandler = new FaqClickHandler(this, 18);
    public final ObservableArrayList faqList = new ObservableArrayList();
    public int currentPage;
    public boolean isLastPage;
    public final ObservableInt selectedPosition = new ObservableInt(0);
    public final ObservableString searchQuery = new ObservableString();

    @Inject
    public ViewModelFaqs() {
        // No field keeps the loader, so this call is its only link to the view model.
        new FaqsLoader(this);
    }
}
