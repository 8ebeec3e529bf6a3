/*
 * Shows subclass-supplied fragments in a ViewPager2 with a matching TabLayout. initData builds the
 * pager from getPagerListFragment and getPagerTitle, mirrors tab selection onto each tab's view,
 * links tabs to pages with TabLayoutMediator, and opens the tab given by the "POSITION" extra.
 */
package me.goldze.mvvmhabit.base;

import me.goldze.mvvmhabit.R;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;


import unnamed.PagerFragmentAdapter;

public abstract class BaseViewPagerActivity extends BaseActivity {
    int index = 0;
    @BindView(3350)
    TabLayout tabLayout;
    @BindView(3441)
    ViewPager2 viewPager;

    public abstract List<Fragment> getPagerListFragment();

    public abstract String[] getPagerTitle();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_common_viewpager;
    }

    @Override
    public void initData() {
        super.initData();
        // Without extras, the first tab is used.
        if (getIntent().getExtras() != null) {
            this.index = getIntent().getExtras().getInt("POSITION", 0);
        }
        this.viewPager.setAdapter(new PagerFragmentAdapter(this, getPagerListFragment(), getPagerTitle()));
        // A limit equal to the title count keeps every page retained instead of being recreated on
        // swipe.
        this.viewPager.setOffscreenPageLimit(getPagerTitle().length);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.view.setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setSelected(false);
            }
        });
        // attach creates one tab per page, titled by position. It must run before getTabAt, since
        // no tabs exist until then.
        new TabLayoutMediator(this.tabLayout, this.viewPager, (tab, position) -> tab.setText(getPagerTitle()[position])).attach();
        // POSITION must be a valid tab index; getTabAt returns null otherwise.
        this.tabLayout.getTabAt(this.index).select();
    }
}
