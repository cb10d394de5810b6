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
        return SelectCountryPresenter(navigator, this, appModule.appPreferences)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectCountryBinding {
        return FragmentSelectCountryBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.setTitle(getString(R.string.Select_the_country))

        binding.header.hideActionButton()
        binding.header.showBackButton()

        // A tap only reports the island; the radio icons change only when the presenter calls
        // setCurrentIsland.
        binding.Aruba.setOnClickListener{ presenter.onIslandSelect(Island.Aruba) }
        binding.Curacao.setOnClickListener{ presenter.onIslandSelect(Island.Curacao) }
        binding.SintMaarten.setOnClickListener{ presenter.onIslandSelect(Island.Sint_Maarten) }
        binding.Bonaire.setOnClickListener{ presenter.onIslandSelect(Island.Bonaire) }
        binding.SintEustatius.setOnClickListener{ presenter.onIslandSelect(Island.Sint_Eustatius) }
        binding.Saba.setOnClickListener{ presenter.onIslandSelect(Island.Saba) }
        // Saving is a separate action from selecting a row.
        binding.saveButton.setOnClickListener { presenter.onSaveClick() }
    }

    /**
     * Every icon is reset on each call, so at most one row shows selected. A value matching no
     * Island constant leaves all six unselected.
     */
    override fun setCurrentIsland(island: String) {
        Utils.setImageResourceFromAttr(binding.ArubaCheckIcon, activity, if (island == Island.Aruba) R.attr.themedRadioButtonSelected
        else R.attr.themedRadioButtonUnselected)
        Utils.setImageResourceFromAttr(binding.CuracaoCheckIcon, activity,if (island == Island.Curacao) R.attr.themedRadioButtonSelected
        else R.attr.themedRadioButtonUnselected)
        Utils.setImageResourceFromAttr(binding.SintMaartenCheckIcon, activity,if (island == Island.Sint_Maarten) R.attr.themedRadioButtonSelected
        else R.attr.themedRadioButtonUnselected)
        Utils.setImageResourceFromAttr(binding.BonaireCheckIcon, activity,if (island == Island.Bonaire) R.attr.themedRadioButtonSelected
        else R.attr.themedRadioButtonUnselected)
        Utils.setImageResourceFromAttr(binding.SintEustatiusCheckIcon, activity,if (island == Island.Sint_Eustatius) R.attr.themedRadioButtonSelected
        else R.attr.themedRadioButtonUnselected)
        Utils.setImageResourceFromAttr(binding.SabaCheckIcon, activity,if (island == Island.Saba) R.attr.themedRadioButtonSelected
        else R.attr.themedRadioButtonUnselected)
    }
}
