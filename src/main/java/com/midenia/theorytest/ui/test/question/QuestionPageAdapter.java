/*
 * Serves one QuestionFragment per position, built from the position alone. The count is the
 * adapter's only state, and setCount tells the pager only when the count really changes.
 */
package com.midenia.theorytest.ui.test.question;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.midenia.theorytest.ui.test.question.view.QuestionFragment;

/**
 * One QuestionFragment per position of the test.
 */
public class QuestionPageAdapter extends FragmentStatePagerAdapter {
    private int count;

    public QuestionPageAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    public void setCount(int count) {
        // Equal counts skip notifyDataSetChanged, which makes the ViewPager recheck its pages; for
        // example, setCount(30) on a count of 30 does nothing.
        if (this.count != count) {
            this.count = count;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return QuestionFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
