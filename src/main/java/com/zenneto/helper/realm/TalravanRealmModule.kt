/*
 * Manages the on-device Realm database in talravan.realm. It builds the schema and configuration,
 * keeps one shared Realm handle on AumApp.instance, and can compact, delete or bulk-clean that
 * file. getRealmInstance and closeRealmInstance work as a pair around the cached handle, and
 * deleteRealmDatabase goes through closeRealmInstance before it removes the file.
 * cleanAllExceptAccount opens its own handle through the extension helper and empties many stored
 * types in one asynchronous write transaction, after UserDao's own account-preserving step.
 * cleanStartApp and cleanResumeApp both end in cleanUsersList, which passes a cutoff twenty
 * minutes in the past to UserListDao.
 */
package com.zenneto.helper.realm

import com.zenneto.AumApp
import com.zenneto.data.account.Account
import com.zenneto.data.account.AccountFeatures
import com.zenneto.data.account.AccountSubscription
import com.zenneto.data.application.Application
import com.zenneto.data.boost.BoostDuration
import com.zenneto.data.news.News
import com.zenneto.data.notification.Notification
import com.zenneto.data.notification.emailSettings.EmailSetting
import com.zenneto.data.notification.localNotification.LocalPushNotification
import com.zenneto.data.notification.pushSettings.PushSettings
import com.zenneto.data.notification.pushSettings.PushType
import com.zenneto.data.notification.queuedNotification.QueuedNotification
import com.zenneto.data.registration.PictureLocal
import com.zenneto.data.registration.Registration
import com.zenneto.data.reportReason.ReportReason
import com.zenneto.data.reward.Reward
import com.zenneto.data.shop.inapp.promo.InappPromo
import com.zenneto.data.survey.Answer
import com.zenneto.data.survey.Choice
import com.zenneto.data.survey.Question
import com.zenneto.data.survey.Survey
import com.zenneto.data.survey.SurveyAnswers
import com.zenneto.data.thread.Thread
import com.zenneto.data.thread.messages.Audio
import com.zenneto.data.thread.messages.ThreadMessage
import com.zenneto.data.thread.messages.ThreadMessageDraft
import com.zenneto.data.user.Authorization
import com.zenneto.data.user.User
import com.zenneto.data.user.UserDao
import com.zenneto.data.user.hashtag.Hashtag
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.data.user.rating.Rating
import com.zenneto.data.user.user.UserFields
import com.zenneto.data.user.user.UserMore
import com.zenneto.data.user.user.UserProfile
import com.zenneto.data.user.user.UserProfileItem
import com.zenneto.data.user.user.UserSummary
import com.zenneto.data.user.userlist.UserList
import com.zenneto.data.user.userlist.UserListDao
import com.zenneto.data.util.metaNotification.MetaNotification
import com.zenneto.data.util.sessionDuration.SessionDuration
import com.zenneto.data.util.utilNextUrl.UtilNextUrl
import com.zenneto.data.util.utilTimer.UtilTimer
import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.realmTransaction
import com.zenneto.helper.log.LogHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.ext.realmListOf

/**
 * Because this is a Kotlin object there is one instance per process, but the open Realm itself is
 * kept on AumApp.instance, not in a field here.
 */
object TalravanRealmModule {
    /**
     * This custom getter has no backing field, so every access builds a new RealmConfiguration
     * from the same schema and name. Callers such as compact and deleteRealmDatabase therefore
     * target the same file even though each gets a separate configuration object.
     */
    val configuration: RealmConfiguration
        get() {
            // Every model class stored in talravan.realm must be in this set. A class left out
            // cannot be queried or written through this configuration, and adding or removing one
            // counts as a schema change.
            val schemaTalravan = setOf(
                Application::class,
                ReportReason::class,
                BoostDuration::class,
                Registration::class,
                PictureLocal::class,
                Account::class,
                AccountFeatures::class,
                AccountSubscription::class,
                User::class,
                UserSummary::class,
                UserProfile::class,
                UserProfileItem::class,
                UserFields::class,
                UserMore::class,
                Authorization::class,
                UserPicture::class,
                UserList::class,
                Thread::class,
                ThreadMessage::class,
                ThreadMessageDraft::class,
                Audio::class,
                Hashtag::class,
                SessionDuration::class,
                News::class,
                Notification::class,
                MetaNotification::class,
                QueuedNotification::class,
                UtilNextUrl::class,
                UtilTimer::class,
                Reward::class,
                Rating::class,
                Survey::class,
                Question::class,
                Answer::class,
                SurveyAnswers::class,
                Choice::class,
                InappPromo::class,
                PushSettings::class,
                PushType::class,
                LocalPushNotification::class,
                EmailSetting::class
            )

            // Any schema change that would need a migration deletes talravan.realm and all its data
            // instead of migrating it, so nothing stored here survives a change to schemaTalravan.
            return RealmConfiguration.Builder(schemaTalravan)
                .name("talravan.realm")
                .deleteRealmIfMigrationNeeded()
                .build()
        }

