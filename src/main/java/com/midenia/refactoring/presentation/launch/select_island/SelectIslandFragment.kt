/*
 * Screen where the user picks one of six islands. Each row's click sends a fixed Island constant
 * to the presenter. The presenter is built with this fragment as view, the host activity cast to
 * LaunchContract.Navigator, and the app preferences. The presenter answers through
 * setCurrentIsland, which redraws all six check icons and can unlock the Next button. Because of
 * the cast, any host activity must implement the navigator, as LaunchActivity does.
 */
package com.midenia.refactoring.presentation.launch.select_island

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.midenia.caribbean.Island
import com.midenia.refactoring.presentation.base.BaseFragmentImpl
import com.midenia.refactoring.presentation.launch.LaunchContract
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentSelectIslandBinding
import com.midenia.theorytest.utils.Utils

class SelectIslandFragment :
    BaseFragmentImpl<SelectIslandContract.Presenter, FragmentSelectIslandBinding>(),
    SelectIslandContract.View {

  override fun createPresenter(savedInstanceState: Bundle?): SelectIslandContract.Presenter {
    return SelectIslandPresenter(
      this,
      activity as LaunchContract.Navigator,
      appModule.appPreferences)
  }

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectIslandBinding {
    return FragmentSelectIslandBinding.inflate(inflater, container, false)
  }

  override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Rows only report their island; check marks change only when the presenter calls
    // setCurrentIsland.
    binding.Aruba.setOnClickListener    { presenter.onIslandSelect(Island.aruba) }
    binding.Curacao.setOnClickListener  { presenter.onIslandSelect(Island.curacao) }
    binding.SintMaarten.setOnClickListener   { presenter.onIslandSelect(Island.sint_Maarten) }
    binding.Bonaire.setOnClickListener  { presenter.onIslandSelect(Island.bonaire) }
    binding.SintEustatius.setOnClickListener     { presenter.onIslandSelect(Island.sint_Eustatius) }
    binding.Saba.setOnClickListener { presenter.onIslandSelect(Island.saba) }
    // What Next does is left to the presenter; the button becomes enabled in setCurrentIsland.
    binding.nextButton.setOnClickListener { presenter.onNextClick() }
  }

  override fun setCurrentIsland(island: String) {
    // An empty string means no island is known yet. This branch only ever enables the button, so
    // in that case the button keeps its current state.
    if (island.isNotEmpty()) {
      binding.nextButton.alpha = 1f
      binding.nextButton.isEnabled = true
    }

    // Each icon compares its own island with the argument on its own and resolves a theme
    // attribute rather than a fixed drawable, so the radio image follows the active theme.
    Utils.setImageResourceFromAttr(
      binding.ArubaCheckIcon,
      activity,
      if (island == Island.aruba) R.attr.themedRadioButtonSelected else R.attr.themedRadioButtonUnselected)

    Utils.setImageResourceFromAttr(
      binding.CuracaoCheckIcon,
      activity,
      if (island == Island.curacao) R.attr.themedRadioButtonSelected else R.attr.themedRadioButtonUnselected)

    Utils.setImageResourceFromAttr(
      binding.SintMaartenCheckIcon,
      activity,
      if (island == Island.sint_Maarten) R.attr.themedRadioButtonSelected else R.attr.themedRadioButtonUnselected)

    Utils.setImageResourceFromAttr(
      binding.BonaireCheckIcon,
      activity,
      if (island == Island.bonaire) R.attr.themedRadioButtonSelected else R.attr.themedRadioButtonUnselected)

    Utils.setImageResourceFromAttr(
      binding.SintEustatiusCheckIcon,
      activity,
      if (island == Island.sint_Eustatius) R.attr.themedRadioButtonSelected else R.attr.themedRadioButtonUnselected)

    Utils.setImageResourceFromAttr(
      binding.SabaCheckIcon,
      activity,
      if (island == Island.saba) R.attr.themedRadioButtonSelected else R.attr.themedRadioButtonUnselected)
  }
}
