/*
 * Builds a search screen with a keyword box, a search history kept in ACache, a category menu list
 * and a two-tab pager. onViewCreated runs initData, initViews and setListener in that order. Data
 * and adapters must exist before widgets receive them, and widgets must be found before listeners
 * attach. The history sits in ACache under "search_history" and is mirrored in historyList, which
 * SearchAdapter reads directly. Submitting a keyword starts SearchResult2Activity with it and then
 * records it in the history.
 */
package com.miremex.riyahaitao.android.ui.main_ui_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.library.ACache;
import com.miremex.library.AppManager;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.e_base.LazyFragment;
import com.miremex.riyahaitao.android.model.CategeryModel;
import com.miremex.riyahaitao.android.ui.search.CategoryMenuAdapter;
import com.miremex.riyahaitao.android.ui.search.SearchResult2Activity;
import com.miremex.riyahaitao.android.ui.search.category_fragments.HotSearchCategoryFragment;
import com.miremex.riyahaitao.android.ui.search.category_fragments.MartSearchCategoryFragment;
import com.miremex.riyahaitao.android.ui.search.category_fragments.TabsTripPagerAdapter;
import com.miremex.riyahaitao.android.util.GlobalContext;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.view.TabStrip.NeosAnimTabStrip;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 *  描述 : 搜索類目
 **/
public class SearchAndCaterogyFragment extends LazyFragment {

    /**
     * Used only by the topbar's left button to finish the hosting activity.
     */
    private AppManager appmanager = AppManager.getAppManager();

    private BybTopbarCompat bybTopbarCompat;


    private PagerSlidingTabStrip tabStrip;

    private List<Fragment> pagerFragments;
    private List<String> pagerTitles;

    private TextView historyContent;

    /**
     * Newest entry first; stays null when the cache holds no "search_history" entry.
     */
    private ArrayList<String> historyList;

    private SearchAdapter adapter;

    private GlobalContext appUtil;

    //缓存工具类
    private ACache cache;

    //控件
    private MyScrollListView listview;
    private Button clearbn;
    private AutoCompleteTextView keyWord;
    private ImageView backbn, searchbn;
    private ScrollView scHistory;
    private NeosAnimTabStrip neosAnimTabStrip;
    private ViewPager viewPager;

    //类目数据
    ArrayList<CategeryModel> menuList;

