/*
 * Lists finished questions with their text, an optional picture and a tick or cross, optionally
 * split into named sections. Without headers each row is one QuestionResult from the list.
 * setHeaders builds a flat row layout in which section header rows precede their result rows,
 * recorded in itemsId, resultsMap and headersMap keyed by row position. getView asks getItemId
 * whether a row is a header and renders it accordingly.
 */
package com.midenia.theorytest.ui.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midenia.refactoring.utils.ImageUtilsKt;
import com.midenia.theorytest.R;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.questions.QuestionsSource;
import com.midenia.theorytest.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ResultListAdapter extends BaseAdapter {

	private static final int sLayout = R.layout.question_list_item;

	private Context mContext;
	private List<QuestionResult> mQuestionResults;
    private SparseArray<QuestionResult> resultsMap;
    private SparseArray<String> headersMap;
    /**
     * Holds the row type for each position, ITEM_ID or HEADER_ID, and getItemId returns it when
     * headers are set.
     */
    private List<Integer> itemsId;
	private QuestionsSource source;

    private boolean hasHeaders;

    private static final int ITEM_ID = 0;
    private static final int HEADER_ID = 1;

	public ResultListAdapter(Context context, List<QuestionResult> questionResults) {

		mContext = context;
		mQuestionResults = questionResults;
		source = QuestionsSource.instance(context);
	}

    /**
     * Does not refresh the list or rebuild the section layout; setHeaders reads the list when it
     * is called, so this must come first.
     */
    public void setQuestionResults(List<QuestionResult> questionResultList) {
        this.mQuestionResults = questionResultList;
    }

    public void setHeaders(List<String> headersList, List<Integer> questionsPerSection) {

        // Once set, header mode stays on for the life of the adapter.
        hasHeaders = true;
        itemsId = new ArrayList<>();

        resultsMap = new SparseArray<QuestionResult>();
        headersMap = new SparseArray<String>();

        // offset counts the headers placed so far, so realIndex - offset is the index into the
        // result list. Sections A, B, C with 2, 0 and 1 questions give header A at row 0, results
        // 0 and 1 at rows 1 and 2, header C at row 3 and result 2 at row 4; B is skipped because
        // it is empty.
        int offset = 0;
        int realIndex = 0;

        for(int i = 0; i < headersList.size(); i++) {

            if(questionsPerSection.get(i) != 0) {

                itemsId.add(HEADER_ID);

                headersMap.append(realIndex, headersList.get(i));
                offset++;
                realIndex++;

                for(int k = 0; k < questionsPerSection.get(i); k++) {

                    itemsId.add(ITEM_ID);
                    // The section counts must not add up to more than the result list's size, or
                    // this get throws.
                    QuestionResult questionResult = mQuestionResults.get(realIndex - offset);
                    resultsMap.append(realIndex, questionResult);

                    realIndex++;
                }
            }

        }
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        long id = getItemId(position);

        if(id == HEADER_ID) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.section, null);

            TextView text = (TextView) view.findViewById(R.id.section_name);
            text.setText(headersMap.get(position));

            return view;
        }

        QuestionResult result = (QuestionResult) getItem(position);

		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View currentView = mInflater.inflate(sLayout, parent, false);

		TextView questionText = (TextView) currentView.findViewById(R.id.question_txt);
        SimpleDraweeView questionPic = (SimpleDraweeView) currentView.findViewById(R.id.question_pic);
		ImageView resultPic = (ImageView) currentView.findViewById(R.id.result_pic);
        RelativeLayout root = (RelativeLayout) currentView.findViewById(R.id.root);
        root.setBackgroundColor(Utils.getColor(mContext, R.attr.answer_unselected));

        // The question text and picture come from QuestionsSource by the result's id, not from the
        // result itself.
        Question q = QuestionsSource.instance(mContext).getQuestion(result.getId());

        String nonFormatPicture = q.getNonFormatPicture();

        if(nonFormatPicture != null && !TextUtils.isEmpty(nonFormatPicture)) {

            questionPic.setVisibility(View.VISIBLE);

            Uri uri = ImageUtilsKt.getPictureUri(nonFormatPicture, mContext);
            questionPic.setImageURI(uri);
        } else {
            questionPic.setVisibility(View.GONE);
        }

        questionText.setText(source.getString(q.getText(), mContext));

        int personalResId = -1;
        // Results 0 and -1 both show the cross and 1 shows the tick; any other value leaves the
        // icon invisible while it keeps its space.
        switch (result.getResult()) {
            case 0:
            case -1:
                personalResId = Utils.getResId(mContext, R.attr.cross);
                break;
            case 1:
                personalResId = Utils.getResId(mContext, R.attr.tick);
                break;
        }

        if(personalResId != -1) {
            resultPic.setImageResource(personalResId);
        } else {
            resultPic.setVisibility(View.INVISIBLE);
        }

		return currentView;
	}

    @Override
    public int getCount() {
        if(hasHeaders) {
            return itemsId.size();
        } else {
            return mQuestionResults.size();
        }
    }

	@Override
	public Object getItem(int position) {

        if(hasHeaders) {
            // In header mode, header rows and positions past the end return null.
            if(position < itemsId.size() && getItemId(position) != HEADER_ID) {
                return resultsMap.get(position);
            }
        } else {
            return mQuestionResults.get(position);
        }

        return null;
    }

	@Override
	public long getItemId(int position) {
		// Without headers every row is a result, however long the list has grown.
		return hasHeaders ? itemsId.get(position) : ITEM_ID;
	}
}
