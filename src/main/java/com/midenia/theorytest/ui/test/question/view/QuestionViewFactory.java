package com.midenia.theorytest.ui.test.question.view;

import android.content.Context;
import android.text.TextUtils;

import com.midenia.theorytest.model.Answer;
import com.midenia.theorytest.model.QuestionType;
import com.midenia.theorytest.test.model.QuestionModel;

/**
 * Picks the view for a question: a text field for EnterValue, a grid when the answers are
 * pictures, a list otherwise. Every view returned is a ViewGroup.
 */
public class QuestionViewFactory {

    public QuestionView createQuestionView(Context context, QuestionModel questionModel, AnswerListener listener) {
        if (questionModel.getQuestion().getQuestionType() == QuestionType.EnterValue) {
            return OpenQuestionView.newInstance(context, listener);
        }
        for (Answer answer : questionModel.getQuestion().getAnswers()) {
            if (!TextUtils.isEmpty(answer.getNonFormatPicture())) {
                return NormalQuestionViewWithImageAnswers.newInstance(context, listener);
            }
        }
        return NormalQuestionView.newInstance(context, listener);
    }
}
