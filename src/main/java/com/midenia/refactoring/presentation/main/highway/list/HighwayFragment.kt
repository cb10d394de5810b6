/*
 * Screen that lists paragraphs as expandable groups whose children are sections; tapping a section
 * starts the section page activity. The presenter loads the paragraphs and calls showParagraphs,
 * which rebuilds the Groupie adapter. The header's action icon toggles a child search fragment in
 * the container view. Toggling also switches the header between the search icon and a visible Done
 * button. A non-cancelable rate dialog is shown when the presenter asks for it.
 */
package com.midenia.refactoring.presentation.main.highway.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.presentation.main.highway.list.model.ParagraphModel
import com.midenia.refactoring.presentation.main.highway.list.recycler.ExpandableHeaderItem
import com.midenia.refactoring.presentation.main.highway.list.recycler.SectionItem
import com.midenia.refactoring.presentation.main.highway.page.HighwayPageActivity
import com.midenia.refactoring.presentation.main.highway.search.HighwaySearchFragment
import com.midenia.refactoring.utils.startReviewFlow
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentHighwayBinding
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.groupiex.plusAssign

class HighwayFragment : HeaderFragment<HighwayContract.Presenter, FragmentHighwayBinding>(), HighwayContract.View {

    private lateinit var groupAdapter: GroupieAdapter

    /**
     * Only section rows open a page, and they call openSectionPage directly; clicks on any other
     * item are ignored here.
     */
    private val onItemClickListener = OnItemClickListener { item, _ ->
        if (item is SectionItem) {
            openSectionPage(item.paragraphId, item.sectionId)
        }
    }


    companion object {
        fun newInstance() = HighwayFragment()
    }

    override fun createPresenter(navigator: Navigator) : HighwayContract.Presenter {
        // Passes this fragment as the view and the host's Navigator, so header menu and back taps
        // can navigate.
        return HighwayPresenter(this, navigator, appModule.highwayInteractor, appModule.config, appModule.appPreferences)
    }

    /**
     * Inflated without attaching, because the fragment system adds the returned root to container
     * itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHighwayBinding {
        return FragmentHighwayBinding.inflate(
                inflater,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super wires the header's menu, back and action listeners before this screen sets its own
        // title and icons.
        super.onViewCreated(view, savedInstanceState)

        // The title follows ConfigImpl.appType: ForkFitApp shows Lessons, and every other type
        // shows Highway Code.
        binding.header.setTitle(getString(
                when (ConfigImpl.appType) {
                    AppType.ForkFitApp -> R.string.Lessons
                    else -> R.string.Highway_Code
                }))
        // Starts in the non-search state, with the search icon visible and the Done button gone;
        // showSearch and hideSearch flip these two.
        binding.header.showActionIcon(R.drawable.ic_search_black_24dp)
        binding.header.setActionButton(getString(R.string.Done), false)



        // The adapter is created here but attached to the list only in showParagraphs.
        groupAdapter = GroupieAdapter().apply { setOnItemClickListener(onItemClickListener) }

        binding.paragraphsList.run {
            // Declares that content changes do not change the list's own size, so RecyclerView can
            // skip relayout of itself on updates.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@HighwayFragment.context)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(DividerItemDecoration(this@HighwayFragment.context, DividerItemDecoration.VERTICAL))
        }
    }

    override fun showRateMessage() {
        // setCancelable(false) stops a back press or an outside tap from dismissing the dialog;
        // the user must choose a button.
        AlertDialog.Builder(requireContext())
                .setMessage(R.string.RateMessage)
                .setTitle(R.string.please_rate_our_app)
                .setCancelable(false)
                .setNegativeButton(R.string.enjoy_no) { _, _ ->
                }
                .setPositiveButton(R.string.RateNow) { _, _ ->
                    context?.let {
                        // Runs the review flow for the host activity; it is skipped if the
                        // fragment no longer has a context.
                        it.startReviewFlow(requireActivity())
                    }
                }
                .create()
                .show()

    }

    override fun showParagraphs(paragraphs: List<ParagraphModel>) {
        // clear removes the groups from the previous call, so each resume rebuilds the list
        // instead of appending to it.
        binding.paragraphsList.adapter = groupAdapter
        groupAdapter.clear()
        // Each paragraph becomes one group headed by its name, with one SectionItem per section
        // that carries both ids for the click listener.
        paragraphs.forEach { model ->
            groupAdapter += ExpandableGroup(ExpandableHeaderItem(model.name)).apply {
                model.sections.forEach { section ->
                    add(SectionItem(section.name, model.id, section.id))
                }
            }
        }
    }

    override fun onActionButtonClicked() {
        // The presence of the tagged child fragment is the search state: if it exists the tap
        // closes search, otherwise it opens it.
        val searchFragment = childFragmentManager.findFragmentByTag(HighwaySearchFragment.TAG)
        if (searchFragment != null) {
            hideSearch(searchFragment)
        } else {
            showSearch()
        }
    }

    override fun openSectionPage(paragraph: Int, section: Int) {
        // Starts a separate activity for the section, passing the paragraph and section ids.
        requireContext().startActivity(HighwayPageActivity.intent(requireContext(), paragraph, section))
    }

    private fun showSearch() {
        binding.container.visibility = View.VISIBLE
        // The tag lets onActionButtonClicked find this fragment later; commit is asynchronous, so
        // the fragment is attached after this method returns.
        childFragmentManager.beginTransaction()
                .replace(R.id.container, HighwaySearchFragment.newInstance(), HighwaySearchFragment.TAG)
                .commit()
        binding.header.hideActionIcon()
        // In search mode the Done button replaces the icon; both fire onActionButtonClicked, so
        // tapping Done closes search.
        binding.header.setActionButton(requireContext().getString(R.string.Done), true)
    }

    private fun hideSearch(fragment: Fragment) {
        // Reverses showSearch: it hides the container, removes the fragment, restores the search
        // icon and hides Done again.
        binding.container.visibility = View.GONE
        childFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        binding.header.showActionIcon(R.drawable.ic_search_black_24dp)
        binding.header.setActionButton(requireContext().getString(R.string.Done), false)
    }

}
