/*
 * Shows a tabbed pager of news categories for the language saved in "UserDetails" preferences.
 * onViewCreated saves the news feed URL through SaveLang, starts a background fetch and attaches
 * an empty pager and its tabs. fetchText downloads the feed with Jsoup, parses the JSON array in
 * it and keeps each category that has news and is not "Podcasts", along with its index.
 * onPostExecute copies these into list and posList on the main thread and rebuilds the adapter, so
 * the tabs appear only after the fetch finishes. Each tab's DynamicFragment gets its category's
 * feed index as "tabVal".
 */
package com.velsatec.airnews;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class AIRNewsFragment extends Fragment {

    private FragmentManager childFragMang;
    public ArrayList<String> list = new ArrayList<>();
    public ArrayList<Integer> posList = new ArrayList<>();
    public TabLayout tabLayout;
    public int listsize;
    public String lang = "english";
    private ViewPager viewPager;
    private fetchText fetchTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        childFragMang = getChildFragmentManager();
        return inflater.inflate(R.layout.fragment_airnews, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        SharedPreferences sharedPref = getActivity().getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
        String language = sharedPref.getString("language", "english");
        String newsUrl = "http://airworldservice.org/app/prasarbharati/api_pb_news_.php?langs=" + language;
        // Each tab (DynamicFragment) lists its category of this same feed, read from SaveLang.
        SaveLang saveLang = new SaveLang(getContext());
        // Keeps the stored language and the values from getPodcastURL and getmagURL, and replaces
        // only the news URL.
        saveLang.setLang(saveLang.getLang(), newsUrl, saveLang.getPodcastURL(), saveLang.getmagURL());
        fetchTask = new fetchText();
        // THREAD_POOL_EXECUTOR runs the fetch in parallel, so it does not wait behind other
        // AsyncTasks on the default serial executor.
        fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, newsUrl);
        viewPager = view.findViewById(R.id.viewpager);
        // On this first call listsize is still 0, so the pager gets an empty adapter;
        // onPostExecute refills it later.
        setupViewPager(viewPager);
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(Color.parseColor("#78909C"), Color.parseColor("#1e88e5"));
    }

    private void setupViewPager(ViewPager viewPager) {
        lang = getActivity().getSharedPreferences("UserDetails", Context.MODE_PRIVATE).getString("language", "english");
        ViewPagerAdapter adapter = new ViewPagerAdapter(childFragMang);
        // Reads list and posList by index up to listsize; onPostExecute sets all three together,
        // so they stay the same length.
        for (int cnt = 0; cnt < listsize; cnt++) {
            adapter.addFragment(new DynamicFragment(), list.get(cnt));
        }
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current tab alive.
        viewPager.setOffscreenPageLimit(1);
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentTitleList.add(title);
            Bundle bundle = new Bundle();
            // posList must run parallel to the titles. With duplicate category names, indexOf
            // returns the first match: for titles A, B, A, the second A gets posList.get(0).
            bundle.putInt("tabVal", posList.get(mFragmentTitleList.indexOf(title)));
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    public interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener {
        void onClick(View v, int position);
    }

    /**
     * Collects into its own lists so the fragment's list and posList change only on the main
     * thread, in onPostExecute.
     */
    class fetchText extends AsyncTask<String, Void, String> {

        ArrayList<String> tempList = new ArrayList<>();
        ArrayList<Integer> tempPosList = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            try {
                Document doc = Jsoup.connect(params[0]).get();
                String xml = doc.toString();
                // Cuts the text that comes before the first '[' (the HTML wrapper Jsoup adds),
                // leaving the JSON array. With no '[', substring(-1) throws and the catch below
                // handles it.
                xml = xml.substring(xml.indexOf("["));
                JSONArray jArray = new JSONArray(xml);
                for (int count = 0; count < jArray.length(); count++) {
                    // The index of the category in the whole array is recorded, not its tab
                    // position. If entry 1 has empty news, the tabs get 0, 2, 3.
                    if (jArray.getJSONObject(count).getJSONArray("news").length() > 0) {
                        if (!jArray.getJSONObject(count).getString("category").equals("Podcasts")) {
                            tempList.add(jArray.getJSONObject(count).getString("category"));
                            tempPosList.add(count);
                        }
                    }
                }
            } catch (Exception e) {
                // Any error ends parsing early; the entries collected so far are kept, and
                // onPostExecute still runs.
                e.printStackTrace();
            }
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            // Clearing first makes the fetched entries replace the old ones instead of appending
            // to them.
            list.clear();
            posList.clear();
            posList.addAll(tempPosList);
            list.addAll(tempList);
            listsize = list.size();
            setupViewPager(viewPager);
            // Links the tabs again, because setupViewPager has just installed a new adapter.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void onDestroyView() {
        // The fetch fills this view's pager: once the view is gone its result has nowhere to go
        // (and the fragment may be detached), so it is cancelled and onPostExecute does not run.
        fetchTask.cancel(true);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.Companion.getInstance().trackScreenView("News Fragment Screen");
    }
}
