/*
 * Shows and refreshes the user's own profile. Both view models are scoped to the activity, so they
 * outlive this fragment's view and are shared with other fragments of the same activity. initUi
 * triggers the account load. Each account emission rebuilds the hashtags, sections and ratings in
 * setProfile. The result state toggles the loader and reports errors. Events from the screen model
 * and from the account's user model both go to handleAction, which opens a field editor, the
 * picture editing or the gallery.
 */
package com.zenneto.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels

import com.adopteunmec.androidmx.R
import com.zenneto.data.ResultState
import com.zenneto.data.account.Account
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.config.profileField.ConfigProfileField
import com.zenneto.databinding.ProfileFragmentBinding
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.InAppUpdateHelper
import com.zenneto.helper.user.profile.ChipsHelper
import com.zenneto.helper.user.profile.UserProfileRatingHelper
import com.zenneto.helper.user.profile.UserProfileViewHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.GlobalViewModel
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.profile.edit.ProfileEditBSD
import com.zenneto.util.event.Events

/**
 * Own profile (profile tab): the header with the pictures, the contact and charms buttons, the
 * profile sections (each field opens its editor) and the ratings.
 */
class ProfileFragment : BaseFragment() {

    lateinit var bind: ProfileFragmentBinding

    private lateinit var mActivity: LoggedActivity

    private val profileScreenViewModel: ProfileScreenViewModel by activityViewModels()

    private val globalViewModel: GlobalViewModel by activityViewModels()

