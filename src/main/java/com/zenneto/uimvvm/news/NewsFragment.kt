/*
 * Shows the news feed and reacts to a shared NewsListViewModel. The view model's apiResult drives
 * which view is shown: a full loader, a load-more loader, the list, or an error container. Its
 * events drive navigation through the host Ac_Logged activity. init() must run after mActivity is
 * set, because the observers are bound to that activity. Pull-to-refresh and the retry error view
 * both reload with getNews(true), while becoming visible again reloads with getNews(false).
 */
package com.zenneto.uimvvm.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.Reminder
import com.zenneto.data.model.Result.Status
import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.NewsFragmentBinding
import com.zenneto.datamvvm.news.News
import com.zenneto.datamvvm.news.News.Type.*
import com.zenneto.datamvvm.news.NewsDao
import com.zenneto.datamvvm.user.User
import com.zenneto.datamvvm.util.UtilNotificationDao
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.ReminderHelper
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.log.tracking.BiHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.util.event.Events
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment that owns the news view binding, and receives callbacks from the error views it creates
 * through onError.
 */
@AndroidEntryPoint
class NewsFragment : Hilt_NewsFragment(), ErrorHelper.OnErrorActionListener {

    lateinit var mActivity: Ac_Logged
    /**
     * Scoped to the activity, so other fragments of the same activity get this same view model
     * instance.
     */
    val viewModel by activityViewModels<NewsListViewModel>()
    lateinit var bind: NewsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = NewsFragmentBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        bind.lifecycleOwner = this
        bind.newsListViewModel = this.viewModel
        return bind.root
    }

    /**
     * Override methods from Fragment class: onViewCreated, onHiddenChanged
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before init(), whose observers use mActivity as their lifecycle owner.
        mActivity = activity as Ac_Logged
        super.onViewCreated(view, savedInstanceState)
        init()
        // A fragment created hidden gets its refresh listener later, from onHiddenChanged.
        if (!isHidden) initOnVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initOnVisible()
            viewModel.getNews(false)
        }
    }

    override fun setToolbar() {
        super.setToolbarAnimation(bind.toolbarAnimation.animation)
    }

    /**
     * initialisation
     */
    fun init() {
        viewModel.apiResult.observe(mActivity) {
            when (it.status) {
                Status.SUCCESS -> {
                    // A success with a null or empty list shows the empty-state view, not the
                    // list.
                    val data = it.data as NewsDao.NewsViewModelResponse?
                    if (data?.list.isNullOrEmpty()) setError(true) else setList()
                }
                Status.LOADING -> setLoader(true)
                Status.LOADING_MORE -> setLoaderMore(true)
                // NEED_SUB and ERROR both show the retry-style error, with the message when there
                // is one.
                Status.NEED_SUB, Status.ERROR -> setError(false, it.errorMessage)
                Status.EMPTY -> setError(true)
                else -> {}
            }
        }
        viewModel.events.observe(mActivity) {
            // A null content makes the observer return without acting.
            val action = it.contentIfNotHandled as Events? ?: return@observe
            handleAction(action)
        }
    }

    // Pull to refresh reloads the news
    fun initOnVisible() {
        bind.pullToRefresh.setOnRefreshListener { viewModel.getNews(true) }
    }

    fun setList() {
        setVisibility(true)
        bind.list.scrollOnLoadMore()
        // The reminder is refreshed only after a non-empty list has loaded.
        setReminder(ReminderHelper.neededReminder)
    }

    /**
     * setter
     */
    fun setVisibility(hasList: Boolean) {
        // Loaders are cleared first, so that the list or error view never shows together with a
        // spinner.
        stopLoaders()
        bind.pullToRefresh.visibility = if (hasList) View.VISIBLE else View.GONE
        bind.errorContainer.visibility = if (hasList) View.GONE else View.VISIBLE
    }

    /**
     * action when click on user, or charm, mail, auth
     */
    fun handleAction(event: Events) {
        when (event) {
            is Events.ToTop -> bind.list.scrollToPosition(0)
            is Events.ClickOnNews -> clickOnNews(event.news)
            is Events.ClickOnPicture -> toProfile(event.user)
            else -> {}
        }
    }

    /**
     * manage the action of the news
     */
    fun clickOnNews(n: News) {
        when (n.type) {
            CHARM_RECEIVED -> {
                // If there are pending charms (for example counterCharms = 3), the charm carousel
                // opens. When the counter is 0 or the notification data is null, the sender's
                // profile opens instead.
                if ((UtilNotificationDao.get()?.counterCharms ?: 0) > 0) mActivity.toCharmCarousel()
                else toProfile(n.from)
            }
            CHARM_ACCEPTED, BASKET, MAIL_RECEIVED, AUTHORIZATION_RECEIVED -> {
                mActivity.toThread(n.from?.id)
            }
            PICTURE_ADDED, COVER_UPDATED -> {
                // The picture URL with "/full" appended is passed as the photoId of the profile to
                // open.
                toProfile(n.from, "${n.pictureUrl}/full")
            }
            VISIT_RECEIVED -> {
                toProfile(n.from)
            }
            SMARTPHOTO -> {
                mActivity.toPicturesEdit()
            }
            SURVEY_REQUEST -> {
                mActivity.toMatchingSurvey(Account.account?.id)
            }
            SURVEY_FINISHED_BY_OTHER -> {
                when {
                    // A completed survey opens the other user's profile; otherwise the survey with
                    // that user's id is reopened.
                    n.isSurveyCompleted -> toProfile(n.from)
                    else -> mActivity.toMatchingSurvey(n.from?.id)
                }
            }
            else -> toProfile(n.from)
        }
    }

    fun toProfile(user: User?, photoId: String? = null) {
        // Compares ids, so a null user while no account is loaded also counts as the own profile.
        val isMine = user?.id == Account.account?.id
        if (isMine) mActivity.toProfile()
        else mActivity.toProfileOther(user, "news", photoId)
    }

    /**
     * Loading management
     */
    fun setLoader(l: Boolean) {
        bind.loader.visibility = if (l) View.VISIBLE else View.GONE
        // The full loader and the pull-to-refresh list are never visible at the same time.
        bind.pullToRefresh.visibility = if (l) View.GONE else View.VISIBLE
    }

    fun setLoaderMore(l: Boolean) {
        bind.loaderMore.visibility = if (l) View.VISIBLE else View.GONE
        // The list is told about load-more only when the loader is shown.
        if (l) bind.list.setLoadMore()
    }

    fun stopLoaders() {
        setLoader(false)
        setLoaderMore(false)
        // Also ends the swipe-refresh spinner started by the user.
        bind.pullToRefresh.isRefreshing = false
    }

    /**
     * Error management
     */
    fun setError(isEmptyType: Boolean = false, message: String? = null) {
        stopLoaders()
        // Elvis binds tighter than >, so this reads (itemCount ?: 0) > 0. If items are already
        // shown and there is a message, only a notification is displayed and the list stays.
        if (bind.list.adapter?.itemCount ?: 0 > 0 && message != null) {
            // If there are already elements in the list, only notify the error
            NotificationHelper.displayNotification(message)
        } else {
            // Remove previous error view
            setVisibility(false)
            bind.errorContainer.removeAllViews()
            // The background is cleared so that only the empty-type view keeps bg_error_empty.
            bind.errorContainer.setBackgroundResource(0)

            if (isEmptyType) {
                // The "errorTypeSearch" tag comes back through onError and leads to the search
                // screen.
                bind.errorContainer.addView(
                    ErrorHelper.getErrorView(null, R.string.no_news, "errorTypeSearch", this)
                )
                bind.errorContainer.setBackgroundResource(R.drawable.bg_error_empty)
            } else {
                bind.errorContainer.addView(
                    ErrorHelper.getErrorView(message ?: AumApp.getString(R.string.error), null, "errorTypeRetry", this)
                )
            }
        }
    }

    /**
     * Reminder for boost or profile completion
     */
    fun setReminder(reminder: Reminder?) {
        with(bind.reminder.container) {
            if (reminder != null) {
                ReminderHelper.setReminderLayout(bind.reminder, reminder)
                bind.reminder.container.setOnClickListener {
                    when (reminder.type) {
                        Reminder.ReminderType.BOOST -> {
                            // The boost flow starts only when blockButton("ACTION_BOOST") returns
                            // true.
                            if (ActionLimiterHelper.blockButton("ACTION_BOOST")) {
                                mActivity.reminderBoost {
                                    BiHelper.logBoostEvent(BiHelper.BoostActionOrigin.REMINDER_NEWS)
                                    // The reminder is hidden once the boost callback has run.
                                    bind.reminder.container.visibility = View.GONE
                                }
                            }
                        }
                        Reminder.ReminderType.PROFILE_COMPLETION -> {
                            mActivity.toProfileEdit()
                            BiHelper.logProfileCompletionEvent(BiHelper.ProfileCompletionReminderActionOrigin.REMINDER_NEWS)
                        }
                        else -> {}
                    }
                }
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun onError(type: String) {
        // The tags match those passed to ErrorHelper.getErrorView in setError.
        if (type == "errorTypeRetry") viewModel.getNews(true)
        else if (type == "errorTypeSearch") mActivity.toSearch()
    }

    fun toTop() {
        // Past 10000 pixels of scroll offset the list jumps straight to the top; for example, an
        // offset of 800 smooth-scrolls instead.
        if (bind.list.computeVerticalScrollOffset() > 10000) bind.list.scrollToPosition(0)
        else bind.list.smoothScrollToPosition(0)
    }
}
