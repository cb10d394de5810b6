/*
 * Shows one school taken from the launching intent. The toolbar title and text fields are filled
 * from it, one button opens the dialer with its phone number, another opens its link, and an About
 * menu item shows its description in a dialog. All of these read the school field set in onCreate.
 */
package com.midenia.theorytest.camrider.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.midenia.theorytest.R;
import com.midenia.theorytest.camrider.School;
import com.midenia.theorytest.utils.Utils;

public class SchoolsInfoActivity extends AppCompatActivity {

    /**
     * Extra key under which the launching intent must carry the Parcelable school.
     */
    public static final String SCHOOL = "school";
    private School school;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views pick it
        // up.
        setTheme(Utils.getTheme(this).getTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schools_info);

        // If the extras are absent or hold no school, the dereferences below throw, so callers
        // must always supply it.
        school = getIntent().getExtras().getParcelable(SCHOOL);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Non-null only because the toolbar was installed as the action bar just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(school.getProvider());

        TextView officeText = findViewById(R.id.office_text);
        officeText.setText(school.getOffice());

        TextView addressText = findViewById(R.id.address_text);
        addressText.setText(school.getAddress());

        LinearLayout btnPhone = findViewById(R.id.btn_phone);
        LinearLayout btnSite = findViewById(R.id.btn_site);

        TextView phone = findViewById(R.id.phone);
        phone.setText(school.getTelephone());

        TextView site = findViewById(R.id.site);
        site.setText(getString(R.string.VisitSite, school.getProvider()));

        btnPhone.setOnClickListener(v -> {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                String uri = "tel:" + school.getTelephone();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));

                startActivity(intent);
            }
        );

        btnSite.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(school.getLink()));
                startActivity(intent);
            }
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.school_info_menu, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in onCreate; it simply finishes this activity.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if(id == R.id.action_about) {
            onBtnAboutClick();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The OK listener is empty because showing the text is enough; the dialog is cancelable, so
     * back or an outside touch also closes it.
     */
    private void onBtnAboutClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(school.getDescription())
               .setCancelable(true)
               .setPositiveButton(getString(R.string.OK), (dialog, id) -> { })
               .setTitle(school.getProvider());

        AlertDialog alert = builder.create();

        alert.show();
    }

}
