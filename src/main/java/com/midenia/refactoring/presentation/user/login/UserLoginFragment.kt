/*
 * Shows the login form and forwards user input to a UserLoginPresenter, which calls back through
 * the View methods to toggle password masking, the wait overlay and error toasts. The header gets
 * a fixed title and no action button. It shows a back button only when the fragment was created
 * with withBack set. For the ForkFitApp app type, a QR-code button launches the Google code
 * scanner and passes the scanned raw text to the presenter for decryption and login.
 */
package com.midenia.refactoring.presentation.user.login

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.user.UserInfo
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentUserLoginBinding
import com.midenia.theorytest.utils.AndroidUtils
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning

class UserLoginFragment : HeaderFragment<UserLoginContract.Presenter, FragmentUserLoginBinding>(), UserLoginContract.View {
    /**
     * The presenter receives the app module's access manager and user repository, so a login
     * result can unlock content and restart the app.
     */
    override fun createPresenter(navigator: Navigator): UserLoginContract.Presenter {
        return UserLoginPresenter(
            navigator,
            this,
            getAppModule().accessManager,
            getAppModule().userRepo)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserLoginBinding {
        return FragmentUserLoginBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().header.setTitle(getString(R.string.LOGIN))
        getBinding().header.hideActionButton()
        // requireArguments throws if the fragment has no arguments. newInstance always stores this
        // flag, so instances created through it are covered.
        val withBackButton = requireArguments().getBoolean(withBackKey)
        if(withBackButton) getBinding().header.showBackButton()

        getBinding().submit.setOnClickListener {
            AndroidUtils.hideKeyboard(requireContext())
            // Field values are passed as plain strings; the presenter ignores the click when
            // either one is empty.
            presenter.onLoginClick(getBinding().email.text.toString(), getBinding().password.text.toString())
        }

        // The QR button is set visible and given a listener only here. For other app types it
        // keeps its layout visibility and has no listener.
        if(getAppModule().config.appType == AppType.ForkFitApp) {
            getBinding().qrCodeButton.visibility = View.VISIBLE
            getBinding().qrCodeButton.setOnClickListener {
                val options = GmsBarcodeScannerOptions.Builder()
                    .enableAutoZoom()
                    .build()
                // The cancel and failure listeners are empty, so a cancelled or failed scan leaves
                // the screen unchanged and shows no message. Only a successful scan reaches the
                // presenter, possibly with a null raw value.
                GmsBarcodeScanning.getClient(requireContext(), options)
                    .startScan()
                    .addOnSuccessListener { barcode ->
                        presenter.onQrCodeResult(barcode.rawValue)
                    }
                    .addOnCanceledListener {
                    }
                    .addOnFailureListener {
                    }
            }
        }

        getBinding().showPassword.setOnCheckedChangeListener { _, isChecked ->
            presenter.onShowPasswordChanged(isChecked)
        }
    }

    override fun showPassword() {
        // Changing the input type switches whether the field masks its characters. Both variants
        // keep TYPE_CLASS_TEXT.
        getBinding().password.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
    }

    override fun hidePassword() {
        getBinding().password.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
    }

    override fun showError(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    override fun showUserInfo(user: UserInfo) {
        getBinding().loginContainer.visibility = View.GONE
    }

    override fun setWaitScreen(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        getBinding().screenWait.visibility = if(visible) View.VISIBLE else View.GONE
    }

    override fun showLoginView() {
        getBinding().loginContainer.visibility = View.VISIBLE
    }

    companion object {
        const val withBackKey = "withBackKey"
        /**
         * The back-button flag defaults to false, so a plain newInstance() gives a header without
         * back navigation.
         */
        fun newInstance(withBack: Boolean = false) : UserLoginFragment {
            val fragment = UserLoginFragment()
            val args = Bundle()
            args.putBoolean(withBackKey, withBack)
            fragment.arguments = args
            return fragment
        }
    }
}