    /**
     * Opens talravan.realm on first use and stores it on AumApp.instance. Later calls return that
     * same instance until closeRealmInstance clears it.
     */
    fun getRealmInstance(): Realm {

        // The handle lives on the application object, so every caller in the process shares it.
        var realmTalravanInstance = AumApp.instance.realmTalravanInstance

        // Realm.open is reached only on the first call, or on the first call after
        // closeRealmInstance. Every other call reuses the cached handle.
        if (realmTalravanInstance == null) {
            RealmExtensionHelper.logRealmMessage("open talravan.realm")
            realmTalravanInstance = Realm.open(configuration)
            // Storing the handle back lets the next call skip opening. Using a local var lets the
            // compiler treat the returned value as non-null.
            AumApp.instance.realmTalravanInstance = realmTalravanInstance
        }

        return realmTalravanInstance
    }

    /**
     * After this, getRealmInstance opens a new handle instead of returning a closed one.
     */
    fun closeRealmInstance() {
        RealmExtensionHelper.logRealmMessage("close talravan.realm")
        // The safe call skips the close when nothing is cached, so a second call in a row only
        // logs and resets the field again.
        AumApp.instance.realmTalravanInstance?.close()
        AumApp.instance.realmTalravanInstance = null
    }

    fun compact() {
        RealmExtensionHelper.logRealmMessage("compact talravan.realm")
        // Uses the same configuration as the open instance, so it acts on talravan.realm.
        Realm.compactRealm(configuration)
    }

