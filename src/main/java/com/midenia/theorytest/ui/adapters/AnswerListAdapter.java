/*
 * Builds the answer rows for one question in a ListView, switching between an answering mode and a
 * result mode. getView uses the result rendering once the QuestionResult reports the question
 * answered or a hint used, and the answering rendering otherwise. Each mode then splits on whether
 * the question is EnterValue, shown as a single free-text row, or a normal list of choices. Every
 * row lookup goes through getAnswer, which maps the row position through the QuestionResult, so
 * the question, its answer list and its result must stay in step; update replaces all three
 * together and then refreshes the list.
 */
package com.midenia.theorytest.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midenia.theorytest.R;
import com.midenia.theorytest.model.Answer;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.model.QuestionType;
import com.midenia.theorytest.questions.QuestionsSource;
import com.midenia.theorytest.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AnswerListAdapter extends BaseAdapter {

    /**
     * Choice rows and every result row, the EnterValue result included, use this layout; only the
     * editable EnterValue row uses the open_answer layout.
     */
    private static final int normal_answer_layout = R.layout.answer;
    private static final int enter_value_answer_layout = R.layout.open_answer;

    private Context context;
    private List<Answer> answers;
    private QuestionResult questionResult;
    /**
     * Attached to the EnterValue text field so edits reach the caller; only the four-argument
     * constructor sets it.
     */
    private TextWatcher textWatcher;
    private Question question;
    private QuestionsSource source;

    /**
     * Leaves question, questionResult and textWatcher unset; the answer list is empty so no row is
     * requested, and update must run before rows can be drawn.
     */
    public AnswerListAdapter(Context context) {
        this.context = context;
        answers = new ArrayList<>();
        source = QuestionsSource.instance(context);
    }

    public AnswerListAdapter(Context context, Question question, QuestionResult questionResult, TextWatcher textWatcher) {
        this.context = context;
        answers = question.getAnswers();
        this.questionResult = questionResult;
        this.question = question;
        this.textWatcher = textWatcher;
        source = QuestionsSource.instance(context);
    }

    /**
     * Swaps question, answer list and result at once, because getView and getAnswer read all three
     * for every row.
     */
    public void update(Question q, QuestionResult questionResult) {
        this.answers = q.getAnswers();
        this.question = q;
        this.questionResult = questionResult;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        return getAnswer(position);
    }

    /**
     * The row position is first turned into an answer id by questionResult.getAnswerId, and that
     * id indexes answers; row 0 shows whatever answer the result maps to position 0, so the result
     * must cover every position below getCount.
     */
    private Answer getAnswer(int position) {
        return answers.get(questionResult.getAnswerId(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A used hint switches to the result rendering even before an answer is given, which
        // reveals the correct answers.
        if(questionResult.isAnswered() || questionResult.isHintUsed()) {

            return getAnswerResultView(position, parent, question);
        }
        else {
            return getAnswerView(position, convertView, parent, question);
        }
    }

    private View getAnswerView(int position, View convertView, ViewGroup parent, Question q) {

        if(q.getQuestionType() == QuestionType.EnterValue) {
            return getEnterValueQuestionAnswerView(position, convertView, parent);
        }
        else {
            return getNormalQuestionAnswerView(position, convertView, parent);
        }
    }

    /**
     * A fresh view is inflated on every call and convertView is not reused, so each row starts
     * from the layout defaults before the settings below.
     */
    private View getNormalQuestionAnswerView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View currentView = mInflater.inflate(normal_answer_layout, parent, false);

        RelativeLayout root = (RelativeLayout) currentView.findViewById(R.id.answer);
        TextView answerText1 = (TextView) currentView.findViewById(R.id.answer_txt_1);
        TextView answerText2 = (TextView) currentView.findViewById(R.id.answer_txt_2);
        answerText2.setVisibility(View.GONE);
        ImageView picture = (ImageView) currentView.findViewById(R.id.answer_pic);
        View correctLabel = currentView.findViewById(R.id.correct_label);
        View correctLabelTriangle = currentView.findViewById(R.id.correct_label_triangle);

        Answer a = getAnswer(position);

        // The unselected colour is set first and replaced only when the result already lists this
        // row's mapped answer id as chosen.
        root.setBackgroundColor(Utils.getColor(context, R.attr.answer_unselected));

        correctLabel.setVisibility(View.GONE);
        correctLabelTriangle.setVisibility(View.GONE);

        if (questionResult.getAnswers().contains(questionResult.getAnswerId(position))) {
            root.setBackgroundColor(Utils.getColor(context, R.attr.answer_selected));
        }

        String pic = a.getPicture();

        // A non-empty picture name replaces the text: the name is lowercased and looked up as a
        // drawable in the app package; otherwise the answer text is resolved through
        // QuestionsSource.
        if (!TextUtils.isEmpty(pic)) {
            answerText1.setVisibility(View.GONE);
            picture.setVisibility(View.VISIBLE);

            picture.setImageResource(context.getResources().getIdentifier(pic.toLowerCase(), "drawable", context.getPackageName()));
        } else {
            answerText1.setVisibility(View.VISIBLE);
            picture.setVisibility(View.GONE);
            answerText1.setText(source.getString(a.getText(), context));
        }

        return currentView;
    }

    private View getEnterValueQuestionAnswerView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A recycled view is reused only when it carries a ViewHolder tag; a view inflated from
        // the choice layout has none, so it causes a new inflate.
        if(convertView == null || !(convertView.getTag() instanceof ViewHolder)) {

           convertView =  LayoutInflater.from(context).inflate(enter_value_answer_layout, parent, false);
           viewHolder = new ViewHolder();
           viewHolder.field = (EditText) convertView.findViewById(R.id.field);

           convertView.setTag(viewHolder);
        }
        else {
           viewHolder = (ViewHolder) convertView.getTag();
        }

        // Removing before adding keeps a reused field from holding the same watcher twice, which
        // would report each edit twice.
        viewHolder.field.removeTextChangedListener(textWatcher);
        viewHolder.field.addTextChangedListener(textWatcher);
        String openAnswer = questionResult.getOpenAnswer();
        // The watcher is already attached here, so restoring the stored open answer also fires it
        // with that text.
        viewHolder.field.setText(openAnswer);
        viewHolder.field.setEnabled(true);

        return convertView;
    }

    private View getAnswerResultView(int position, ViewGroup parent, Question q) {

        if(q.getQuestionType() == QuestionType.EnterValue) {
            return getEnterValueQuestionAnswerResultView(position, parent);
        }
        else {
            return getNormalQuestionAnswerResultView(position, parent);
        }
    }

    /**
     * A chosen answer is coloured correct or wrong by its own flag; an unchosen correct answer
     * keeps the unselected colour but shows the correct label, so the user sees the answer they
     * missed.
     */
    private View getNormalQuestionAnswerResultView(int position, ViewGroup parent) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        View currentView = mInflater.inflate(normal_answer_layout, parent, false);
        RelativeLayout root = (RelativeLayout) currentView.findViewById(R.id.answer);
        TextView answerText1 = (TextView) currentView.findViewById(R.id.answer_txt_1);
        TextView answerText2 = (TextView) currentView.findViewById(R.id.answer_txt_2);
        answerText2.setVisibility(View.GONE);
        ImageView picture = (ImageView) currentView.findViewById(R.id.answer_pic);
        View correctLabel = currentView.findViewById(R.id.correct_label);
        View correctLabelTriangle = currentView.findViewById(R.id.correct_label_triangle);

        Answer a = getAnswer(position);

        correctLabel.setVisibility(View.GONE);
        correctLabelTriangle.setVisibility(View.GONE);

        root.setBackgroundColor(Utils.getColor(context, R.attr.answer_unselected));

        if (questionResult.getAnswers().contains(questionResult.getAnswerId(position))) {

            if (a.isCorrect()) {
                root.setBackgroundColor(Utils.getColor(context, R.attr.answer_correct));
            }
            else {
                root.setBackgroundColor(Utils.getColor(context, R.attr.answer_wrong));
            }
        }
        else {

            root.setBackgroundColor(Utils.getColor(context, R.attr.answer_unselected));

            if(a.isCorrect()) {
                correctLabel.setVisibility(View.VISIBLE);
                correctLabelTriangle.setVisibility(View.VISIBLE);
            }
        }

        // After a hint every row goes back to the unselected colour, overriding the correct and
        // wrong colours set above, and only correct answers keep the label.
        if (questionResult.isHintUsed()) {

            root.setBackgroundColor(Utils.getColor(context, R.attr.answer_unselected));

            if(a.isCorrect()) {
                correctLabel.setVisibility(View.VISIBLE);
                correctLabelTriangle.setVisibility(View.VISIBLE);
            }
        }

        String pic = a.getPicture();

        if (!TextUtils.isEmpty(pic)) {
            answerText1.setVisibility(View.GONE);
            picture.setVisibility(View.VISIBLE);
            picture.setImageResource(context.getResources().getIdentifier(pic.toLowerCase(), "drawable", context.getPackageName()));
        }
        else {
            answerText1.setVisibility(View.VISIBLE);
            picture.setVisibility(View.GONE);
            answerText1.setText(source.getString(a.getText(), context));
        }

        return currentView;
    }

    /**
     * The EnterValue result reuses the choice layout: the row shows the stored answer text on the
     * selected background, with no label.
     */
    private View getEnterValueQuestionAnswerResultView(int position, ViewGroup parent) {

        View currentView =  LayoutInflater.from(context).inflate(normal_answer_layout, parent, false);

        RelativeLayout root = (RelativeLayout) currentView.findViewById(R.id.answer);

        View correctLabel = currentView.findViewById(R.id.correct_label);
        View correctLabelTriangle = currentView.findViewById(R.id.correct_label_triangle);

        correctLabel.setVisibility(View.GONE);
        correctLabelTriangle.setVisibility(View.GONE);

        root.setBackgroundColor(Utils.getColor(context, R.attr.answer_selected));

        TextView answerText1 = (TextView) currentView.findViewById(R.id.answer_txt_1);
        TextView answerText2 = (TextView) currentView.findViewById(R.id.answer_txt_2);
        answerText2.setVisibility(View.GONE);
        Answer a = getAnswer(position);

        // A result of 1 shows the answer text alone in the correct colour; any other value shows
        // it bold, with the user's entry below in parentheses and struck through.
        if(questionResult.getResult() == 1) {

            answerText1.setVisibility(View.VISIBLE);
            answerText2.setVisibility(View.GONE);
            answerText1.setText(source.getString(a.getText(), context));
            answerText1.setTextColor(Utils.getColor(context, R.attr.answer_correct));
        }
        else {

            answerText1.setVisibility(View.VISIBLE);
            answerText1.setText(source.getString(a.getText(), context));
            answerText2.setText(String.format("(%s)", questionResult.getOpenAnswer()));
            // The second line stays hidden for an empty entry, which would otherwise show as "()";
            // its text and strike-through flag are still set.
            if(!questionResult.getOpenAnswer().isEmpty()) {
                answerText2.setVisibility(View.VISIBLE);
            }
            answerText2.setPaintFlags(answerText2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            answerText1.setTextColor(Utils.getColor(context, R.attr.answer_correct));
            answerText1.setTypeface(null, Typeface.BOLD);
        }

        return currentView;
    }

    /**
     * Holds the field of an inflated EnterValue row so a reused view skips findViewById; its
     * presence as the tag also marks the view as coming from the open_answer layout.
     */
    private static class ViewHolder {
        EditText field;
    }


}
