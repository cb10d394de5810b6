/*
 * Connects the base fragment's presenter creation to navigation: each subclass builds its
 * presenter from the hosting activity, which must be a TestNavigator.
 */
package com.midenia.refactoring.presentation.test

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.midenia.refactoring.presentation.base.BaseFragmentImpl

abstract class BaseTestFragment<T : BaseTestContract.Presenter, B : ViewBinding> :
    BaseFragmentImpl<T, B>(), BaseTestContract.View {

    override fun createPresenter(savedInstanceState: Bundle?): T {
        // Fails with an exception if there is no host activity or the host does not implement
        // TestNavigator.
        return createPresenter(activity as TestNavigator)
    }

    abstract fun createPresenter(navigator: TestNavigator): T
}
