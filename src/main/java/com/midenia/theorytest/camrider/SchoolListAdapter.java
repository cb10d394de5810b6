/*
 * Feeds a list of driving schools, one row per School, reusing recycled rows through view binding.
 * Distances arrive later through setDistances and are matched to schools by index. Until a row has
 * its distance, it shows a progress indicator in place of the distance text.
 */
package com.midenia.theorytest.camrider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.midenia.theorytest.databinding.SchoolListItemBinding;

import java.util.List;
import java.util.Locale;

/**
 * Rows of the schools list: logo, provider, office and, once known, the distance to the user
 * (distances[i] belongs to schools[i]).
 */
public class SchoolListAdapter extends BaseAdapter {
    private final Context context;
    private final List<School> schools;
    /**
     * Null until the caller supplies distances, and it may be shorter than schools.
     */
    private double[] distances;

    public SchoolListAdapter(Context context, List<School> schools) {
        this.context = context;
        this.schools = schools;
    }

    /**
     * @param distances in miles, rounded to two places by the caller
     */
    public void setDistances(double[] distances) {
        this.distances = distances;
    }

    @Override
    public int getCount() {
        return schools.size();
    }

    @Override
    public Object getItem(int position) {
        return schools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound rather than inflated again, so every view state below is set
        // on each call, both ways.
        SchoolListItemBinding binding = convertView == null
                ? SchoolListItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : SchoolListItemBinding.bind(convertView);
        School school = schools.get(position);
        binding.schoolIcon.setImageResource(school.logo);
        binding.providerText.setText(school.getProvider());
        binding.officeText.setText(school.getOffice());
        // With 5 schools and 3 distances, rows 3 and 4 keep the spinner; format then prints 1.5 as
        // "1.50 mi", or with a comma in locales that use one.
        boolean hasDistance = distances != null && position < distances.length;
        binding.progress.setVisibility(hasDistance ? View.GONE : View.VISIBLE);
        binding.distanceText.setVisibility(hasDistance ? View.VISIBLE : View.GONE);
        if (hasDistance) {
            binding.distanceText.setText(String.format(Locale.getDefault(), "%.2f mi", distances[position]));
        }
        return binding.getRoot();
    }
}
