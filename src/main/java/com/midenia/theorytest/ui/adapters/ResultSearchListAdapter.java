/*
 * Binds a list of Question objects to search_list_item rows for a results search. Each row shows
 * the question text, resolved through the shared QuestionsSource, and a label built from the
 * question's previous result count.
 */
package com.midenia.theorytest.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midenia.theorytest.R;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.questions.QuestionsSource;

import java.util.List;

public class ResultSearchListAdapter extends ArrayAdapter<Question> {
    private Context mContext;
    private List<Question> mQuestions;
    private int mCurrentQuestion;
    private String[] mTopicNames;
    private float mScale;
    private QuestionsSource source;

    /**
     * The density scale, topic names and current question are stored here; getView reads only the
     * context, the question list and the source.
     */
    public ResultSearchListAdapter(Context context, List<Question> questions,
                                   int currentQuestion, String[] topicNames) {
        super(context, R.layout.search_list_item, questions);
        mContext = context;
        mQuestions = questions;
        mCurrentQuestion = currentQuestion;
        mTopicNames = topicNames;
        mScale = mContext.getResources().getDisplayMetrics().density;
        source = QuestionsSource.instance(context);
    }

    /**
     * Reuses convertView when the list passes one in and inflates a new row only when it is null.
     * The "previously" label is made visible again every time, so a recycled row always shows it.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.search_list_item, parent, false);
        }
        TextView questionTextView = (TextView) convertView.findViewById(R.id.question_txt);
        TextView previouslyTextView = (TextView) convertView.findViewById(R.id.previously_result);
        previouslyTextView.setVisibility(View.VISIBLE);
        LinearLayout item = (LinearLayout) convertView.findViewById(R.id.item);
        mQuestions.get(position).getPicture();
        // Question text is stored as a key, so the displayed string comes from
        // QuestionsSource.getString with this context.
        questionTextView.setText(source.getString(mQuestions.get(position).getText(), mContext));

        // Sign and size of the previous result pick the label: 0 gives not attempted, 1 gives last
        // attempt correct, a larger value gives a count, and any negative value gives last attempt
        // wrong.
        int previous = mQuestions.get(position).getPreviouslyResult();
        if (previous == 0 ) {
            previouslyTextView.setText(R.string.NotPreviouslyAttempted);
        } else if (previous > 0) {
            if (previous == 1) {
                previouslyTextView.setText(R.string.LastAttemptWasCorrect);
            } else {
                // For example, previous = 3 formats LastNAttemptsWasCorrect with 3.
                previouslyTextView.setText(mContext.getString(R.string.LastNAttemptsWasCorrect, previous));
            }
        } else {
            previouslyTextView.setText(mContext.getString(R.string.LastAttemptWasWrong));
        }

        return convertView;
    }

    public void setCurrentQuestion(int currentQuestion) {
        mCurrentQuestion = currentQuestion;
    }
}
