/*
 * Loads the driving schools once per process from the bundled JSON asset with Gson and keeps them
 * in a singleton built on the application context. After parsing, each school's logo name is
 * resolved to a drawable id. If opening or reading the asset throws IOException, the list stays
 * empty and no logo lookup runs.
 */
package com.midenia.theorytest.camrider;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The driving schools of assets/schools.json, read once; none when the build ships no such file.
 */
public class SchoolsManager {
    private static final String FILE = "schools.json";
    private static SchoolsManager instance;

    private final List<School> schools = new ArrayList<>();

    public static synchronized SchoolsManager instance(Context context) {
        if (instance == null) {
            instance = new SchoolsManager(context.getApplicationContext());
        }
        return instance;
    }

    private SchoolsManager(Context context) {
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(FILE))) {
            schools.addAll(Arrays.asList(new Gson().fromJson(reader, School[].class)));
        } catch (IOException e) {
            return;
        }
        for (School school : schools) {
            // getIdentifier gives 0 for a name with no matching drawable.
            school.logo = context.getResources().getIdentifier(school.logoName, "drawable", context.getPackageName());
        }
    }

    public List<School> getSchools() {
        return schools;
    }
}
