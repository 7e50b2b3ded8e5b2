/*
 * Shows the signed-in user's own profile from the locally stored account, and refreshes it from
 * the API when the cached copy's timer is not valid. init() runs each time the fragment becomes
 * visible. It binds the header, then setProfile() binds the body, and the account callback clears
 * both init flags and calls setProfile() again after a successful download. mHeaderInit and
 * mProfileInit are shared across these paths so that each part is bound once per data load.
 * Ratings are requested separately, and the ratings callback binds them when the request succeeds.
 */
package com.zenneto.ui.fragment.logged.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.airbnb.paris.extensions.style
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.userRating.Rating
import com.zenneto.data.parser.Parser
import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.FProfileBinding
import com.zenneto.datamvvm.user.User
import com.zenneto.datamvvm.util.UtilTimerDao
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.InAppUpdateHelper
import com.zenneto.helper.user.profile.ui.UserProfileCoreHelper
import com.zenneto.helper.user.profile.ui.UserProfileHeaderHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse.AccountCallback
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.CallbackStatus
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.util.ui.UIHashtagsUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileFragment : F_Base() {

    lateinit var bind: FProfileBinding
    private lateinit var mActivity: Ac_Logged
    private var mAccount: Account? = null

    private lateinit var accountCallback: BaseCallback<ApiReturn>
    private lateinit var ratingsCallback: BaseCallback<ApiReturn>

    /**
     * These flags stop the header and body from being rebound each time the fragment is shown.
     * Only a successful account response clears them, which forces a full rebind from the stored
     * account.
     */
    var mHeaderInit = false
    var mProfileInit = false

    //region F_Base

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = FProfileBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is assigned before super.onViewCreated, so any override below that uses mActivity
        // finds it set if it runs during that call.
        mActivity = activity as Ac_Logged
        super.onViewCreated(view, savedInstanceState)

        // A fragment created while hidden skips loading. onHiddenChanged runs init() once the
        // fragment is shown.
        if (isHidden) return

        init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            init()
        }
    }

    override fun initOnClickListeners() {
        bind.profileBtnContact.setOnClickListener { mActivity.toContact() }
        bind.profileBtnCharm.setOnClickListener { mActivity.toUsersList(R.string.title_charms, "userCharms") }
    }

    override fun setToolbar() {
        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null

        setHasOptionsMenu(true)
        setToolbarAnimation(bind.toolbarAnimation.animation)
    }

    override fun initCallbacks() {
        accountCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // setProfile() reads the account from Realm again. Clearing both flags first makes
                // it rebind the header and every body section instead of returning early.
                when (AccountCallback.onResponse(response)) {
                    "callbackSuccess" -> {
                        mHeaderInit = false
                        mProfileInit = false
                        setProfile()
                    }
                    "callbackError" -> APIError.showErrorMessage(response)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        })

        ratingsCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // Only a success result binds the ratings. Other results leave the ratings view as
                // it was.
                if (CallbackStatus.NormalCallback.onResponse(response) == "callbackSuccess") {
                    val ar: ApiReturn? = response.body()
                    val rating: Rating? = Parser.parseRating(ar?.firstItem)
                    UserProfileCoreHelper.setUserRating(bind.profileRatingsContent, rating)
                }
            }

            // Network failures for ratings are ignored with no message, unlike the account
            // request.
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {}
        })
    }

    //endregion

    //region Toolbar

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_edit -> toEdit()
            R.id.menu_settings -> mActivity.toAccount()
        }
        // The superclass result is returned even when this fragment handled the item.
        return super.onOptionsItemSelected(item)
    }

    //endregion

    //region Set UI

    fun init() {
        // The account is read again on every call, so changes stored while the fragment was hidden
        // are picked up.
        mAccount = Account.getAccount()

        InAppUpdateHelper.checkForAppUpdate(mActivity, bind.inappupdateSnackbar)

        if (mAccount?.user?.summary != null &&
                !mHeaderInit) {
            setHeader()
        }

        // There are three cases. If a user is stored and the "Account" timer is valid, the profile
        // is only bound. If a user is stored but the timer is missing or invalid, the cached data
        // is bound at once and a refresh is requested. If no user is stored, the loader is shown
        // until the request returns.
        if (mAccount?.user != null
                && UtilTimerDao.get("Account")?.isTimerValid == true) {
            setProfile()
        } else {
            if (mAccount?.user != null) {
                // first init with update locally, then checking if account already updated
                setProfile()

                ApiCall.getAccount(accountCallback, true, true, true, true)
            } else {
                setLoader(true)
                ApiCall.getAccount(accountCallback, true, true, true, true)
            }
        }
    }

    fun setHeader() {
        val user: User? = mAccount?.user

        // The flag is set before binding, so a later setProfile() call will not run setHeader()
        // again.
        mHeaderInit = true

        // Title and hashtags start hidden here. setProfile() shows them only when the user has
        // content for them.
        setVisibilityHeader()

        // Header bottom
        bind.profilePseudo.text = user?.summary?.pseudo
        bind.blocProfileHeader.profileId.text = AumApp.getString(R.string.profile_id, user?.id)
        bind.blocProfileHeader.profileOnline.visibility = if (user?.summary?.online == true) View.VISIBLE else View.GONE

        UserProfileHeaderHelper.bindPictures(bind.blocProfileHeader, mAccount?.user)
        UserProfileHeaderHelper.initPicturesClickListeners(mActivity, bind.blocProfileHeader, mAccount?.user, null)
    }

    fun setProfile() {
        // This read uses the activity's Realm instance, not Account.getAccount(). If no user is
        // stored, it returns early and the loader stays as it was.
        mAccount = mActivity.realm.where(Account::class.java).findFirst()
        val user: User = mAccount?.user ?: return

        setLoader(false)

        if (!mHeaderInit) setHeader()

        // The contact button style is applied before the mProfileInit check, so a preference
        // change is reflected every time this runs.
        bind.profileBtnContact.style(when {
            sharedPref.getBoolean("Pref_Account_NewContactCreation", false) -> R.style.ButtonAction_Pink
            else -> R.style.ButtonAction_Gray
        })

        if (mProfileInit) return
        mProfileInit = true

        // Header bottom
        bind.profileDetailsPseudo.text = user.summary?.pseudo
        UserProfileHeaderHelper.bindAgeAndCity(bind.profileAgeCity, user)
        // Pictures are bound again here even when setHeader() already bound them.
        UserProfileHeaderHelper.bindPictures(bind.blocProfileHeader, mAccount?.user)

        // Title
        if (!user.summary?.title.isNullOrEmpty()) {
            bind.profileTitle.text = AumApp.getString(R.string.profile_title, user.summary?.title.toString())
            bind.profileTitle.visibility = View.VISIBLE
        } else {
            bind.profileTitle.visibility = View.GONE
        }

        // Hashtags
        if (ApplicationModuleHelper.isModuleHashtagsEnable() && !user.summary?.hashtags.isNullOrEmpty()) {
            bind.profileHashtags.visibility = View.VISIBLE
            // Old hashtag views are cleared before adding new ones, so a rebind after a refresh
            // does not duplicate them.
            bind.profileHashtags.removeAllViews()
            UIHashtagsUtils.setHashtagsView(mActivity, user.summary?.hashtags, bind.profileHashtags, false, true)
        } else {
            bind.profileHashtags.visibility = View.GONE
        }

        // Sections
        user.profile?.also {
            // Sections are bound only when the user has a profile object. Otherwise the container
            // keeps whatever it held.
            UserProfileCoreHelper.bindSections(mActivity, bind.profileSectionsContent, user, null, true)
        }

        // Ratings
        setProfileRatings()

        // Instagram pictures
        UserProfileCoreHelper.setInstagramGallery(mActivity, bind.profileInstagramPictures, user)
    }

    fun setProfileRatings() {
        // Ratings are requested only when the rating-stats module is enabled and the account's sex
        // equals 0. In every other case the ratings view is left untouched.
        if (ApplicationModuleHelper.isModuleUserRatingStatsEnable() && mAccount?.sex == 0) {
            ApiCall.getRatings(mAccount?.id, ratingsCallback)
        }
    }

    fun setVisibilityHeader() {
        bind.profileTitle.visibility = View.GONE
        bind.profileHashtags.visibility = View.GONE
    }

    fun setLoader(visible: Boolean) {
        // The loader and the profile content are never visible together.
        bind.loader.visibility = if (visible) View.VISIBLE else View.GONE
        bind.profileContent.visibility = if (visible) View.GONE else View.VISIBLE
    }

    //endregion

    //region Navigation

    fun toEdit() = mActivity.toProfileEdit()

    fun toTop() {
        // Long distances jump straight to the top, and shorter ones animate. For example, scrollY
        // 15000 calls scrollTo, while 800 calls smoothScrollTo.
        if (bind.scrollview.scrollY > 10000) bind.scrollview.scrollTo(0, 0)
        else bind.scrollview.smoothScrollTo(0, 0)
    }

    //endregion

    fun isBindInitialized(): Boolean = ::bind.isInitialized
}
