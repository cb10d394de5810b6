package com.midenia.theorytest.ui.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.midenia.theorytest.ui.fragments.QuestionPageFragment;

/**
 * Pages of a test: one QuestionPageFragment per question of the data set. The pages that exist
 * are kept so the host can reach them; notifyDataSetChanged refreshes every page whose question
 * is still at the same position and rebuilds the others.
 */
public class QuestionPageAdapter extends FragmentStatePagerAdapter {
    private final QuestionPageFragment.QuestionFragmentDataSet dataSet;
    private final SparseArray<QuestionPageFragment> registeredFragments = new SparseArray<>();

    public QuestionPageAdapter(FragmentManager fm, QuestionPageFragment.QuestionFragmentDataSet dataSet) {
        super(fm);
        this.dataSet = dataSet;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return dataSet.createPageFragment(position);
    }

    @Override
    public int getCount() {
        return dataSet.getCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        QuestionPageFragment fragment = (QuestionPageFragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        QuestionPageFragment fragment = (QuestionPageFragment) object;
        // A page whose question kept its position is refreshed in place; the others, and pages
        // without their view yet, are rebuilt.
        if (fragment.getView() != null && fragment.getActualPosition() == fragment.getPosition()) {
            fragment.update();
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }

    public QuestionPageFragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
