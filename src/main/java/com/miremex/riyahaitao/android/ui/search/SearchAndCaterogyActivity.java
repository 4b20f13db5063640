/*
 * Hosts SearchAndCaterogyFragment full screen inside fl_search_and_caterogy.
 */
package com.miremex.riyahaitao.android.ui.search;

import android.os.Bundle;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.e_base.BaseFragmentActivity;
import com.miremex.riyahaitao.android.ui.main_ui_fragment.SearchAndCaterogyFragment;

/**
 * The search page as a screen of its own: the search tab's fragment.
 */
public class SearchAndCaterogyActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_and_caterogy);
        // After the activity is recreated, the fragment manager restores the fragment already in
        // the container. Adding it again here would stack a second copy over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_search_and_caterogy, new SearchAndCaterogyFragment()).commit();
        }
    }
}
