/*
 * Holds filter state for data binding: three observable lists for available, selected and applied
 * items, a search string starting empty, and a LiveData result, all built when Hilt injects it.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.filter;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import f0.ObservableString;

import javax.inject.Inject;

import m0.BaseViewModel;

@HiltViewModel
public final class ViewModelFilter extends BaseViewModel {
    public final ObservableArrayList filterItems;
    public final ObservableArrayList selectedItems;
    public final ObservableArrayList appliedItems;
    public final ObservableString searchQuery;
    public final MutableLiveData filterResult;

    @Inject
    public ViewModelFilter() {
        this.filterItems = new ObservableArrayList();
        this.selectedItems = new ObservableArrayList();
        this.appliedItems = new ObservableArrayList();
        this.searchQuery = new ObservableString("");
        // Starts without a value, so observers get no callback until one is set or posted.
        this.filterResult = new MutableLiveData();
    }
}
