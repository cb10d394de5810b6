/*
 * Shows the outcome of a finished hazard-perception video test as score totals and a grid of
 * per-clip results, and sends those results elsewhere. onCreate builds the presenter from the Test
 * in the arguments and uploads a CSV of the results to storage. Each resume has the presenter push
 * the results into showResults. In the HptDemo app type, showResults also starts a one-second
 * timer that asks the presenter to mail a PDF report; onPause cancels that timer. Grid taps go
 * through the presenter, which opens the detail activity.
 */
package com.midenia.hpt.videosresults;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.midenia.hpt.Test;
import com.midenia.hpt.adapters.ClipResultGridAdapter;
import com.midenia.hpt.model.ClipResult;
import com.midenia.hpt.ui.VideoResultActivity;
import com.midenia.refactoring.data.config.AppType;
import com.midenia.refactoring.data.config.ConfigImpl;
import com.midenia.refactoring.data.preferences.Preferences;
import com.midenia.refactoring.di.AppModule;
import com.midenia.refactoring.utils.CsvUtils;
import com.midenia.refactoring.utils.ExtensionsKt;
import com.midenia.refactoring.utils.MailUtils;
import com.midenia.refactoring.utils.PdfUtils;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.TestResultView;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideosResultsFragment extends Fragment implements VideosResultsContract.View, AdapterView.OnItemClickListener{

    private GridView gridView;

    private ClipResultGridAdapter adapter;
    private VideosResultsContract.Presenter presenter;
    private TestResultView resultView;
    private TextView resultText;
    private TextView resultPercentText;
    private TextView questionsAnsweredText;
    private TextView numberOfVideosText;
    /**
     * Pending one-second delay before the demo mail is sent. It is kept so onPause can cancel it,
     * and it is replaced each time showResults runs in the demo app type.
     */
    private Disposable sendTimer;

    /**
     * Stores the Test under the "Test" key, which onCreate reads back, so onCreate needs arguments
     * built this way.
     */
    public static VideosResultsFragment newInstance(Test test) {
        VideosResultsFragment fragment = new VideosResultsFragment();
        Bundle args = new Bundle();
        args.putParcelable("Test", test);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Test test = getArguments().getParcelable("Test");
        // The CSV upload runs here rather than in onResume, so it happens when the fragment is
        // created and not on every return to the screen.
        presenter = new VideosResultsPresenter(this, test, ExtensionsKt.appModule(requireContext()).getConfig());
        sendTestResults(test);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_videos_results, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both casts require an AppCompatActivity host, and the title can only be set after the
        // toolbar has become the support action bar.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        gridView = view.findViewById(R.id.video_list);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.TestResults);

        // The adapter starts empty and is filled when the presenter calls showResults from
        // onResume.
        adapter = new ClipResultGridAdapter(getContext(), new ArrayList<>());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        resultView = view.findViewById(R.id.result_diagram);
        resultText = view.findViewById(R.id.result);
        resultPercentText = view.findViewById(R.id.result_percent);
        questionsAnsweredText = view.findViewById(R.id.result_number);
        numberOfVideosText = view.findViewById(R.id.number_of_videos);

        if(ConfigImpl.INSTANCE.getAppType() == AppType.CiecaDemo) {
            ((Button)view.findViewById(R.id.exit_button)).setText(R.string.Finish);
        }

        // The host must be a VideosResultsActivity, which decides what leaving the results does.
        view.findViewById(R.id.exit_button)
                .setOnClickListener(v -> ((VideosResultsActivity)getActivity()).exitResults());

        final Preferences preferences = ExtensionsKt.appModule(getContext()).getPreferences();
        // The explanation dialog appears only while the flag is missing or true. The flag is
        // cleared before the dialog is shown, so later visits skip it however the dialog is
        // closed.
        if (preferences.booleanValue("VideoTestResultFirstStart", true)) {
            preferences.changeValue("VideoTestResultFirstStart", false);
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.TestResultsMessage)
                    .setTitle(R.string.TestResults)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    })
                    .show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume pushes the results again, so the totals are recomputed and, in the demo
        // type, a new send timer starts.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
        // Disposing the timer cancels a send that has not fired yet. The sent flag is still false
        // in that case, so a later resume can try again.
        if (sendTimer != null) sendTimer.dispose();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        presenter.onResultClick(position);
    }

    @Override
    public void showResults(List<ClipResult> results) {
        adapter.setData(results);

        final int passRate = getResources().getInteger(R.integer.hpt_pass_rate);

        int numberOfVideos = results.size();
        int score = 0;
        int maxScore = 0;

        for (int i = 0; i < results.size(); i++) {
            // Each hazard is worth up to five points, so the maximum is five times the summed
            // hazard counts, while the score adds up each clip's total mark.
            maxScore += (results.get(i).getNumberOfHazards() * 5);
            score += results.get(i).getTotalMark();
        }

        // Example: three clips with two hazards each give maxScore 30, and a score of 20 gives
        // 66.66, which the cast truncates to 66 before it is compared with the pass rate.
        final int percentCorrect = (int)(score * 100.0f / maxScore);

        final boolean pass = percentCorrect >= passRate;
        resultText.setText(pass ? R.string.Passed : R.string.Failed);
        resultPercentText.setText(getString(R.string.N_correct, percentCorrect));
        questionsAnsweredText.setText(getString(R.string.N_N_points, score, maxScore));
        numberOfVideosText.setText(getString(R.string.Number_of_videos_N, numberOfVideos));

        resultView.setResult(percentCorrect, passRate, true);

        // The delay runs on the main thread, and the presenter decides whether anything is
        // actually sent.
        if(ExtensionsKt.appModule(requireContext()).getConfig().getAppType() == AppType.HptDemo) {
            sendTimer = Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(() -> presenter.onSendResults());
        }
    }

    @Override
    public void showResult(Test test) {
        Intent intent = new Intent(getContext(), VideoResultActivity.class);
        intent.putExtra("Test", (Parcelable) test);
        startActivity(intent);
    }

    @Override
    public void sendResults(Test test) {
        // Recomputes the same totals as showResults from the test itself, so the mailed report
        // matches what the screen shows.
        int score = 0;
        int maxScore = 0;
        final int passRate = getResources().getInteger(R.integer.hpt_pass_rate);
        int numberOfVideos = test.getResults().size();

        for (int i = 0; i < test.getResults().size(); i++) {
            maxScore += (test.getResults().get(i).getNumberOfHazards() * 5);
            score += test.getResults().get(i).getTotalMark();
        }

        final int percentCorrect = (int)(score * 100.0f / maxScore);
        final boolean pass = percentCorrect >= passRate;

        String topicData = "";
        topicData += getString(pass ? R.string.Passed : R.string.Failed);
        topicData += "\n" + getString(R.string.N_correct, percentCorrect);
        topicData += "\n" + getString(R.string.N_N_points, score, maxScore);
        topicData += "\n" + getString(R.string.Number_of_videos_N, numberOfVideos);

        // The PDF is built on the calling thread. Only the mail call is moved to the io scheduler,
        // and its outcome is only logged.
        final File file = PdfUtils.INSTANCE.createPdf(requireContext(), "results.pdf", percentCorrect, topicData);
        final String email = test.userName;
        MailUtils.INSTANCE.sendMail(email, "Your Hazard Perception test", "", file.getAbsolutePath())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> Log.v("Development", "mail success"),
                        e -> Log.v("Development", "mail error " + e.getMessage())
                );
    }

    private void sendTestResults(Test test) {
        final AppModule appModule = ExtensionsKt.appModule(requireContext());
        final boolean purchased = appModule.getAccessService().purchasedItems().allHptVideos();

        String result = CsvUtils.INSTANCE.createCsvHptResultStr(test);
        // An empty CSV means there is nothing to upload, so the method returns before it touches
        // storage.
        if(result.equals("")) return;

        // A fixed locale keeps the formatted timestamps independent of the device's language
        // settings.
        Locale locale = Locale.forLanguageTag("en-GB");
        final String dateTimeStr = new SimpleDateFormat("yyyy_MM_dd_HH_mm", locale).format(new Date());
        final String installDateStr = new SimpleDateFormat("yyyy_MM_dd", locale).format(new Date(appModule.getUserRepo().firstTimeAppLaunched()));
        // The indices reorder the arguments, so the path is android/<package
        // name>/hpt/<installation id>_<install date>/<upload time>_<free or paid>.csv. This gives
        // each install its own folder and each upload its own timestamped file.
        final String path = String.format("android/%1$s/hpt/%2$s_%5$s/%3$s_%4$s.csv",
                appModule.getConfig().getAppType().getPackageName(),
                appModule.getUserRepo().firebaseInstallationId(),
                dateTimeStr,
                !purchased ? "free" : "paid",
                installDateStr);
        // The CSV is written as bytes in the platform default charset, and success or failure is
        // only logged.
        appModule.getStorage().getReference().child(path).putBytes(result.getBytes())
                .addOnFailureListener(e -> Log.v("Development", "failure send file " + e))
                .addOnSuccessListener(taskSnapshot -> Log.v("Development", "success send file "));
    }
}
