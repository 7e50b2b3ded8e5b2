/*
 * Hosts the contact list. It inflates its data-bound layout, sets up a toolbar with a search
 * field, wires the all/online switch and puts the Compose ContactListScreen into its view. The
 * search text and the switch write the filter fields of the activity-scoped ContactListViewModel
 * and ask it to filter again through getContactsLocal. initUi resets the online filter and fetches
 * through getContacts. Taps on users come back as events and open the other user's profile, and
 * actions from the screen's error view come to onError.
 */
package com.zenneto.ui.contacts

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.ContactListFragmentBinding
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.compose.theme.AppTheme
import com.zenneto.util.event.Events

/**
 * Contacts of the account, all or online only, searchable by pseudo.
 */
class ContactListFragment : BaseFragment(), ErrorHelper.OnErrorActionListener {

    private lateinit var bind: ContactListFragmentBinding

    /**
     * Set in onViewCreated before the base class setup runs. The toolbar and the event handlers
     * read it.
     */
    private lateinit var mActivity: LoggedActivity

    /**
     * Shared with the activity, so the contacts survive the fragment being hidden.
     */
    private val contactListViewModel: ContactListViewModel by activityViewModels()

    override fun setLayoutConfiguration() = setLayoutConfiguration(null, true, true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = ContactListFragmentBinding.inflate(inflater, container, false)
        // Lets the layout's data bindings observe LiveData with the view's lifecycle.
        bind.lifecycleOwner = viewLifecycleOwner
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super so it is ready for whatever the base class runs from there. The
        // cast throws outside a LoggedActivity.
        mActivity = activity as LoggedActivity
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setToolbar() {
        super.setToolbar()

        bind.toolbar.title = null
        bind.toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressedDispatcher.onBackPressed() }

        // Cleared first so that setting up the toolbar again does not add the menu items twice.
        bind.toolbar.menu.clear()
        bind.toolbar.inflateMenu(R.menu.menu_contact)
        (bind.toolbar.menu.findItem(R.id.menu_search)?.actionView as? SearchView)?.apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            queryHint = AumApp.getString(R.string.contacts_search_hint)
            // Removes the underline plate behind the search text.
            findViewById<View>(R.id.search_plate)?.background = null

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returns false so submit keeps the SearchView's default handling, because
                // filtering already happens on every change.
                override fun onQueryTextSubmit(query: String): Boolean = false

                override fun onQueryTextChange(query: String): Boolean {
                    // The search starts at two characters.
                    contactListViewModel.pseudoFilter = if (query.length >= 2) query else null
                    contactListViewModel.getContactsLocal()
                    return false
                }
            })
        }
    }

    override fun initOnClickListeners() {
        // The callback's arguments are ignored; the choice is read from the contactOnline button.
        bind.contactOnlineSwitch.setOnCheckedChangeListener { _, _ ->
            // Only a change of choice filters the list again.
            if (bind.contactOnline.isChecked != contactListViewModel.onlineOnly) {
                contactListViewModel.onlineOnly = bind.contactOnline.isChecked
                contactListViewModel.getContactsLocal()
            }
        }
    }

    override fun initObservers() {
        super.initObservers()

        // Only events that contentIfNotHandled still returns are handled.
        contactListViewModel.events.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { handleAction(it) }
        }
    }

    override fun initUi(isFirstLaunch: Boolean) {
        super.initUi(isFirstLaunch)

        // Content is set only once per view, so calling initUi again on the same view keeps the
        // running composition.
        if (!bind.contactCompose.hasComposition) {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view.
            bind.contactCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            bind.contactCompose.setContent {
                AppTheme {
                    // Actions taken in the screen's error view come back to onError below.
                    ContactListScreen(contactListViewModel) { onError(it) }
                }
            }
        }

        // The list opens on all the contacts.
        contactListViewModel.onlineOnly = false
        // Checking the all button fires the switch listener, which sees onlineOnly already false
        // and does nothing more.
        bind.contactAll.isChecked = true
        // Fetches on every initUi, whatever the shared viewmodel already holds.
        contactListViewModel.getContacts()

        // The new contact highlight of the profile button is seen.
        SharedPreferencesHelper.get().edit().putBoolean("Pref_Account_NewContactCreation", false).apply()
    }

    private fun handleAction(event: Events) {
        // A tap on the row and a tap on the picture both open the profile, with "contacts" as the
        // origin.
        when (event) {
            is Events.ClickOnUser -> mActivity.toProfileOther(event.user, "contacts")
            is Events.ClickOnPicture -> mActivity.toProfileOther(event.user, "contacts")
            else -> Unit
        }
    }

    override fun onError(errorType: ErrorHelper.ErrorType) {
        when (errorType) {
            // Both retry kinds fetch again. ERROR_TYPE_SEARCH, which the screen uses for an empty
            // list, sends the user home.
            ErrorHelper.ErrorType.ERROR_TYPE_RETRY,
            ErrorHelper.ErrorType.ERROR_TYPE_RETRY_PAYMENT -> contactListViewModel.getContacts()
            ErrorHelper.ErrorType.ERROR_TYPE_SEARCH -> mActivity.toHome()
            else -> Unit
        }
    }
}
