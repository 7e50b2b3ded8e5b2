/*
 * Shows the contact list from a UserListViewModel shared with the host activity. init registers
 * the apiResult and events observers once. initOnVisible runs each time the fragment becomes
 * visible: it sizes the two mode buttons, wires the all/online switch and clears a
 * shared-preference flag. apiResult status decides whether the list, the loader or the error
 * container is shown. The search text and the online switch both feed getContactLocal, and error
 * views call back through onError to retry or open search.
 */
package com.zenneto.uimvvm.contact

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.Result
import com.zenneto.data.model.Result.Status.EMPTY
import com.zenneto.data.model.Result.Status.ERROR
import com.zenneto.data.model.Result.Status.LOADING
import com.zenneto.data.model.Result.Status.NEED_SUB
import com.zenneto.data.model.Result.Status.SUCCESS
import com.zenneto.databinding.ContactFragmentBinding
import com.zenneto.datamvvm.user.User
import com.zenneto.datamvvm.userlist.UserListDao
import com.zenneto.extension.StringExtension.getStringWithoutAccent
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.uimvvm.user.UserListViewModel
import com.zenneto.util.Utils
import com.zenneto.util.event.Events
import dagger.hilt.android.AndroidEntryPoint

/**
 * Displays the user's contacts, with a switch between all and online contacts
 * and a search by pseudo.
 */

@AndroidEntryPoint
class ContactFragment : Hilt_ContactFragment(), ErrorHelper.OnErrorActionListener {

    /**
     * Assigned in onCreateView; any access before that throws because it is lateinit.
     */
    private lateinit var bind: ContactFragmentBinding

    private lateinit var mActivity: Ac_Logged

    /**
     * activityViewModels scopes the model to the activity, so its data outlives this fragment's
     * view.
     */
    private val viewModel: UserListViewModel by activityViewModels()

    private var mSearchItem: MenuItem? = null
    /**
     * Set from posted runnables; the button widths are matched only after both buttons have run
     * their runnable.
     */
    private var mOnlineSwitchContactInit: Boolean = false
    private var mOnlineSwitchOnlineInit: Boolean = false

    /**
     * Kept so a switch change reuses the current search; null when the query is shorter than two
     * characters.
     */
    private var mPseudoFilter: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.bind = ContactFragmentBinding.inflate(inflater, container, false)
        bind.lifecycleOwner = this
        bind.userListViewModel = viewModel

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cast before init, because the observers use the activity as their lifecycle owner.
        mActivity = activity as Ac_Logged

        super.onViewCreated(view, savedInstanceState)

        init()

        // A hidden fragment skips visible setup here; onHiddenChanged runs it later, when the
        // fragment is shown.
        if (!isHidden) {
            initOnVisible()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        //Init on screen visible
        if (!hidden) {
            initOnVisible()
            // Shown fragments request contacts with false, while the retry error action passes
            // true.
            viewModel.getContact(false)
        }
    }

    override fun setToolbar() {
        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null
        bind.toolbar.navigationIcon = Utils.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }

