/*
 * Shows the statistics screen: a header with a back button and a title, the average score, the
 * number of videos played, and how often each mark from 0 to 5 was given. The fragment creates an
 * HptStatisticsPresenter over appModule.hptStatistics. That presenter computes the figures in its
 * onResume and pushes them back through showStatistics, which writes them into the bound text
 * views. showStatistics depends on the text views looked up in onViewCreated.
 */
package com.midenia.refactoring.presentation.hpt.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentStatisticsBinding

import java.util.Locale

class HptStatisticsFragment :
    HeaderFragment<HptStatisticsContract.Presenter, FragmentStatisticsBinding>(),
    HptStatisticsContract.View {

    /**
     * Holds one text view per mark, where position i shows the count for mark i. It is filled in
     * onViewCreated and read by showStatistics, so showStatistics must not run before the view
     * exists.
     */
    private lateinit var startsResultTexts: Array<TextView>

    override fun createPresenter(navigator: com.midenia.refactoring.presentation.Navigator): HptStatisticsContract.Presenter {
        return HptStatisticsPresenter(this, navigator, appModule.hptStatistics)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStatisticsBinding =
        FragmentStatisticsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.showBackButton()
        binding.header.setTitle(getString(R.string.Statistics))
        binding.header.hideActionButton()

        // The order matters: position i must be stars_i_result, because showStatistics writes
        // markResults[i] into position i.
        startsResultTexts = arrayOf(
            view.findViewById(R.id.stars_0_result),
            view.findViewById(R.id.stars_1_result),
            view.findViewById(R.id.stars_2_result),
            view.findViewById(R.id.stars_3_result),
            view.findViewById(R.id.stars_4_result),
            view.findViewById(R.id.stars_5_result)
        )
        binding.star0.setAlpha(100)
    }

    override fun showStatistics(
        markResults: IntArray,
        numberOfVideosPlayed: Int,
        averageScore: Int
    ) {
        // averageScore arrives as a whole percentage and is put into the Average_score_N string
        // resource.
        binding.averageScore.text = getString(R.string.Average_score_N, averageScore)
        binding.numberOfVideosPlayed.text =
            getString(R.string.Number_of_videos_played_N, numberOfVideosPlayed)
        // This assumes markResults has at most six entries, one per text view, because a longer
        // array would index past the end. A count of 3 shows as "3x".
        for (i in markResults.indices) {
            startsResultTexts[i].text = String.format(Locale.getDefault(), "%dx", markResults[i])
        }
    }

    companion object {
        fun newInstance(): HptStatisticsFragment = HptStatisticsFragment()
    }
}
