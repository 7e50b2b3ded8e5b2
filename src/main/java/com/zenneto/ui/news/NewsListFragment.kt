/*
 * Hosts the news list: a Compose view inside a view-binding layout renders NewsListScreen from an
 * activity-scoped NewsListViewModel. The fragment turns the view model's one-shot events into
 * navigation on the LoggedActivity, and its errors into notifications or retries. A failed result
 * raises a notification only when the screen's own state isn't already an error state. Refreshing
 * happens in initUi when it is not driven by view creation.
 */
package com.zenneto.ui.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.zenneto.data.ResultState
import com.zenneto.data.account.AccountDao
import com.zenneto.data.news.News
import com.zenneto.data.reminder.Reminder
import com.zenneto.data.user.User
import com.zenneto.data.util.metaNotification.MetaNotificationDao
import com.zenneto.databinding.NewsFragmentBinding
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.user.profile.staticfield.MatchingSurveyHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.compose.UiStateExtension.isErrorType
import com.zenneto.ui.compose.theme.AppTheme
import com.zenneto.util.event.Events
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class NewsListFragment : Hilt_NewsListFragment(), ErrorHelper.OnErrorActionListener {

    /**
     * Scoped to the activity, so list state outlives this fragment's view and is shared with other
     * fragments of that activity.
     */
    val newsListViewModel: NewsListViewModel by activityViewModels()
    private lateinit var bind: NewsFragmentBinding
    private lateinit var mActivity: LoggedActivity

    override fun setLayoutConfiguration() {
        setLayoutConfiguration(null, true, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = NewsFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so it is ready for any setup run there; a host that
        // isn't a LoggedActivity makes this cast throw.
        mActivity = activity as LoggedActivity
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initObservers() {
        super.initObservers()

        this.newsListViewModel.resultState.observe(viewLifecycleOwner) {
            when (it.status) {
                ResultState.Status.ERROR -> {
                    // Avoids a second error report when the Compose screen already shows an error
                    // state.
                    if (!newsListViewModel.newsListState.value.uiState.isErrorType()) {
                        NotificationHelper.displayNotification(it.errorMessage)
                    }
                }
                else -> Unit
            }
        }

        this.newsListViewModel.events.observe(viewLifecycleOwner) { newsEvent ->
            val event = newsEvent.contentIfNotHandled
            event?.let{ handleAction(it) }
        }
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)

        // Guards against replacing the content each time initUi runs again on the same view.
        if (!bind.newsCompose.hasComposition) {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // it to the fragment's view and not the fragment.
            bind.newsCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            bind.newsCompose.setContent {
                AppTheme {
                    NewsListScreen(
                        newsListViewModel = newsListViewModel,
                        onError = { onError(it) })
                }
            }
        }

        // Outside view creation the news is reloaded, and a pending profile-completion reminder is
        // fetched again as well.
        if (!fromViewCreated) {
            if (newsListViewModel.newsListState.value.reminderViewModel?.data?.value?.type == Reminder.ReminderType.PROFILE_COMPLETION) {
                newsListViewModel.newsListState.value.reminderViewModel?.getReminderModel(true)
            }
            newsListViewModel.getNews()
        }
    }

    private fun handleAction(event: Events) {
        when (event) {
            is Events.ClickOnNews -> clickOnNews(event.news)
            is Events.ClickOnPicture -> toProfile(event.user)
        }
    }

    fun clickOnNews(n : News) {
        when (n.type) {
            News.Type.CHARM_RECEIVED -> {
                // A missing meta notification counts as zero charms, so the sender's profile opens
                // instead of the carousel.
                if ((MetaNotificationDao.get()?.counterCharms?:0) > 0) mActivity.toCharmCarousel()
                else toProfile(n.from)
            }
            News.Type.CHARM_ACCEPTED,
            News.Type.BASKET,
            News.Type.MAIL_RECEIVED -> mActivity.toThread(n.from?.id)
            News.Type.SMARTPHOTO -> mActivity.toPicturesEdit()
            News.Type.SURVEY_FINISHED_BY_OTHER -> {
                if (n.isSurveyCompleted) toProfile(n.from)
                else MatchingSurveyHelper.openMatchingSurveyBSD(mActivity)
            }
            News.Type.VISIT_RECEIVED -> toProfile(n.from)
            News.Type.SURVEY_REQUEST -> MatchingSurveyHelper.openMatchingSurveyBSD(mActivity)
            else -> toProfile(n.from)
        }
    }

    private fun toProfile(user: User?) {
        // With both a null user and no stored account, null equals null and the own profile opens;
        // a null user with an account goes to toProfileOther with null.
        if (user?.id == AccountDao.get()?.id) mActivity.toProfile()
        else mActivity.toProfileOther(user, "news")
    }

    override fun onError(errorType: ErrorHelper.ErrorType) {
        when(errorType) {
            // Both retry types reload the news with true, a search error returns home, and any
            // other type is ignored.
            ErrorHelper.ErrorType.ERROR_TYPE_RETRY,
            ErrorHelper.ErrorType.ERROR_TYPE_RETRY_PAYMENT -> newsListViewModel.getNews(true)
            ErrorHelper.ErrorType.ERROR_TYPE_SEARCH -> mActivity.toHome()
            else -> Unit
        }
    }

    /**
     * Delegates scrolling back to the top to the view model.
     */
    fun toTop() {
        this.newsListViewModel.toTop()
    }
}
