/*
 * Wires the home screen's search bar, autopromo banner, recent-visits list, reminder block and
 * lab-article pager to their data, and sends every user action to an OnActionListener. The object
 * keeps no state of its own, so all state lives in the views and adapters it configures. The
 * search bar compares the typed text with a looping hint string, which depends on the user's sex
 * stored in shared preferences. toMagicSearch uses the same hint to pick plain search or magic
 * search. Every bind function except bindSearchBar leaves its views untouched when given null or
 * empty data.
 */
package com.zenneto.ui.adapter.binder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.Reminder
import com.zenneto.data.realmAum.Autopromo
import com.zenneto.data.realmAum.LabArticle
import com.zenneto.databinding.BlocReminderBinding
import com.zenneto.datamvvm.user.User
import com.zenneto.extension.StringExtension
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.ReminderHelper
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.helper.listener.OnActionListener
import com.zenneto.helper.log.tracking.BiHelper
import com.zenneto.helper.preferences.PreferencesAccountHelper
import com.zenneto.pagerindicator.PagerIndicator
import com.zenneto.ui.adapter.recyclerview.Ad_HomeRecentVisits
import com.zenneto.ui.adapter.viewpager.Ad_LabArticleViewpager
import com.zenneto.ui.customView.MagicSearchEditText
import com.zenneto.ui.customView.ViewPagerClickableLooping

object Bind_Home {

    fun bindSearchBar(
        searchQueryText: MagicSearchEditText,
        searchButton: ImageView,
        listener: OnActionListener
    ) {
        searchQueryText.setText(null)
        searchQueryText.animateHomeSearchLoop()
        searchButton.setOnClickListener { toMagicSearch(searchQueryText, listener) }
        // Only IME_ACTION_DONE is consumed by returning true; any other editor action returns
        // false so the default handling still runs.
        searchQueryText.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    toMagicSearch(searchQueryText, listener)
                    true
                }
                else -> false
            }
        }
        searchQueryText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val sharedPreferences = AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE)

                // The hint length is the threshold for the icon. For example, with a 20-character
                // hint, 20 typed characters keep the normal icon and 21 switch to the magic one.
                val homeSearchTextHint = AumApp.getString(
                    if (PreferencesAccountHelper.userSexIsBoy(sharedPreferences)) {
                        R.string.home_search_loop_boy

                    } else {
                        R.string.home_search_loop_girl
                    }
                )
                // Switch to the magic search icon once the user typed past the looping hint
                if (searchQueryText.text.length > homeSearchTextHint.length) {
                    searchButton.setImageDrawable(ContextCompat.getDrawable(AumApp.context, R.drawable.ic_home_search_magic))

                } else {
                    searchButton.setImageDrawable(ContextCompat.getDrawable(AumApp.context, R.drawable.ic_home_search))
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    fun toMagicSearch(text: MagicSearchEditText, listener: OnActionListener) {
        val sharedPreferences = AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE)
        val homeSearchTextHint = AumApp.getString(if (PreferencesAccountHelper.userSexIsBoy(sharedPreferences)) {
            R.string.home_search_loop_boy

        } else {
            R.string.home_search_loop_girl
        })


        // The query is derived from the field text and the same sex-dependent hint that
        // afterTextChanged uses. A null or empty result goes to plain search, and anything else
        // goes to magic search with that text.
        val searchedText = StringExtension.getLastPieceOfSplitString(text.text.toString(), homeSearchTextHint)

        if (searchedText.isNullOrEmpty()) {
            listener.toSearch()

        } else {
            listener.toMagicSearch(searchedText)
        }

        // The keyboard is closed in both branches, after the navigation callback has been called.
        listener.closeKeyboard(text)
    }

    fun bindAutopromo(
        autopromoPicture: ImageView,
        listener: OnActionListener,
        autopromo: Autopromo?,
    ) {
        // A null autopromo leaves the picture and any click listener from an earlier bind
        // unchanged.
        autopromo?.let {
            GlideHelper.glideRectangleH(it.picture, autopromoPicture)
            autopromoPicture.setOnClickListener { listener.toAutopromo(autopromo) }
        }
    }

    fun bindVisitsRecent(
        list: RecyclerView,
        listener: OnActionListener,
        users: List<User>?,
    ) {
        // A null or empty list skips the update, so the adapter keeps whatever it showed before.
        if (!users.isNullOrEmpty()) {
            // The adapter is created only on the first bind and reused afterwards. Later calls
            // only replace its data and pass a callback that scrolls back to position 0.
            if (list.adapter == null) {
                list.adapter = Ad_HomeRecentVisits(listener)
            }

            (list.adapter as? Ad_HomeRecentVisits)?.apply {
                updateData(users) { list.scrollToPosition(0) }
            }
        }
    }

    fun bindReminder(
        bind: BlocReminderBinding,
        listener: OnActionListener,
        reminder: Reminder?,
    ) {
        // With no reminder, nothing is laid out and no click listener is set.
        reminder ?: return

        ReminderHelper.setReminderLayout(bind, reminder)

        bind.container.setOnClickListener {
            when (reminder.type) {

                Reminder.ReminderType.BOOST -> {
                    // The boost request is sent only when blockButton returns true for this key.
                    // The lambda that logs the boost event with the home-reminder origin is handed
                    // to reminderBoost rather than run here.
                    if (ActionLimiterHelper.blockButton("ACTION_BOOST")) {
                        listener.reminderBoost { BiHelper.logBoostEvent(BiHelper.BoostActionOrigin.REMINDER_HOME) }
                    }
                }

                Reminder.ReminderType.PROFILE_COMPLETION -> {
                    listener.toProfileEdit()

                    // The event is logged after navigation to profile edit has been requested.
                    BiHelper.logProfileCompletionEvent(BiHelper.ProfileCompletionReminderActionOrigin.REMINDER_HOME)
                }

                else -> {
                    // Nothing to do
                }

            } }
    }

    fun bindLabArticles(
        viewPager: ViewPagerClickableLooping,
        viewPagerIndicator: PagerIndicator,
        listener: OnActionListener,
        list: List<LabArticle>?,
    ) {
        if (!list.isNullOrEmpty()) {
            // Unlike the recent-visits list, a new adapter is built on every bind with the current
            // list.
            viewPager.adapter = Ad_LabArticleViewpager(list, true)
            // The clicked position is shifted down by one before indexing, so position 1 opens
            // list[0].
            viewPager.setOnItemClickListener { position ->  listener.toLabArticle(list[position -1]) }

            // The dot count comes from the pager's getIndicatorCount rather than from the list
            // size.
            viewPagerIndicator.setupWithViewPager(viewPager, viewPager.getIndicatorCount())
        }
    }

}