    override fun setLayoutConfiguration() = setLayoutConfiguration(null, true, true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = ProfileFragmentBinding.inflate(inflater, container, false)
        // Lets the layout's binding expressions observe LiveData for as long as the view lives.
        bind.lifecycleOwner = viewLifecycleOwner
        bind.setProfileScreenViewModel(profileScreenViewModel)
        bind.setGlobalViewModel(globalViewModel)
        // The header binds to the user model nested in the account model, not to the screen model.
        bind.blocProfileHeader.setUserViewModel(profileScreenViewModel.accountDataViewModel.userViewModel)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as LoggedActivity
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setToolbar() {
        super.setToolbar()

        bind.toolbar.title = null
        // Clearing first keeps repeated setToolbar calls from adding the profile menu items twice.
        bind.toolbar.menu.clear()
        bind.toolbar.inflateMenu(R.menu.menu_profile)
        bind.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_edit -> {
                    showFirstEmptyField()
                    true
                }
                R.id.menu_settings -> {
                    mActivity.toAccount()
                    true
                }
                else -> false
            }
        }
    }

    override fun initObservers() {
        super.initObservers()

        val accountDataViewModel = profileScreenViewModel.accountDataViewModel

        // A null account or an account without a user changes nothing, so the loader keeps
        // whatever the result state last set.
        accountDataViewModel.data.observe(viewLifecycleOwner) { account -> setProfile(account) }

        profileScreenViewModel.resultState.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                // The loader covers the content only when no account is held yet. A refresh over a
                // shown account, for example one reloaded when the tab is shown again, keeps the
                // profile visible.
                ResultState.Status.LOADING -> setLoader(accountDataViewModel.data.value == null)
                ResultState.Status.ERROR,
                ResultState.Status.FAILURE -> {
                    setLoader(false)
                    // With a null message the loader is hidden and no notification appears.
                    result.errorMessage?.let { NotificationHelper.displayNotification(it) }
                }
                else -> setLoader(false)
            }
        }

        profileScreenViewModel.events.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { handleAction(it) }
        }

        // The user model posts its own events, so this second observer is needed for its clicks to
        // reach handleAction.
        accountDataViewModel.userViewModel.events.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { handleAction(it) }
        }
    }

    override fun initUi(isFirstLaunch: Boolean) {
        super.initUi(isFirstLaunch)
        // Runs on every initUi, not only on first launch, so the update check and the account
        // request repeat each time.
        initOnVisible()
    }

    /**
     * Shows the stored account at once and refreshes it when its timer ran out.
     */
    fun initOnVisible() {
        InAppUpdateHelper.checkAppUpdate(mActivity, bind.inappupdateSnackbar)

        profileScreenViewModel.accountDataViewModel.getAccount(
            isRequired = false,
            loadLikes = true,
            loadDiscovers = true,
            loadAllMedias = true,
            isCurrent = true,
            action = ResultState.Action.GET_ACCOUNT_TRIGGER
        )
    }

    private fun setProfile(account: Account?) {
        val user = account?.user ?: return

        // Hides the loader as soon as a user arrives, even when the result state still reports
        // loading.
        setLoader(false)

        ChipsHelper.setHashtags(user, bind.blocProfileHeader.profileHashtags, true)
        // The sections are rebuilt from the user on every emission, so edits made in the sheets
        // show up once the account is updated.
        UserProfileViewHelper.constructProfileSections(
            mActivity, bind.profileSectionsContent, user,
            profileScreenViewModel = profileScreenViewModel,
            userViewModel = profileScreenViewModel.accountDataViewModel.userViewModel
        )

        // Ratings are shown to boy accounts only, when the stats module is on.
        if (ApplicationDao.isModuleUserRatingStatsEnable() && account.sex == 0) {
            bind.profileRatingsContent.visibility = View.VISIBLE
            UserProfileRatingHelper.setUserRating(bind.profileRatingsContent, user.rating)
        } else {
            bind.profileRatingsContent.visibility = View.GONE
        }
    }

    private fun setLoader(visible: Boolean) {
        // The loader and the content are never visible together.
        bind.loader.visibility = if (visible) View.VISIBLE else View.GONE
        bind.profileContent.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun handleAction(event: Events) {
        // Read when the event arrives and possibly null. Only the gallery branch uses it.
        val user = profileScreenViewModel.accountDataViewModel.data.value?.user

        when (event) {
            // The sheet walks the section as the editors list it (config_profile_edit: the address
            // among the fields of the section that shows the city), or as shown when none lists it.
            is Events.ClickOnEditProfile -> ProfileEditBSD(mActivity, ConfigProfileField.editConfigList
                ?.firstOrNull { it.id == event.configProfileField.id } ?: event.configProfileField, null)
            is Events.ClickOnEditPicture -> mActivity.toPicturesEdit()
            is Events.ClickOnGallery -> {
                // Without pictures, the gallery is the picture editing.
                if (user?.hasPicture() == true) {
                    // The broadcast passes the pager's current page and the user id as a string,
                    // so the gallery can open on the picture being shown.
                    BroadcastHelper.throwBroadcast("TO_PICTURE_GALLERY", hashMapOf(Pair("PICTURES_POS", bind.blocProfileHeader.profilePagerPictures.currentItem), Pair("ID", "${user.id}")))
                } else {
                    mActivity.toPicturesEdit()
                }
            }
            is Events.ClickOnPreviousPicture -> bind.blocProfileHeader.profilePagerPictures.moveAlphaToNextPicture(false)
            is Events.ClickOnNextPicture -> bind.blocProfileHeader.profilePagerPictures.moveAlphaToNextPicture(true)
            else -> Unit
        }
    }

    /**
     * Opens the editor on the first field of the profile still empty; with none, on the first
     * section.
     */
    fun showFirstEmptyField() {
        // Takes the first entry of the first unedited section: its key is the section to edit and
        // its value is the field id to start on.
        val firstUnedited = ConfigProfileField.getFirstUneditedSection()?.entries?.firstOrNull()
        // With no unedited section, the first configured section opens on its first page. With no
        // edit list at all, nothing opens.
        val section = firstUnedited?.key ?: ConfigProfileField.editConfigList?.firstOrNull() ?: return

        // Building the sheet shows it, so the instance needs no reference.
        ProfileEditBSD(mActivity, section, firstUnedited?.value)
    }

    fun setCurrentItemOnViewPager(position: Int) {
        bind.blocProfileHeader.profilePagerPictures.currentItem = position
    }

    fun toTop() {
        // Far down the view jumps straight to the top; shorter distances are animated.
        if (bind.scrollview.scrollY > 10000) bind.scrollview.scrollTo(0, 0)
        else bind.scrollview.smoothScrollTo(0, 0)
    }
}