    /**
     * Appended to the menu cache key, giving "GetMenuListQuery0".
     */
    private static final int ID = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_and_caterogy, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must come first because initViews hands menuList, pagerFragments and adapter to
        // the widgets it finds.
        initData();
        initViews(view);
        setListener();

    }

    boolean mTestLeftRightOnce = true;

    private void initViews(View view) {
        initTabAndPager(view);
        listview = (MyScrollListView) view.findViewById(R.id.search_history_listview);
        clearbn = (Button) view.findViewById(R.id.clearbn_search_history);
        keyWord = (AutoCompleteTextView) view.findViewById(R.id.search_et_searchbase);
        scHistory = (ScrollView) view.findViewById(R.id.sc_history);
        ((MyScrollListView) view.findViewById(R.id.category_listview_search)).setAdapter(new CategoryMenuAdapter(getActivity(), menuList));
        ((MyScrollListView) view.findViewById(R.id.category_listview_search)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View item, int i, long l) {
                // A category row lists the deals of its MenuUrl.
                CategeryModel menu = menuList.get(i);
                // Opens a common list for the tapped category, passing its menu URL and menu type
                // plus a fixed 0.
                UIHelper.showCommonListView(getActivity(), menu.getMenuUrl(), menu.getMenuType(), 0);
            }
        });

        // The adapter reads the historyList field on every call, so later reassignments in
        // addkeyWord are picked up after notifyDataSetChanged.
        listview.setAdapter(adapter);


        // The clear button is shown only when a cached history was loaded; otherwise its
        // visibility stays as inflated.
        if (historyList != null) {
            clearbn.setVisibility(View.VISIBLE);
        }

        bybTopbarCompat = (BybTopbarCompat) view.findViewById(R.id.miremex_topbar);
        bybTopbarCompat.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                appmanager.finishActivity(getActivity());
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {
                // A blank or whitespace-only keyword is ignored, but the untrimmed text is what
                // gets searched and stored. The result screen is started before the history is
                // written.
                if (!keyWord.getText().toString().trim().equals("")) {
                    startNextActivity(keyWord.getText().toString());
                    addkeyWord(keyWord.getText().toString());
                }
            }
        });
    }

    private void initTabAndPager(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_search);
        // Fragments and titles are paired by index, so both lists must have the same order and
        // length.
        TabsTripPagerAdapter myPagerApdater = new TabsTripPagerAdapter(getFragmentManager(), viewPager, pagerFragments, pagerTitles);
        viewPager.setAdapter(myPagerApdater);
        viewPager.setCurrentItem(0, true);

        neosAnimTabStrip = (NeosAnimTabStrip) view.findViewById(R.id.tab_strip);
        // Binding lets the strip follow page swipes and switch pages on tab taps.
        neosAnimTabStrip.setViewPager(viewPager);// 绑定Viewpager

    }

    private void initData() {
        appUtil = GlobalContext.getInstance();
        cache = ACache.get(appUtil);
        historyList = (ArrayList<String>) cache.getAsObject("search_history");
        adapter = new SearchAdapter();

        // A cached menu JSON is preferred; when none is cached, the category data bundled as a
        // string resource is parsed instead.
        String result = ACache.get(getActivity()).getAsString("GetMenuListQuery" + ID);
        if (result == null) {
            result = getResources().getString(R.string.category_data);
        }
        menuList = (ArrayList<CategeryModel>) JSON.parseArray(result, CategeryModel.class);

        pagerFragments = new ArrayList<>();
        pagerFragments.add(new HotSearchCategoryFragment());
        pagerFragments.add(new MartSearchCategoryFragment());
        pagerTitles = new ArrayList<>();
        // Index 0 titles HotSearchCategoryFragment and index 1 titles MartSearchCategoryFragment.
        pagerTitles.add("热门筛选");
        pagerTitles.add("商城筛选");
    }

    //添加关键词
    private void addkeyWord(String word) {
        if (!word.equals("")) {
            // Reloads the list from the cache before editing. For example, history ["a","b"] plus
            // search "c" becomes ["c","a","b"], while searching "a" again leaves both list and
            // cache unchanged.
            historyList = (ArrayList<String>) cache.getAsObject("search_history");
            if (historyList != null && !historyList.contains(word)) {
                historyList.add(0, keyWord.getText().toString());
                cache.put("search_history", historyList);
            } else if (historyList == null) {
                historyList = new ArrayList<>();
                historyList.add(0, keyWord.getText().toString());
                cache.put("search_history", historyList);
            }
            // Runs even when nothing was added, which simply redraws the same rows.
            adapter.notifyDataSetChanged();
            clearbn.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row position i indexes historyList directly, so a tapped entry is searched again
                // without reordering the history.
                startNextActivity(historyList.get(i));
            }
        });

        clearbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the cache entry and the in-memory list are emptied, so getCount drops to 0
                // and the next addkeyWord starts a new list.
                cache.remove("search_history");
                historyList.clear();
                adapter.notifyDataSetChanged();
                clearbn.setVisibility(View.GONE);
            }
        });

        keyWord.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-up of Enter triggers a search, so one press produces one search
                // rather than one for the down event and another for the up event.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    if (!keyWord.getText().toString().trim().equals("")) {
                        startNextActivity(keyWord.getText().toString());
                        addkeyWord(keyWord.getText().toString());
                    }
                }
                // Returning false lets the text view still apply its default handling of the key.
                return false;
            }
        });
    }

    private void startNextActivity(String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyWord);
        Intent intent = new Intent(getActivity(), SearchResult2Activity.class);
        intent.putExtras(bundle);
        // The keyword is passed both as the "keyword" intent extra and through GlobalContext.
        appUtil.setSearchKeyWord(keyWord);
        startActivity(intent);
    }

    class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null history yields an empty list rather than an exception.
            return historyList == null ? 0 : historyList.size();
        }

        @Override
        public Object getItem(int i) {
            return historyList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a fresh row and writes the history entry at position i into its
            // text view.
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_history_listview, null);
            historyContent = (TextView) item.findViewById(R.id.content_item_search_history_listview);
            historyContent.setText(historyList.get(i));
            return item;
        }
    }
}
