/*
 * Base fragment for screens with a header. It builds its presenter from the host activity, cast to
 * Navigator. Once the view exists, it sends the header's menu and back taps to the presenter and
 * action taps to an overridable hook.
 */
package com.midenia.refactoring.presentation.main.header

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.base.BaseFragmentImpl
import com.midenia.theorytest.R

abstract class HeaderFragment<T : HeaderContract.Presenter, B : ViewBinding> : BaseFragmentImpl<T, B>(), HeaderContract.View {

    override fun createPresenter(savedInstanceState: Bundle?): T {
        // The cast throws unless the host activity implements Navigator.
        return createPresenter(activity as Navigator)
    }

    abstract fun createPresenter(navigator: Navigator): T


    private var headerView: HeaderView? = null

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {

        // The layout must contain a HeaderView with the id header, or this cast throws.
        headerView = view.findViewById<View>(R.id.header) as HeaderView
        headerView?.setMenuButtonListener { presenter.onMenuButtonClicked() }
        headerView?.setBackButtonListener { presenter.onBackButtonClicked() }
        headerView?.setActionButtonListener { onActionButtonClicked() }

    }

    /**
     * Does nothing by default; subclasses override it to react to the header's action button or
     * action icon.
     */
    open fun onActionButtonClicked() {

    }

}
