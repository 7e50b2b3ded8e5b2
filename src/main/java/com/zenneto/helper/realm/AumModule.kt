/*
 * Declares the schema of the main Realm database and the routines that wipe parts of it.
 * getConfiguration binds the listed classes to the file aum.realm, but every public clean method
 * opens Realm.getDefaultInstance(), so it reaches that file only if the default configuration
 * points there. Each public clean method runs its deletes in one transaction and closes the
 * instance through use, so an exception rolls the whole set back. cleanUsersExceptAccount and
 * cleanUsersList take a realm instead and must run inside a write transaction, which
 * cleanAllExceptAccount, cleanStartApp and cleanResumeApp provide.
 */
package com.zenneto.helper.realm

import com.zenneto.data.model.Authorization
import com.zenneto.data.model.userRating.Rating
import com.zenneto.data.realmAum.Answer
import com.zenneto.data.realmAum.Application
import com.zenneto.data.realmAum.Audio
import com.zenneto.data.realmAum.Autopromo
import com.zenneto.data.realmAum.Choice
import com.zenneto.data.realmAum.Hashtag
import com.zenneto.data.realmAum.LabArticle
import com.zenneto.data.realmAum.Notification
import com.zenneto.data.realmAum.Question
import com.zenneto.data.realmAum.Survey
import com.zenneto.data.realmAum.SurveyAnswers
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmAum.account.AccountFeatures
import com.zenneto.data.realmAum.account.AccountSubscription
import com.zenneto.data.realmAum.registration.PictureLocal
import com.zenneto.data.realmAum.registration.Registration
import com.zenneto.data.realmAum.settings.PushSettings
import com.zenneto.data.realmAum.settings.PushType
import com.zenneto.data.realmAum.thread.ThreadMessage
import com.zenneto.data.realmAum.thread.ThreadMessageDraft
import com.zenneto.data.realmAum.user.UserFields
import com.zenneto.data.realmAum.user.UserMore
import com.zenneto.data.realmAum.user.UserProfile
import com.zenneto.data.realmAum.user.UserProfileItem
import com.zenneto.data.realmAum.user.UserSummary
import com.zenneto.data.realmAum.user.instagram.UserInstagram
import com.zenneto.data.realmAum.user.instagram.UserInstagramInfo
import com.zenneto.data.realmAum.user.instagram.UserInstagramPicture
import com.zenneto.data.realmAum.user.other.UserCrossInfos
import com.zenneto.data.realmAum.user.other.UserPicture
import com.zenneto.datamvvm.news.News
import com.zenneto.datamvvm.reportReason.ReportReason
import com.zenneto.datamvvm.reward.Reward
import com.zenneto.datamvvm.user.User
import com.zenneto.datamvvm.userlist.UserList
import com.zenneto.datamvvm.util.UtilNextUrl
import com.zenneto.datamvvm.util.UtilNotification
import com.zenneto.datamvvm.util.UtilTimer
import com.zenneto.datamvvm.thread.Thread
import com.zenneto.helper.log.LogHelper

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.annotations.RealmModule
import io.realm.annotations.RealmNamingPolicy

/**
 * Adding or removing a class here changes the schema, and with deleteRealmIfMigrationNeeded that
 * wipes the stored data on next open instead of migrating it.
 */
