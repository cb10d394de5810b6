/*
 * Shows a search box and a list of highway rules that match it. Each text change goes to a
 * presenter, and the rules it returns are handed to the adapter. The presenter is built in
 * onCreate and outlives view recreation, while the binding and adapter exist only between
 * onCreateView and onDestroyView. Tapping a result goes through the presenter, which calls
 * openSearchPage to launch the rule's page.
 */
package com.midenia.refactoring.presentation.main.highway.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.midenia.refactoring.data.highway.model.Rule
import com.midenia.refactoring.presentation.main.highway.page.HighwayPageActivity
import com.midenia.refactoring.utils.appModule
import com.midenia.theorytest.databinding.FragmentHighwaySearchBinding
import com.midenia.theorytest.utils.AndroidUtils

class HighwaySearchFragment : Fragment(), HighwaySearchContract.View {

    companion object {
        val TAG = "searchFragment"

        fun newInstance(): HighwaySearchFragment = HighwaySearchFragment()
    }

    /**
     * Set to null in onDestroyView so the fragment stops holding the destroyed view; reading
     * binding outside the view lifecycle therefore throws.
     */
    private var _binding: FragmentHighwaySearchBinding? = null
    private val binding: FragmentHighwaySearchBinding
        get() = _binding!!

    private var adapter: HighwaySearchAdapter? = null

    private var presenter: HighwaySearchContract.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = HighwaySearchPresenter(this, requireContext().appModule().highwayInteractor)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHighwaySearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Row clicks go to the presenter, which then calls openSearchPage on this view.
        adapter = HighwaySearchAdapter(requireContext(), { rule ->
            presenter?.onSearchPageClicked(rule)
        })
        binding.resultsList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@HighwaySearchFragment.context)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(DividerItemDecoration(this@HighwaySearchFragment.context, DividerItemDecoration.VERTICAL))
            // Inside apply, a bare adapter would name the RecyclerView's own property, so the
            // fragment's field is qualified explicitly.
            adapter = this@HighwaySearchFragment.adapter
        }

        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Every keystroke sends the whole current text, so each change starts a new search
            // subscription.
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                presenter?.search(s.toString())
            }
        })

        // Returning false leaves the search action unconsumed, so default editor handling still
        // runs after the keyboard is hidden; every other action is reported as handled.
        binding.searchField.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AndroidUtils.hideKeyboard(requireContext(), v)
                false
            } else {
                true
            }
        }

        binding.searchField.setOnFocusChangeListener { v, hasFocus ->
            if (v.id == binding.searchField.id && !hasFocus) {
                AndroidUtils.hideKeyboard(requireContext(), v)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The presenter clears its subscriptions here, so searches still running when the fragment
        // pauses never reach the view.
        presenter?.onPause()
    }

    override fun showSearchResults(results: List<Rule>, searchText: String) {
        // The adapter is null before onViewCreated and after onDestroyView, so results arriving
        // then are dropped.
        adapter?.update(results, searchText)
    }

    override fun openSearchPage(rule: Rule) {
        startActivity(
            HighwayPageActivity.Factory.intent(
                requireContext(),
                rule.paragraph,
                rule.section,
                rule.pageNumber
            )
        )
    }
}