        setHasOptionsMenu(true);
        super.setToolbarAnimation(bind.toolbarAnimation.animation)
    }

    /**
     * Gives both mode buttons ([bind.contactAll] and [bind.contactOnline]) the width of the wider one.
     */
    private fun setSwitchWidth() {
        // Example: contactAll 120px and contactOnline 150px gives contactAll 150px; equal widths
        // leave both unchanged.
        if (bind.contactAll.width < bind.contactOnline.width) {
            bind.contactAll.width = bind.contactOnline.width
        } else {
            bind.contactOnline.width = bind.contactAll.width
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_contact, menu)

        mSearchItem = menu.findItem(R.id.menu_search)
        val searchView = mSearchItem?.actionView as SearchView

        //View style
        searchView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        searchView.queryHint = getString(R.string.contacts_search_hint)
        searchView.findViewById<View>(R.id.search_plate).background = null

        //View events
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                //Filter the local contacts by pseudo
                mPseudoFilter = if (newText.length >= 2) {
                    newText.getStringWithoutAccent()
                } else {
                    null
                }
                viewModel.getContactLocal(mPseudoFilter, bind.contactOnline.isChecked)
                return false
            }
        })
    }

    /**
     * Init methods.
     */
    private fun init() {
        //Observables
        with(viewModel) {
            apiResult.observe(mActivity) { result ->
                when (result.status) {
                    SUCCESS -> {
                        // Null data or an empty list falls through to the no-contact error view.
                        val response = result.data as UserListDao.UserViewModelResponse?
                        if (!response?.list.isNullOrEmpty()) {
                            setList()
                        } else {
                            setError(true)
                        }
                    }
                    LOADING -> setLoader(true)
                    // NEED_SUB shares the ERROR path and shows the result's error message.
                    NEED_SUB,
                    ERROR -> setError(false, result.errorMessage)
                    EMPTY -> setError(true)
                    else -> {
                    }
                }
            }

            // The handler runs only when getContentIfNotHandled returns a non-null action.
            events.observe(mActivity) { event ->
                event.getContentIfNotHandled()?.let { action -> handleAction(action) }
            }
        }
    }

    private fun initOnVisible() {
        //This listener is used to set listener and init switch button width.
        //Set width according to biggest TextView
        //There is the same width for both switch.
        bind.contactAll.post {
            mOnlineSwitchContactInit = true
            if (mOnlineSwitchOnlineInit) {
                setSwitchWidth()
            }
        }
        bind.contactOnline.post {
            mOnlineSwitchOnlineInit = true
            if (mOnlineSwitchContactInit) {
                setSwitchWidth()
            }
        }

        //Set listener on change mode (contact/online)
        bind.contactOnlineSwitch.setOnCheckedChangeListener { _, checkedId ->
            if ((bind.list.adapter?.itemCount ?: 0) > 0) {
                viewModel.getContactLocal(mPseudoFilter, bind.contactOnline.isChecked)
            } else {
                //Do not set change mode for nothing
                bind.contactAll.isChecked = true
            }
        }

        // Each time the fragment is shown, the mode resets to all contacts; the listener above is
        // already set, so this can trigger a local reload.
        bind.contactAll.isChecked = true

        // Clears this flag whenever the contact screen becomes visible.
        getSharedPref().edit().putBoolean("Pref_Account_NewContactCreation", false).apply()
    }

    private fun setList() {
        setVisibility(true)
        mSearchItem?.isVisible = true
    }

    /**
     * true shows the list and hides the error container, false does the reverse; both hide the
     * loader.
     */
    private fun setVisibility(on: Boolean) {
        bind.errorContainer.visibility = if (on) View.GONE else View.VISIBLE
        bind.list.visibility = if (on) View.VISIBLE else View.GONE
        bind.list.setIndexBarVisibility(on)
        setLoader(false)
    }

    private fun handleAction(action: Events) {
        when (action) {
            is Events.ClickOnPicture -> toProfile(action.user)
            is Events.ClickOnUser -> toProfile(action.user)

            is Events.ToTop -> bind.list.scrollToPosition(0)
        }
    }

    private fun toProfile(user: User?) {
        mActivity.toProfileOther(user, "contacts")
    }

    private fun setLoader(on: Boolean) {
        bind.loader.visibility = if (on) View.VISIBLE else View.GONE
    }

    private fun setError(noContact: Boolean, errorMessage: String? = null) {
        // When items are already shown and a message exists, only a notification appears and the
        // list stays visible.
        if ((bind.list.adapter?.itemCount ?: 0) > 0 && errorMessage != null) {
            NotificationHelper.displayNotification(errorMessage)
        } else {
            setVisibility(false)

            bind.errorContainer.removeAllViews()
            // Cleared first, because only the no-contact branch sets a background.
            bind.errorContainer.setBackgroundResource(0)
            if (noContact) {
                bind.errorContainer.addView(ErrorHelper.getErrorView(null, R.string.no_contacts, "errorTypeSearch", this))
                bind.errorContainer.setBackgroundResource(R.drawable.bg_error_empty)
            } else {
                // Falls back to the generic error string when no message came with the result.
                bind.errorContainer.addView(ErrorHelper.getErrorView(errorMessage ?: AumApp.getString(R.string.error), null, "errorTypeRetry", this))
            }
        }
    }

    /**
     * The type strings match the tags given to getErrorView in setError.
     */
    override fun onError(type: String) {
        when (type) {
            "errorTypeRetry" -> viewModel.getContact(true)
            "errorTypeSearch" -> mActivity.toSearch()
        }
    }
}
