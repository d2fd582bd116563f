/*
 * Shows one tab's list of news headlines. addfrag stores the tab index in the fragment's
 * arguments. onCreateView reads that index, attaches an empty adapter and observes a NewsViewModel
 * scoped to this fragment. It then asks the view model to load headlines for the tab using the
 * news URL from SaveLang. Each non-null list the LiveData delivers replaces the adapter's
 * contents.
 */
package com.velsatec.airnews;

import Adapter.NewsHeadAdp;

import Model.NewsHeadlineDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends Fragment {
  /**
   * Static, so it is shared by every instance, and each onCreateView overwrites it with that
   * fragment's own tab index.
   */
  public static int val;
  RecyclerView newslist;
  View view;
  NewsViewModel newsViewModel;
  NewsHeadAdp newsHeadAdp_h;
  SaveLang saveLang;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_dynamic, container, false);
    newslist = view.findViewById(R.id.fragheadrecv);
    newslist.hasFixedSize();
    GridLayoutManager mLayoutmanager = new GridLayoutManager(view.getContext(), 1, RecyclerView.VERTICAL, false);
    newslist.setLayoutManager(mLayoutmanager);
    saveLang = new SaveLang(getContext());
    Bundle bundle = getArguments();
    // The arguments bundle exists only when the fragment was made through addfrag, so creating it
    // any other way leaves getArguments null. -1 is returned when the key is absent.
    val = bundle.getInt("tabVal", -1);  // tabVal is the key, -1 is default value
    // The owner is this fragment, so each tab gets its own view model and its own loaded list.
    newsViewModel = new ViewModelProvider(this).get(NewsViewModel.class);
    // The adapter starts empty and is filled by the observer when data arrives.
    newsHeadAdp_h = new NewsHeadAdp(new ArrayList<>(), getActivity().getApplicationContext(), true);
    newslist.setAdapter(newsHeadAdp_h);
    // The view is the lifecycle owner, so the observer (and the adapter it fills) goes with this
    // view, and a view made again after paging away and back adds only its own.
    newsViewModel.getNewsLiveData().observe(getViewLifecycleOwner(), new Observer<List<NewsHeadlineDetails>>() {
      @Override
      public void onChanged(List<NewsHeadlineDetails> newsDetails) {
        if (newsDetails != null) {
          newsHeadAdp_h.setNewsDetails(newsDetails);
          newsHeadAdp_h.notifyDataSetChanged();

        }
      }
    });
    // The load is started after the observer is registered, so the first result reaches the
    // adapter.
    newsViewModel.loadNewsData(getActivity(), val, saveLang.getNewsURL());
    return view;
  }

  /**
   * Factory that puts the tab index where onCreateView expects it.
   */
  public static DynamicFragment addfrag(int val) {
    DynamicFragment fragmentObj = new DynamicFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("tabVal", val);
    fragmentObj.setArguments(bundle);
    return fragmentObj;
  }


}
