/*
 * Serves fragments from a list that setFragmentList replaces. The pager gets a page from getItem
 * at its position, and the page count is the list size.
 */
package lib.frame.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, one page each.
 */
public class AdapterBaseFm extends FragmentPagerAdapter {

    protected Context mContext;
    /**
     * Starts empty, so getCount is 0 before a list is set. setFragmentList stores the passed list
     * itself rather than a copy.
     */
    private List<? extends Fragment> mFragmentList = new ArrayList<>();

    public AdapterBaseFm(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    public void setFragmentList(List<? extends Fragment> fragmentList) {
        mFragmentList = fragmentList;
        // Tells the pager the count and pages may have changed.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
