/*
 * Shows a screen of buttons that each pass one app's package name from AppType to launchPlayStore.
 * It plugs into HeaderFragment by supplying an OtherAppsPresenter built with the navigator and the
 * inflated binding. onViewCreated then sets the header title, hides the header's action button and
 * wires the six click listeners.
 */
package com.midenia.refactoring.presentation.main.otherapps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.launchPlayStore
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentOtherAppsBinding

class OtherAppsFragment : HeaderFragment<OtherAppsContract.Presenter, FragmentOtherAppsBinding>(),
                          OtherAppsContract.View
{
    companion object
    {
        fun newInstance(): OtherAppsFragment = OtherAppsFragment()
    }

    override fun createPresenter(navigator: Navigator): OtherAppsContract.Presenter = OtherAppsPresenter(navigator)

    // attachToParent is false because the fragment framework adds the returned root view to the
    // container itself.
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentOtherAppsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding.header.setTitle(getString(R.string.Theory_test_apps))
        binding.header.hideActionButton()

        // context is null once the fragment is detached, so a late click does nothing instead of
        // crashing.
        binding.carButton.setOnClickListener {
            context?.launchPlayStore(AppType.CarLite.packageName)
        }
        binding.motorcycleButton.setOnClickListener {
            context?.launchPlayStore(AppType.MotoLite.packageName)
        }
        binding.lgvButton.setOnClickListener {
            context?.launchPlayStore(AppType.LgvLite.packageName)
        }
        binding.pcvButton.setOnClickListener {
            context?.launchPlayStore(AppType.PcvLite.packageName)
        }
        binding.adiButton.setOnClickListener {
            context?.launchPlayStore(AppType.Adi.packageName)
        }
        binding.hptButton.setOnClickListener {
            context?.launchPlayStore(AppType.HptLite.packageName)
        }
    }
}
