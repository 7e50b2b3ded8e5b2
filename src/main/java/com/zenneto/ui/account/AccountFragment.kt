/*
 * Drives the account settings screen: support and FAQ links, account deactivation and deletion
 * behind confirmation dialogs, email and password edit dialogs, push and email notification
 * settings, and a hidden developer-settings entry. The binding is inflated in onCreateView, and
 * the hosting LoggedActivity is stored in onViewCreated before the base class continues, so later
 * handlers can reach the activity's globalViewModel and sign-out helpers. Results come back
 * through the shared AccountScreenViewModel's resultState and events LiveData, which initObservers
 * maps to sign-out, error notifications or dialogs. Whenever the screen is left, by hiding or
 * pausing, the FCM token and any changed email settings are pushed to the server.
 */
package com.zenneto.ui.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import com.adopteunmec.androidmx.R
import com.zenneto.data.ResultState
import com.zenneto.data.account.AccountDao
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.config.faq.FaqLink
import com.zenneto.data.config.faq.FaqLinkDao
import com.zenneto.data.notification.emailSettings.EmailSettingsDao
import com.zenneto.databinding.AccountFragmentBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.helper.SupportHelper
import com.zenneto.helper.VerifyHelper
import com.zenneto.helper.dev.DevSettingsToolsHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.notification.push.EmailSettingsHelper
import com.zenneto.helper.notification.push.PushSettingsHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.base.dialog.CancelableDialog
import com.zenneto.ui.base.dialog.CancelableEditTextDialog
import com.zenneto.ui.dev.DevSettingsActivity
import com.zenneto.util.event.Events
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountFragment: BaseFragment() {

    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    lateinit var bind: AccountFragmentBinding

    /**
     * Set in onViewCreated from the fragment's activity; the cast fails if the host is not a
     * LoggedActivity.
     */
    private lateinit var mActivity: LoggedActivity

    /**
     * Scoped to the hosting activity, so the same instance survives this fragment's view being
     * recreated.
     */
    val accountScreenViewModel: AccountScreenViewModel by activityViewModels()


    /********************************** OVERRIDE METHODS **********************************************/

    override fun setLayoutConfiguration() {
        setLayoutConfiguration(needToUpdateInsets = true, needToUpdateInsetsBottom = true)
    }

    override fun initOnClickListeners() {
        //SUPPORT
        bind.accountSupportTitle.setOnClickListener {
            // The FAQ link is looked up at click time; when no link or URL exists the click does
            // nothing, which matches the hidden arrow set in setVisibility.
            FaqLinkDao.get(FaqLink.Companion.FaqLinkId.HELP_CENTER.id)?.url?.let { url ->
                mActivity.globalViewModel.onClickOnFAQ(url)
            }
        }

        bind.accountSupportManageSubscription.setOnClickListener {
            FaqLinkDao.get(FaqLink.Companion.FaqLinkId.MY_SUBSCRIPTION.id)?.url?.let { url ->
                mActivity.globalViewModel.onClickOnFAQ(url)
            }
        }

        bind.accountSupportAccountDeactivation.setOnClickListener {
            // Deactivation passes 0 and no password, while deletion below passes 1 and the
            // password confirmed in the deletion dialog; both go through actionBeforeSignOut
            // first.
            accountDeactivationAfterConfirmation {
                mActivity.actionBeforeSignOut(deactivationPermanently = false) {
                    accountScreenViewModel.accountDataViewModel.deactivateAccount(0, null)
                }
            }
        }

        bind.accountSupportAccountDeletion.setOnClickListener {
            accountDeletionAfterConfirmation { passwordChecked ->
                mActivity.actionBeforeSignOut(deactivationPermanently = true) {
                    accountScreenViewModel.accountDataViewModel.deactivateAccount(1, passwordChecked)
                }
            }
        }

        bind.accountSupportBugReport.setOnClickListener {
            SupportHelper.sendReportToSupport(
                activity = mActivity
            )
        }

        // Taps on the title feed DevSettingsToolsHelper, whose devVisible flag changes what the
        // sign-out menu item does.
        bind.toolbarTitle.setOnClickListener {
            DevSettingsToolsHelper.devClick()
        }
        bind.activityDevSettings.setOnClickListener {
            startActivity(Intent(mActivity, DevSettingsActivity::class.java))
        }
    }


    /***************************************** LIFECYCLE ********************************************/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting the lifecycleOwner lets LiveData-bound expressions in the layout refresh; the
        // view model is exposed as a layout variable.
        bind = AccountFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@AccountFragment
            accountScreenViewModel = this@AccountFragment.accountScreenViewModel
        }
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so mActivity is initialized before the base class
        // continues its view setup.
        mActivity = activity as LoggedActivity
        bind.globalViewModel = mActivity.globalViewModel
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Hiding a fragment through a transaction does not pause it, so leaving the screen this way
     * must trigger the upload separately; when both paths fire, the token is sent twice, but email
     * settings are only sent if some are still flagged as updated.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            sendDataOnPageQuit()
        }
    }

    override fun onPause() {
        super.onPause()
        sendDataOnPageQuit()
    }


    /******************************************* METHODS ********************************************/

    override fun setToolbar() {
        super.setToolbar()
        bind.toolbar.title = null
        bind.toolbar.navigationIcon = ResourceExtension.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressedDispatcher.onBackPressed() }

        updateMenu()
    }

    private fun updateMenu() {
        // Clearing first keeps the sign-out item from being added again each time setToolbar runs.
        bind.toolbar.menu.clear()
        bind.toolbar.inflateMenu(R.menu.menu_signout)
        bind.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_signout -> {
                    // While devVisible is set, the sign-out item reveals the developer settings
                    // button instead of logging out; setDevSettings then clears the flag, so the
                    // next tap asks to log out.
                    if (!DevSettingsToolsHelper.devVisible) {
                        mActivity.askLogOut()
                    } else {
                        setDevSettings()
                    }
                }
            }
            // Every menu click is reported as handled, including ids not matched above.
            true
        }
    }

    override fun initObservers() {
        super.initObservers()
        // The fragment's view is the lifecycle owner here, so this observer follows the view's
        // lifecycle rather than the activity's.
        accountScreenViewModel.resultState.observe(viewLifecycleOwner) { resultState ->
            when (resultState.status) {
                ResultState.Status.SUCCESS -> {
                    when(resultState.action) {
                        ResultState.Action.GET_EMAIL_SETTINGS -> {
                            setEmailSettingsView()
                        }
                        // A successful deactivation or deletion ends the session immediately.
                        ResultState.Action.DEACTIVATE_ACCOUNT,
                        ResultState.Action.DELETE_ACCOUNT -> {
                            mActivity.signOut()
                        }
                        else -> {}
                    }
                }

                // NEED_SUB, ERROR and FAILURE are handled alike: a pending sign-out is rolled back
                // only for deactivation and deletion, but the error notification is shown for
                // every failing action.
                ResultState.Status.NEED_SUB,
                ResultState.Status.ERROR,
                ResultState.Status.FAILURE -> {
                    when (resultState.action) {
                        ResultState.Action.DEACTIVATE_ACCOUNT,
                        ResultState.Action.DELETE_ACCOUNT -> mActivity.failedSignOut()
                        else -> {}}
                    NotificationHelper.displayNotification(resultState.errorMessage)
                }

                else -> { }
            }
        }
        accountScreenViewModel.events.observe(viewLifecycleOwner) {
            // A null or unlisted event falls through to the else branch and is ignored.
            handleAction(it.contentIfNotHandled)
        }
    }

    private fun handleAction(event: Events?) {
        when (event) {
            is Events.ClickOnModifyEmail -> modifyEmail()
            is Events.ClickOnModifyPassword -> modifyPassword()
            is Events.ClickOnEditBirthdate -> mActivity.toBirthdateEdit()
            else -> {}
        }
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)
        // The account, infos and email settings are refreshed on every initUi call, while
        // visibility is only rebuilt when called from view creation.
        accountScreenViewModel.accountDataViewModel.getAccount(
            needToRefreshAccount = true,
            needToRefreshInfos = true,
            needToRefreshEmailSettings = true,
            hasToCheckLanguage = true
        )
        if (fromViewCreated) {
            setVisibility()
        }
    }

    fun setVisibility() {
        PushSettingsHelper.setPushSettingsView(bind.accountPushSettingsContainer, bind.accountPushSettings)
        setEmailSettingsView()
        // The arrow is visible only when the help-center link has a non-null URL, mirroring the
        // click handler above.
        bind.accountSupportArrow.visibility = FaqLinkDao.get(FaqLink.Companion.FaqLinkId.HELP_CENTER.id)?.url?.let {
            View.VISIBLE
        } ?: run {
            View.GONE
        }
        bind.accountSupportManageSubscription.visibility = FaqLinkDao.get(FaqLink.Companion.FaqLinkId.MY_SUBSCRIPTION.id)?.url?.let {
            View.VISIBLE
        } ?: run {
            View.GONE
        }

        // Deletion is offered only when the application module flag enables it.
        bind.accountSupportAccountDeletion.visibility = if (ApplicationDao.isModuleUserCanDeleteAccountEnable()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setEmailSettingsView() {
        EmailSettingsHelper.setEmailSettingsView(bind.accountEmailSettingsContainer, bind.accountEmailSettings) {
            accountScreenViewModel.accountDataViewModel.emailSettingsDataViewModel.getEmailSettings()
        }
    }

    fun modifyEmail()  {
        val account = AccountDao.get()
        val email = account?.email
        CancelableEditTextDialog(
            context = mActivity,
            titleRes = R.string.account_new_mail_titre,
            messageRes = R.string.account_new_mail_message,
            hintRes = R.string.prompt_email,
            editTextValue = email,
            listener = object : CancelableEditTextDialog.OnActionListener {
                override fun onAcceptResult(result: String) {
                    // Compares against the account captured when the dialog opened; if no account
                    // was stored, this check never triggers and only the format check applies.
                    if (account?.email == result) {
                        displayErrorFromPopup(R.string.account_new_mail_error_same)
                        return
                    }

                    //Test if email is valid
                    VerifyHelper.checkEmail(result)?.let { errorResource ->
                        displayErrorFromPopup(errorResource)
                        return
                    }

                    accountScreenViewModel.accountDataViewModel.editAccount(hashMapOf(
                        "email" to result
                    ), needToDisplaySuccessPopup = false, action = ResultState.Action.EDIT_ACCOUNT)
                }

                override fun onRefuseResult() {}
            }
        )
    }

    fun modifyPassword() {
        val title = getString(R.string.account_password_title)
        val message = getString(R.string.account_new_password_message_new)
        AccountEditPasswordDialog(
            activity = mActivity,
            title = title,
            subTitle = message,
            listener = object : AccountEditPasswordDialog.OnActionListener {
                override fun onResult(oldPassword: String, newPassword: String) {
                    // Only the new password is validated locally; the old one is sent as typed for
                    // the server to verify.
                    VerifyHelper.checkPassword(newPassword)?.let { errorResource ->
                        displayErrorFromPopup(errorResource)
                        return
                    }
                    accountScreenViewModel.accountDataViewModel.editAccount(
                        params = hashMapOf(
                            "password_old" to oldPassword,
                            "password_new" to newPassword
                        ),
                        needToDisplaySuccessPopup = false,
                        action = ResultState.Action.EDIT_ACCOUNT_PASSWORD
                    )
                }
            }
        )
    }

    fun sendDataOnPageQuit() {
        //Send new FCM token to API
        sendNewFCMToken()
        //Send Email settings to API
        sendEmailSettings()
    }

    fun displayErrorFromPopup(@StringRes errorRes: Int) {
        // Runs showErrorFromPopup on the main dispatcher in a new scope, so the dialog callbacks
        // can call this from any thread.
        CoroutineScope(Dispatchers.Main).launch {
            showErrorFromPopup(errorRes)
        }
    }

    fun setDevSettings() {
        bind.activityDevSettings.visibility = View.VISIBLE
        DevSettingsToolsHelper.devVisible = false
    }

    /********************************** SEND METHODS *************************************/

    fun sendNewFCMToken() {
        // A failure to obtain the token is ignored, so nothing is sent in that case.
        NotificationHelper.getFirebaseCloudMessagingToken(
            onSuccess = { token ->
                PushSettingsHelper.throwDeviceBroadcast(
                    pushToken = token,
                    isFromAccount = true
                )
            },
            onFailure = { }
        )
    }

    fun sendEmailSettings() {
        EmailSettingsDao.getAll()?.let { emailSettings ->
            if (emailSettings.none { emailSetting -> emailSetting.isUpdated }) {
                return
            }
            val params: HashMap<String, Int> = hashMapOf()
            // Once anything changed, every setting with an id is sent, not only the changed ones:
            // ids 3 enabled and 7 disabled give settings[3]=1 and settings[7]=0.
            emailSettings.filter { it.id != null }.forEach { emailSetting ->
                params["settings[${emailSetting.id}]"] = if (emailSetting.isEnabled) 1 else 0
            }
            // The updated flags are reset first and the request is sent from the callback, so a
            // later quit does not resend the same state.
            EmailSettingsDao.resetUpdatedFields(emailSettings) {
                accountScreenViewModel.accountDataViewModel.emailSettingsDataViewModel.sendEmailSettings(params)
            }
        }
    }

    /********************************** DIALOG METHODS **********************************************/

    fun accountDeactivationAfterConfirmation(apiCallAfterConfirmation: () -> Unit) {
        // Wraps the sign-out callback in an anonymous DeactivationConfirmation that the dialog
        // calls on confirm.
        val listener = object : DeactivationConfirmation(apiCallAfterConfirmation) { }
        val title = getString(R.string.dialog_account_desactivation)
        CancelableDialog(context = mActivity, listener = listener, title = title)
    }

    fun accountDeletionAfterConfirmation(apiCallAfterConfirmation: (String) -> Unit) {
        // The deletion dialog hands the confirmed password string to the callback, which uses it
        // for the deletion request.
        val listener = object : DeletionConfirmation(apiCallAfterConfirmation) { }
        AccountDeletionDialog(
            context = mActivity,
            listener = listener
        )
    }

}
