package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of a ViewPager2: the given fragments, in order. The titles belong to the tabs, which
 * the callers label themselves (TabLayoutMediator).
 */
public class PagerFragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public PagerFragmentAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments, String[] titles) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
