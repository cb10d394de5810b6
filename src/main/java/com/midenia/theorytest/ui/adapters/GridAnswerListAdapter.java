/*
 * Builds the picture answers of a question as grid cells, each a square image inside a coloured
 * border. getView uses the result rendering once the QuestionResult is answered or the adapter was
 * built with results set, and the answering rendering otherwise. Both renderings size the image
 * from the display size and load it through Fresco, and they differ only in how the border is
 * chosen. Cells are reached through getAnswer, which maps positions through the QuestionResult.
 */
package com.midenia.theorytest.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.midenia.refactoring.utils.ImageUtilsKt;
import com.midenia.theorytest.R;
import com.midenia.theorytest.model.Answer;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.utils.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GridAnswerListAdapter extends BaseAdapter {

    private static final int LAYOUT = R.layout.answer_with_picture;

    private final Context context;
    private List<Answer> answers;
    private QuestionResult questionResult;
    /**
     * Set only by the four-argument constructor; when true every cell shows results whatever the
     * QuestionResult says.
     */
    private boolean results;

    private int displayWidth = 0;
    private int displayHeight = 0;

    /**
     * Display size is read from the context's resources and there is no result yet. The list is
     * empty, so no cell is requested until update.
     */
    public GridAnswerListAdapter(Context context) {
        this.context = context;
        answers = new ArrayList<>();

        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        displayWidth = displaymetrics.widthPixels;
        displayHeight = displaymetrics.heightPixels;
    }

    public GridAnswerListAdapter(Context context, List<Answer> answers, QuestionResult questionResult, boolean results) {

        this.context = context;
        this.answers = answers;
        this.questionResult = questionResult;
        this.results = results;

        // This constructor casts the context to Activity to read the default display, so it needs
        // an Activity; the one-argument form reads the resources' metrics instead.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        displayWidth = displaymetrics.widthPixels;
        displayHeight = displaymetrics.heightPixels;
    }

    /**
     * Replaces answers and result together; results keeps the value given to the constructor.
     */
    public void update(Question q, QuestionResult questionResult) {
        this.answers = q.getAnswers();
        this.questionResult = questionResult;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(questionResult.isAnswered() || results) {
            return getAnswerResultView(position, parent);
        } else {
            return getAnswerView(position, parent);
        }
    }

    private View getAnswerView(int position, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View currentView = mInflater.inflate(LAYOUT, parent, false);

        SimpleDraweeView picture = (SimpleDraweeView) currentView.findViewById(R.id.image);

        LinearLayout root = (LinearLayout) currentView.findViewById(R.id.root);

        // The side is the smaller of 40% of the display width and 35% of its height: a 1080 x 1920
        // display gives 432 and 672, so 432 px, used for both width and height to keep the cell
        // square.
        int maxWidth = (int) (displayWidth * 0.40f);
        int maxHeight = (int) (displayHeight * 0.35f);
        int szPicture = maxWidth > maxHeight ? maxHeight : maxWidth;

        picture.getLayoutParams().width = szPicture;
        picture.getLayoutParams().height = szPicture;

        Answer a = getAnswer(position);


        String nonFormatPicture = a.getNonFormatPicture();

        // With no picture name no controller is set and the image stays empty; otherwise the
        // lowercased name is resolved to a Uri and animated images start playing on their own.
        if(!TextUtils.isEmpty(nonFormatPicture)) {

            Uri uri = ImageUtilsKt.getPictureUri(nonFormatPicture.toLowerCase(), context);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();

            picture.setController(controller);
        }

        root.setBackgroundResource(Utils.getResId(context, R.attr.answer_border_unselected));

        // A cell counts as chosen when the result lists its mapped answer id.
        if (questionResult.getAnswers().contains(questionResult.getAnswerId(position))) {

            root.setBackgroundResource(Utils.getResId(context, R.attr.answer_border_selected));
        }

        // A used hint overrides the selection border: every cell goes back to unselected and
        // correct answers get the correct border.
        if (questionResult.isHintUsed()) {

            root.setBackgroundResource(Utils.getResId(context, R.attr.answer_border_unselected));

            if(a.isCorrect()) {
                root.setBackgroundResource(Utils.getResId(context, R.attr.answer_border_correct));
            }
        }

        return currentView;
    }

    private View getAnswerResultView(int position, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View currentView = mInflater.inflate(LAYOUT, parent, false);

        SimpleDraweeView picture = (SimpleDraweeView) currentView.findViewById(R.id.image);

        LinearLayout root = (LinearLayout) currentView.findViewById(R.id.root);

        Answer a = getAnswer(position);

        String nonFormatPicture = a.getNonFormatPicture();

        int maxWidth = (int) (displayWidth * 0.40f);
        int maxHeight = (int) (displayHeight * 0.35f);
        int szPicture = maxWidth > maxHeight ? maxHeight : maxWidth;

        picture.getLayoutParams().width = szPicture;
        picture.getLayoutParams().height = szPicture;

        if(!TextUtils.isEmpty(nonFormatPicture)) {

            Uri uri = ImageUtilsKt.getPictureUri(nonFormatPicture.toLowerCase(), context);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();

            picture.setController(controller);
        }

        root.setBackgroundResource(Utils.getResId(context, R.attr.answer_border_unselected));

        // Chosen answers get the correct or wrong border by their own flag; an unchosen correct
        // answer also gets the correct border, so every correct picture is marked.
        if (questionResult.getAnswers().contains(questionResult.getAnswerId(position))) {

            if (a.isCorrect()) {
                root.setBackgroundResource(Utils.getResId(context, R.attr.answer_border_correct));
            }
            else {
                root.setBackgroundResource(Utils.getResId(context, R.attr.answer_border_wrong));
            }
        }
        else {

            root.setBackgroundResource(Utils.getResId(context, R.attr.answer_border_unselected));

            if(a.isCorrect()) {
                root.setBackgroundResource(Utils.getResId(context, R.attr.answer_border_correct));
            }
        }

        // After a hint, chosen wrong answers lose their wrong border and only correct answers stay
        // marked.
        if (questionResult.isHintUsed()) {

            root.setBackgroundResource(Utils.getResId(context, R.attr.answer_border_unselected));

            if(a.isCorrect()) {
                root.setBackgroundResource(Utils.getResId(context, R.attr.answer_border_correct));
            }
        }

        return currentView;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        return getAnswer(position);
    }

    private Answer getAnswer(int position) {
        // Positions are mapped to answer ids by questionResult.getAnswerId, so questionResult must
        // be set before any cell is drawn.
        return answers.get(questionResult.getAnswerId(position));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