@RealmModule(
    classNamingPolicy = RealmNamingPolicy.PASCAL_CASE,
    classes = [
        Application::class,
        ReportReason::class,

        // For Account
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
        UserInstagram::class,
        UserInstagramInfo::class,
        UserInstagramPicture::class,
        UserPicture::class,
        UserCrossInfos::class,

        // For Others
        UserList::class,
        Thread::class,
        ThreadMessage::class,
        ThreadMessageDraft::class,
        Audio::class,

        // All Utils
        Autopromo::class,
        Hashtag::class,
        News::class,
        LabArticle::class,
        Notification::class,
        UtilNotification::class,
        UtilNextUrl::class,
        UtilTimer::class,
        Reward::class,
        Rating::class,

        // Survey
        Survey::class,
        Question::class,
        Answer::class,
        SurveyAnswers::class,
        Choice::class,

        // Settings
        PushSettings::class,
        PushType::class
    ],
    fieldNamingPolicy = RealmNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
) class AumModule {

    /////////////
    // STATICS //
    /////////////

    companion object {

        /**
         * Any schema mismatch deletes the whole file rather than migrating it, dropping the cached
         * account, users and threads together; writes on the main thread are allowed.
         */
        fun getConfiguration(): RealmConfiguration {
            return RealmConfiguration.Builder()
                .name("aum.realm")
                .modules(AumModule())
                .deleteRealmIfMigrationNeeded()
                .allowWritesOnUiThread(true)
                .build()
        }

        /////////////////
        // CLEAN REALM //
        /////////////////

        // CLEAN USER COLLECTION EXCEPT ACCOUNT

        fun cleanUsersExceptAccount(realm: Realm) {

            // Keeps the logged-in user by selecting only users whose me flag is false; the
            // caller's realm must already be in a write transaction because every step below
            // deletes.
            val userList = realm.where(User::class.java).equalTo("me", false).findAll()
            // Nested objects are removed child first: once a parent such as instagram or summary
            // is deleted its fields can no longer be read, so deleting summary before instagram
            // would throw on the following line.
            userList.forEach {
                it.summary?.instagram?.infos?.deleteFromRealm()
                it.summary?.instagram?.pictures?.deleteAllFromRealm()
                it.summary?.instagram?.deleteFromRealm()
                it.summary?.crossInfos?.deleteFromRealm()
                it.summary?.deleteFromRealm()
                // Profile items are matched by userId rather than through a reference on the user,
                // so they are deleted with a query on the user's id.
                realm.where(UserProfileItem::class.java).equalTo("userId", it.id).findAll().deleteAllFromRealm()
                it.profile?.deleteFromRealm()
                it.fields?.deleteFromRealm()
                it.more?.deleteFromRealm()
                it.authorizations?.deleteAllFromRealm()
            }

            // The users go last, after their children have been read and removed; deleting them
            // first would make it.summary and the rest unreadable.
            userList.deleteAllFromRealm()

        }

        /**
         * Drops cached user lists older than twenty minutes, so a list fetched recently survives a
         * start or resume.
         */
        fun cleanUsersList(realm: Realm) {

            // Lists created more than 20 minutes ago
            val beforeTimestamp = System.currentTimeMillis() - (20 * 1000 * 60)
            // 20 * 1000 * 60 is 1,200,000 ms; with now at 5,000,000 the cutoff is 3,800,000, so a
            // list created at 3,799,999 is deleted while one at 3,800,000 is kept, because the
            // test is strictly less than.
            val userList = realm.where(UserList::class.java).lessThan("createdAt", beforeTimestamp).findAll()

            LogHelper.d(msg = "cleanUsersList: ${userList?.size ?: 0}")
            userList.deleteAllFromRealm()

        }

        // START & RESUME & LOGGED OUT APP

        fun cleanAccount() {
            // Removes the account and every stored user, the logged-in one included, with their
            // nested objects, in one transaction.
            Realm.getDefaultInstance().use {
                it.executeTransaction { r ->

                    r.delete(Account::class.java)
                    r.delete(AccountFeatures::class.java)
                    r.delete(AccountSubscription::class.java)

                    r.delete(User::class.java)
                    r.delete(UserSummary::class.java)
                    r.delete(UserProfile::class.java)
                    r.delete(UserProfileItem::class.java)
                    r.delete(UserFields::class.java)
                    r.delete(UserMore::class.java)
                    r.delete(Authorization::class.java)
                    r.delete(UserInstagram::class.java)
                    r.delete(UserInstagramInfo::class.java)
                    r.delete(UserInstagramPicture::class.java)
                    r.delete(UserCrossInfos::class.java)

                }
            }
        }

        /**
         * Clears cached content while keeping the account, the logged-in User, application,
         * registration, report reasons, user lists, message drafts and push settings.
         */
        fun cleanAllExceptAccount() {
            Realm.getDefaultInstance().use {
                // Non-me users are removed first, on this transaction's realm, so their nested
                // objects go before the class-wide deletes below.
                it.executeTransaction { r ->

                    cleanUsersExceptAccount(r)

                    r.delete(Thread::class.java)
                    r.delete(ThreadMessage::class.java)
                    r.delete(Audio::class.java)

                    r.delete(Autopromo::class.java)
                    r.delete(Hashtag::class.java)
                    r.delete(UserPicture::class.java)
                    r.delete(News::class.java)
                    r.delete(LabArticle::class.java)
                    r.delete(Notification::class.java)
                    r.delete(UtilNotification::class.java)
                    r.delete(UtilNextUrl::class.java)
                    r.delete(UtilTimer::class.java)
                    r.delete(Reward::class.java)
                    r.delete(Rating::class.java)

                    r.delete(Survey::class.java)
                    r.delete(Question::class.java)
                    r.delete(Answer::class.java)
                    r.delete(SurveyAnswers::class.java)
                    r.delete(Choice::class.java)
                }
            }
        }

        /**
         * Wipes Application objects on their own; cleanAllExceptAccount leaves them in place.
         */
        fun cleanApplication() {
            Realm.getDefaultInstance().use {
                it.executeTransaction { r ->

                    r.delete(Application::class.java)

                }
            }
        }

        /**
         * Removes registration data together with its local pictures, neither of which the account
         * or cache cleanups touch.
         */
        fun cleanRegistration() {
            Realm.getDefaultInstance().use {
                it.executeTransaction { r ->

                    r.delete(Registration::class.java)
                    r.delete(PictureLocal::class.java)

                }
            }
        }

        fun cleanReportReason() {
            Realm.getDefaultInstance().use {
                it.executeTransaction { r ->
                    r.delete(ReportReason::class.java)
                }
            }
        }

        /**
         * Start and resume do the same work, pruning only user lists older than twenty minutes;
         * the log message is the one difference.
         */
        fun cleanStartApp() {
            LogHelper.d(msg = "cleanStartApp")
            Realm.getDefaultInstance().use {

                it.executeTransaction{ r ->
                    cleanUsersList(r)
                }

            }
        }

        fun cleanResumeApp() {
            LogHelper.d(msg = "cleanResumeApp")
            Realm.getDefaultInstance().use {
                it.executeTransaction { r ->
                    cleanUsersList(r)
                }
            }
        }

    }

}