    /**
     * Removes talravan.realm entirely, account data included, unlike cleanAllExceptAccount, which
     * keeps it.
     */
    fun deleteRealmDatabase() {
        RealmExtensionHelper.logRealmMessage("delete talravan.realm")
        // Realm will not delete a file that is still open, so the cached handle is closed first.
        // Clearing the field also means a later getRealmInstance creates a new, empty file from
        // the schema.
        closeRealmInstance()

        // Failures are logged and reported to Crashlytics but not rethrown, so the caller carries
        // on without knowing whether the file was removed.
        try {
            Realm.deleteRealm(configuration)
        } catch (e: Exception) {
            LogHelper.e(this.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Runs through RealmExtensionHelper.asyncTransaction and passes performAfter to it unchanged;
     * performAfter may be null. UserDao.deleteAllExceptAccountUser runs first, then every object
     * of each type queried below is deleted in the same transaction.
     */
    fun cleanAllExceptAccount(performAfter: (() -> Unit)? = null) {
        RealmExtensionHelper.asyncTransaction({
            // The package-qualified name is required here. Inside this object, a bare
            // getRealmInstance would resolve to the member function above, not to the extension
            // helper that takes a configuration.
            val realmInstance = com.zenneto.extension.getRealmInstance(configuration)

            // Everything below runs in one transaction. `it` is the writable realm used for
            // findLatest and delete, while realmInstance is used only for the reads.
            realmTransaction(realmInstance) {
                // Delete all data except account and account user
                UserDao.deleteAllExceptAccountUser(realmInstance, it)

                // Delete all data
                // Each query returns the managed objects, or null when none are found or one is no longer valid
                Thread().run {
                    // The query runs inside queryTransaction, and the matches are copied into a
                    // RealmList before validity is checked.
                    val threads = RealmExtensionHelper.queryTransaction {
                        // TRUEPREDICATE matches every stored Thread, so this reads the whole
                        // table.
                        val results = realmInstance.query(Thread::class, "TRUEPREDICATE").find()
                        val list = realmListOf<Thread>()
                        list.addAll(results)
                        // The check is all-or-nothing. If 4 threads are found and one is invalid,
                        // the block returns null and none of the 4 is deleted in this pass. If 0
                        // are found, it also returns null.
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    // findLatest maps each queried object to its live copy inside the write
                    // transaction. If that copy no longer exists, the null result skips the delete
                    // instead of failing.
                    threads?.forEach { thread ->
                        it.findLatest(thread)
                            ?.let { result -> it.delete(result) }
                    }
                }

                // The same pattern repeats for each type below. Every block has its own query and
                // null check, so a type that returns null does not stop the later blocks.
                ThreadMessage().run {
                    val threadMessages = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(ThreadMessage::class, "TRUEPREDICATE").find()
                        val list = realmListOf<ThreadMessage>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    threadMessages?.forEach { threadMessage ->
                        it.findLatest(threadMessage)
                            ?.let { result -> it.delete(result) }
                    }
                }

                Audio().run {
                    val audios = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(Audio::class, "TRUEPREDICATE").find()
                        val list = realmListOf<Audio>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    audios?.forEach { audio ->
                        it.findLatest(audio)
                            ?.let { result -> it.delete(result) }
                    }
                }

                Hashtag().run {
                    val hashtags = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(Hashtag::class, "TRUEPREDICATE").find()
                        val list = realmListOf<Hashtag>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    hashtags?.forEach { hashtag ->
                        it.findLatest(hashtag)
                            ?.let { result -> it.delete(result) }
                    }
                }

                // All UserPicture objects are matched whoever they belong to, so none survives
                // this method, whatever UserDao kept.
                UserPicture().run {
                    val userPictures = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(UserPicture::class, "TRUEPREDICATE").find()
                        val list = realmListOf<UserPicture>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    userPictures?.forEach { userPicture ->
                        it.findLatest(userPicture)
                            ?.let { result -> it.delete(result) }
                    }
                }

                News().run {
                    val news = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(News::class, "TRUEPREDICATE").find()
                        val list = realmListOf<News>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    news?.forEach { newsItem ->
                        it.findLatest(newsItem)
                            ?.let { result -> it.delete(result) }
                    }
                }

                Notification().run {
                    val notifications = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(Notification::class, "TRUEPREDICATE").find()
                        val list = realmListOf<Notification>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    notifications?.forEach { notification ->
                        it.findLatest(notification)
                            ?.let { result -> it.delete(result) }
                    }
                }

                MetaNotification().run {
                    val metaNotifications = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(MetaNotification::class, "TRUEPREDICATE").find()
                        val list = realmListOf<MetaNotification>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    metaNotifications?.forEach { metaNotification ->
                        it.findLatest(metaNotification)
                            ?.let { result -> it.delete(result) }
                    }
                }

                QueuedNotification().run {
                    val queuedNotifications = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(QueuedNotification::class, "TRUEPREDICATE").find()
                        val list = realmListOf<QueuedNotification>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    queuedNotifications?.forEach { queuedNotification ->
                        it.findLatest(queuedNotification)
                            ?.let { result -> it.delete(result) }
                    }
                }

                // UtilNextUrl and UtilTimer objects are cleared like the rest, so nothing stored
                // in them carries over past this cleanup.
                UtilNextUrl().run {
                    val utilNextUrls = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(UtilNextUrl::class, "TRUEPREDICATE").find()
                        val list = realmListOf<UtilNextUrl>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    utilNextUrls?.forEach { utilNextUrl ->
                        it.findLatest(utilNextUrl)
                            ?.let { result -> it.delete(result) }
                    }
                }

                UtilTimer().run {
                    val utilTimers = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(UtilTimer::class, "TRUEPREDICATE").find()
                        val list = realmListOf<UtilTimer>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    utilTimers?.forEach { utilTimer ->
                        it.findLatest(utilTimer)
                            ?.let { result -> it.delete(result) }
                    }
                }

                Reward().run {
                    val rewards = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(Reward::class, "TRUEPREDICATE").find()
                        val list = realmListOf<Reward>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    rewards?.forEach { reward ->
                        it.findLatest(reward)
                            ?.let { result -> it.delete(result) }
                    }
                }

                Rating().run {
                    val ratings = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(Rating::class, "TRUEPREDICATE").find()
                        val list = realmListOf<Rating>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    ratings?.forEach { rating ->
                        it.findLatest(rating)
                            ?.let { result -> it.delete(result) }
                    }
                }

                // Survey, Question, Answer, SurveyAnswers and Choice are each queried and deleted
                // on their own, not through a parent object. Each of these types is therefore
                // emptied even when links between them are missing.
                Survey().run {
                    val surveys = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(Survey::class, "TRUEPREDICATE").find()
                        val list = realmListOf<Survey>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    surveys?.forEach { survey ->
                        it.findLatest(survey)
                            ?.let { result -> it.delete(result) }
                    }
                }

                Question().run {
                    val questions = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(Question::class, "TRUEPREDICATE").find()
                        val list = realmListOf<Question>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    questions?.forEach { question ->
                        it.findLatest(question)
                            ?.let { result -> it.delete(result) }
                    }
                }

                Answer().run {
                    val answers = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(Answer::class, "TRUEPREDICATE").find()
                        val list = realmListOf<Answer>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    answers?.forEach { answer ->
                        it.findLatest(answer)
                            ?.let { result -> it.delete(result) }
                    }
                }

                SurveyAnswers().run {
                    val surveyAnswers = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(SurveyAnswers::class, "TRUEPREDICATE").find()
                        val list = realmListOf<SurveyAnswers>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    surveyAnswers?.forEach { surveyAnswer ->
                        it.findLatest(surveyAnswer)
                            ?.let { result -> it.delete(result) }
                    }
                }

                Choice().run {
                    val choices = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(Choice::class, "TRUEPREDICATE").find()
                        val list = realmListOf<Choice>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    choices?.forEach { choice ->
                        it.findLatest(choice)
                            ?.let { result -> it.delete(result) }
                    }
                }

                InappPromo().run {
                    val inappPromos = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(InappPromo::class, "TRUEPREDICATE").find()
                        val list = realmListOf<InappPromo>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    inappPromos?.forEach { inappPromo ->
                        it.findLatest(inappPromo)
                            ?.let { result -> it.delete(result) }
                    }
                }

                // This is the last type handled. Types such as ThreadMessageDraft,
                // SessionDuration, PushSettings, PushType and LocalPushNotification, and the
                // account, registration and application types, are never queried here. Only
                // UserDao's call can remove any of them in this method.
                EmailSetting().run {
                    val emailSettings = RealmExtensionHelper.queryTransaction {
                        val results = realmInstance.query(EmailSetting::class, "TRUEPREDICATE").find()
                        val list = realmListOf<EmailSetting>()
                        list.addAll(results)
                        if (results.isNotEmpty() && results.all { result -> result.isValid() }) list else null
                    }
                    emailSettings?.forEach { emailSetting ->
                        it.findLatest(emailSetting)
                            ?.let { result -> it.delete(result) }
                    }
                }
            }
        }, performAfter)
    }

    /**
     * Called at app start. It does the same work as cleanResumeApp; only the log message differs.
     */
    fun cleanStartApp() {
        LogHelper.d(message = "cleanStartApp")

        cleanUsersList()
    }

    /**
     * Called on resume, with the same effect as cleanStartApp.
     */
    fun cleanResumeApp() {
        LogHelper.d(message = "cleanResumeApp")

        cleanUsersList()
    }

    /**
     * Computes a cutoff relative to the current time and hands it to
     * UserListDao.removeAllBeforeTime.
     */
    fun cleanUsersList() {
        // This is wall-clock time in milliseconds, so changing the device clock moves the cutoff
        // with it.
        val currentDate = System.currentTimeMillis()
        // 1_200_000 ms is 20 minutes. For example, a currentDate of 10_000_000 gives a cutoff of
        // 8_800_000.
        val lastDate = currentDate - 1_200_000

        UserListDao.removeAllBeforeTime(lastDate)
    }
}
