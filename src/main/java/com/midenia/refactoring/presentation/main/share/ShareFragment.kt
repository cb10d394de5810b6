/*
 * Fragment for the share-to-unlock screen, offering a Facebook link share and a referral invite,
 * each made visible when access service or config allows it. A successful Facebook share records
 * the unlock through the access manager and then notifies the presenter. The invite button asks
 * the presenter for a dynamic link, which comes back through shareUrl or showError. The callback
 * manager created in onViewCreated must receive onActivityResult so the dialog's result reaches
 * the registered callback. The newInstance arguments decide whether a back button appears.
 */
package com.midenia.refactoring.presentation.main.share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.midenia.refactoring.data.analytics.ReferralInvitePressed
import com.midenia.refactoring.data.analytics.ShareOnFacebookPressed
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.ShareUtil
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.ShareToUnlockFragmentBinding
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

class ShareFragment : HeaderFragment<ShareContract.Presenter, ShareToUnlockFragmentBinding>(), ShareContract.View {

    private var callbackManager: CallbackManager? = null

    /**
     * The presenter gets this fragment as its view plus the referral service and config from the
     * app module.
     */
    override fun createPresenter(navigator: Navigator) = SharePresenter(this, navigator, appModule.referralService, appModule.config)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets the Facebook application id from resources in onCreate, before the ShareDialog is
        // built in onViewCreated.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ShareToUnlockFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val hasHptModule = appModule.config.appType.hasHptModule()
        binding.header.setTitle(getString(
                if (hasHptModule) R.string.Unlock_extra_topics_and_videos else R.string.Unlock_extra_topics))
        binding.header.hideActionButton()

        // requireArguments throws if the fragment has no arguments; newInstance always supplies
        // the withBackKey flag.
        if (requireArguments().getBoolean(withBackKey)) {
            binding.header.showBackButton()
        }

        // Kept in the field so onActivityResult can forward results to it. The same manager is
        // registered with the dialog below, and a new one is created each time the view is
        // created.
        val manager = CallbackManager.Factory.create()
        callbackManager = manager
        val shareDialog = ShareDialog(this)

        // hpt is read once and also captured by the success callback, so the button description
        // and the unlock path always follow the same branch.
        val hpt = appModule.config.appType.isHpt
        if (hpt) {
            binding.shareButton.description = getString(R.string.SharingTextForHptLite)
        } else {
            // With numberOfTopicsToUnlockBySharing of 3, the count picks the plural form and also
            // fills the number placeholder.
            val freeTopicsNumber = appModule.config.numberOfTopicsToUnlockBySharing
            binding.shareButton.description = resources.getQuantityString(
                    R.plurals.sharing_unlock_N_topic,
                    freeTopicsNumber,
                    freeTopicsNumber)
        }

        // The share button is only ever switched to VISIBLE here and never hidden, so its starting
        // visibility comes from the layout.
        if (appModule.accessService.isShareOptionForTopicsAvailable() || appModule.config.canUnlockVideosBySharing) {
            binding.shareButton.visibility = View.VISIBLE
        }
        shareDialog.registerCallback(manager, object : FacebookCallback<Sharer.Result> {
            override fun onCancel() {}
            // On success, isHpt app types unlock videos and all others unlock a topic. Both paths
            // then call presenter.onShareLink, which restarts the app through the navigator.
            override fun onSuccess(result: Sharer.Result) {
                if (hpt) unlockVideosBySharing()
                else unlockTopicBySharing()
            }

            override fun onError(e: FacebookException) {}
        })

        // The analytics event is logged on every tap, even when canShow is false and no dialog
        // appears.
        binding.shareButton.setOnClickListener {
            appModule.analytics.logEvent(ShareOnFacebookPressed)
            if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                shareDialog.show(createShareLink())
            }
        }

        binding.inviteFriendsButton.description = ShareUtil.inviteFriendsButtonDescription(requireContext(), appModule.config.appType)
        binding.inviteFriendsButton.setOnClickListener {
            appModule.analytics.logEvent(ReferralInvitePressed)
            // The presenter shows progress, builds the link on the IO dispatcher, then calls
            // shareUrl or showError.
            presenter.onShareDynamicLinkClick()
        }

        if (appModule.accessService.isReferralOptionAvailable()) {
            binding.inviteFriendsButton.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()

        presenter.onResume()
    }

    override fun setProgressBar(visible: Boolean) {
        binding.progressViewContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showError(error: String) {
        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
    }

    override fun shareUrl(url: Uri) {
        ShareUtil.shareUrl(requireActivity(), url)
    }

    /**
     * Forwards results to the Facebook callback manager; before onViewCreated has run the field is
     * null and results are dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Picks the link content by the same isHpt flag that chose the button description.
     */
    private fun createShareLink(): ShareLinkContent {
        return if (appModule.config.appType.isHpt) {
            createLinkForHpt()
        } else {
            createLinkForTheoryTest()
        }
    }

    private fun createLinkForTheoryTest(): ShareLinkContent {
        // Car app types and the Cbr type get fixed site URLs; every other type gets a store URL
        // built from this app's package name.
        val url = when {
            appModule.config.appType.isCar -> {
                "http://theory-site.example/app-home-theory/"
            }
            appModule.config.appType == AppType.Cbr -> {
                "https://nl-theory-site.example/top-app-nl/"
            }
            else -> {
                "https://play.google.com/store/apps/details?id=${context?.applicationContext?.packageName}"
            }
        }
        return ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build()
    }

    private fun createLinkForHpt(): ShareLinkContent {
        return ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.deepriver.videolite"))
                .build()
    }

    /**
     * The unlock is recorded through the access manager before presenter.onShareLink restarts the
     * app.
     */
    internal fun unlockTopicBySharing() {
        appModule.accessManager.extraTopicWasUnlockedBySharing()
        presenter.onShareLink()
    }

    internal fun unlockVideosBySharing() {
        appModule.accessManager.extraVideosWereUnlockedBySharing()
        presenter.onShareLink()
    }

    companion object {
        /**
         * Argument key written by newInstance and read in onViewCreated.
         */
        const val withBackKey = "withBackKey"

        /**
         * withBack defaults to false, so newInstance() gives a screen without a back button.
         */
        fun newInstance(withBack: Boolean = false) = ShareFragment().apply {
            arguments = Bundle().apply {
                putBoolean(withBackKey, withBack)
            }
        }
    }
}
