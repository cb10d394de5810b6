/*
 * Binds clip results to grid cells that show a thumbnail and a row of five score icons. getView
 * reuses a recycled cell when one is given and finds the thumbnail drawable from the clip name.
 * The shared ListBitmapHelper loads that thumbnail, and each icon is set from the clip's average
 * mark or its cheating flag. setData replaces the list and tells the grid to rebind.
 */
package com.midenia.hpt.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.midenia.hpt.AntiCheating;
import com.midenia.hpt.model.ClipResult;
import com.midenia.theorytest.R;

import java.util.List;

public class ClipResultGridAdapter extends BaseAdapter {
	private List<ClipResult> videos;
	private Context context;
	/**
	 * Obtained through getInstance and sized to the grid column width in pixels, so thumbnails are
	 * loaded at cell size.
	 */
	private ListBitmapHelper mBitmapHelper;

	public ClipResultGridAdapter(Context context, List<ClipResult> videos
			) {
		this.context = context;
		this.videos = videos;
		mBitmapHelper = ListBitmapHelper.getInstance(context,
				context.getResources().getDimensionPixelOffset(R.dimen.hpt_video_column_width));
	}

	public void setData(List<ClipResult> videos) {
		this.videos = videos;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.clip_layout, null);
		}

		ImageView clipIcon = (ImageView) convertView.findViewById(R.id.clip_icon);
		// Drawable names are lowercase with underscores, so "Clip-01" is looked up as "clip_01". A
		// name with no matching drawable gives id 0 from getIdentifier.
		int resId = context.getResources().getIdentifier(
			videos.get(position).getName().toLowerCase().replace("-", "_"),
			"drawable", context.getPackageName());

		mBitmapHelper.loadBitmap(resId, clipIcon);

		// Rounded average mark per hazard: a total of 12 over 3 hazards gives 4, so four stars are
		// lit. With zero hazards the float division gives Infinity, or NaN when the total is also
		// zero, and Math.round turns these into Integer.MAX_VALUE or 0.
		int mark = Math.round(
				(float) videos.get(position).getTotalMark() /
				videos.get(position).getNumberOfHazards());
		final ImageView starIc1 = (ImageView) convertView.findViewById(R.id.star_ic_1);
		final ImageView starIc2 = (ImageView) convertView.findViewById(R.id.star_ic_2);
		final ImageView starIc3 = (ImageView) convertView.findViewById(R.id.star_ic_3);
		final ImageView starIc4 = (ImageView) convertView.findViewById(R.id.star_ic_4);
		final ImageView starIc5 = (ImageView) convertView.findViewById(R.id.star_ic_5);
		ImageView[] starIcs = new ImageView[] {starIc1, starIc2, starIc3, starIc4, starIc5};

		boolean cheating = videos.get(position).getCheatingType() != AntiCheating.NO_CHEATING;
		// Each icon's visibility, image and alpha are set on every call because a recycled cell
		// may still hold another clip's state.
		for (int i = 0; i < starIcs.length; i++) {
			if (cheating) {
				if (i == starIcs.length - 1) {
					starIcs[i].setVisibility(ImageView.VISIBLE);
					starIcs[i].setImageResource(R.drawable.cheating_red_cross);
					starIcs[i].setAlpha(255);
				} else {
					starIcs[i].setVisibility(ImageView.INVISIBLE);
				}
			} else {
				starIcs[i].setVisibility(ImageView.VISIBLE);
				if (mark > i) {
					starIcs[i].setImageResource(R.drawable.star_white);
					starIcs[i].setAlpha(255);
				} else {
					starIcs[i].setImageResource(R.drawable.star_dark_blue);
					starIcs[i].setAlpha(100);
				}
			}
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int arg0) {
		return videos.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

}
