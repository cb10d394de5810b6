/*
 * Fragment that shows six island rows, sends each row tap and the save tap to its presenter, and
 * redraws the radio-button icons when setCurrentIsland is called. The presenter is built with the
 * navigator, this fragment as its view and the app preferences from the app module. The fragment
 * holds no selection of its own. It draws whatever island string it is handed in setCurrentIsland.
 */
package com.midenia.refactoring.presentation.main.settings.select_country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.midenia.caribbean.Island
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentSelectCountryBinding
import com.midenia.theorytest.utils.Utils

class SelectCountryFragment : HeaderFragment<SelectCountryContract.Presenter, FragmentSelectCountryBinding>(), SelectCountryContract.View {

    override fun createPresenter(navigator: Navigator): SelectCountryContract.Presenter {
        // The fragment passes itself as the view, so presenter callbacks arrive at
        // setCurrentIsland below.
        return SelectCountryPresenter(navigator, this, appModule.appPreferences)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectCountryBinding {
        return FragmentSelectCountryBinding.inflate(inflater, container, false)
    }

    /**
     * Each row passes its Island constant to the presenter instead of changing icons itself, so
     * the icons change only through setCurrentIsland.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.setTitle(getString(R.string.Select_the_country))

        binding.header.hideActionButton()
        binding.header.showBackButton()

        // Each listener sends the Island constant for its row, and setCurrentIsland compares
        // against the same constants. A new row therefore needs both a listener here and an icon
        // branch there.
        binding.Aruba.setOnClickListener{ presenter.onIslandSelect(Island.aruba) }
        binding.Curacao.setOnClickListener{ presenter.onIslandSelect(Island.curacao) }
        binding.SintMaarten.setOnClickListener{ presenter.onIslandSelect(Island.sint_Maarten) }
        binding.Bonaire.setOnClickListener{ presenter.onIslandSelect(Island.bonaire) }
        binding.SintEustatius.setOnClickListener{ presenter.onIslandSelect(Island.sint_Eustatius) }
        binding.Saba.setOnClickListener{ presenter.onIslandSelect(Island.saba) }
        binding.saveButton.setOnClickListener { presenter.onSaveClick() }
    }

    /**
     * Every call resets all six icons. A row gets the selected theme attribute when island equals
     * its constant and the unselected one otherwise. For example, passing Island.bonaire marks the
     * Bonaire row and sets every row with a different constant to unselected. A string that
     * matches no constant leaves all six unselected. Attributes are resolved through the activity.
     */
    override fun setCurrentIsland(island: String) {
        Utils.setImageResourceFromAttr(binding.ArubaCheckIcon, activity, if (island == Island.aruba) R.attr.themedRadioButtonSelected
        else R.attr.themedRadioButtonUnselected)
        Utils.setImageResourceFromAttr(binding.CuracaoCheckIcon, activity,if (island == Island.curacao) R.attr.themedRadioButtonSelected
        else R.attr.themedRadioButtonUnselected)
        Utils.setImageResourceFromAttr(binding.SintMaartenCheckIcon, activity,if (island == Island.sint_Maarten) R.attr.themedRadioButtonSelected
        else R.attr.themedRadioButtonUnselected)
        Utils.setImageResourceFromAttr(binding.BonaireCheckIcon, activity,if (island == Island.bonaire) R.attr.themedRadioButtonSelected
        else R.attr.themedRadioButtonUnselected)
        Utils.setImageResourceFromAttr(binding.SintEustatiusCheckIcon, activity,if (island == Island.sint_Eustatius) R.attr.themedRadioButtonSelected
        else R.attr.themedRadioButtonUnselected)
        Utils.setImageResourceFromAttr(binding.SabaCheckIcon, activity,if (island == Island.saba) R.attr.themedRadioButtonSelected
        else R.attr.themedRadioButtonUnselected)
    }
}
