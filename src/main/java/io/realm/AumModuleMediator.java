/*
 * Maps a fixed set of 41 Realm model classes to the static helpers on each class's proxy, so the
 * RealmProxyMediator overrides can supply schema info, column info, names, new instances, copies
 * and embedding answers through one object. Most methods compare the incoming class or name
 * against the same 41 entries in the same order, forward to the first match and end in
 * getMissingProxyClassException when nothing matches. newInstance fills BaseRealm's object context
 * before building a proxy and clears it afterwards. getSimpleClassNameImpl and getClazzImpl must
 * stay exact inverses, and MODEL_CLASSES, the schema map and every chain must list the same
 * classes.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;

import java.util.List;

/**
 * Package-private, so only code in the io.realm package can construct it directly. Each model
 * class appears once in MODEL_CLASSES, once in the schema map and once in each equals-chain below;
 * a class present in one of these places but not another would make some calls succeed and others
 * throw getMissingProxyClassException.
 */
@io.realm.annotations.RealmModule
class AumModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Public, static and final, so the reference cannot be reassigned; the Set it holds is an
     * unmodifiable view over a HashSet that only the static block ever sees, so its 41 members are
     * fixed once class initialisation finishes. getModelClasses hands out this same object.
     */
    public static final java.util.Set<Class<? extends io.realm.RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 41: the backing HashMap rounds this up to a 64-slot table whose 0.75
        // load factor gives a threshold of 48, so all 41 additions fit without a resize.
        java.util.Set<Class<? extends io.realm.RealmModel>> modelClasses = new java.util.HashSet<Class<? extends io.realm.RealmModel>>(41);
        // UtilTimer heads every equals-chain in this class, so each lookup for it costs a single
        // comparison; hasPrimaryKeyImpl reports true for it.
        modelClasses.add(com.zenneto.datamvvm.util.UtilTimer.class);
        modelClasses.add(com.zenneto.datamvvm.util.UtilNotification.class);
        modelClasses.add(com.zenneto.datamvvm.util.UtilNextUrl.class);
        // UserList, User, UserSummary and UserProfile have distinct simple names, which matters
        // because getClazzImpl resolves a class from its simple name alone.
        modelClasses.add(com.zenneto.datamvvm.userlist.UserList.class);
        modelClasses.add(com.zenneto.datamvvm.user.User.class);
        // This model class has the simple name Thread, the same as java.lang.Thread; the file
        // always writes it fully qualified, and the string "Thread" in getClazzImpl resolves to
        // this class, never to the JDK one.
        modelClasses.add(com.zenneto.datamvvm.thread.Thread.class);
        modelClasses.add(com.zenneto.datamvvm.reward.Reward.class);
        modelClasses.add(com.zenneto.datamvvm.reportReason.ReportReason.class);
        // News closes the datamvvm group: the first nine entries, UtilTimer through News, resolve
        // in every chain within nine comparisons.
        modelClasses.add(com.zenneto.datamvvm.news.News.class);
        // The classes from here through UserFields sit under the data.realmAum.user package tree;
        // their order has no effect on set membership, but each dispatch chain below repeats this
        // same order, which fixes how many comparisons each one costs.
        modelClasses.add(com.zenneto.data.realmAum.user.other.UserPicture.class);
        modelClasses.add(com.zenneto.data.realmAum.user.other.UserCrossInfos.class);
        modelClasses.add(com.zenneto.data.realmAum.user.instagram.UserInstagramPicture.class);
        modelClasses.add(com.zenneto.data.realmAum.user.instagram.UserInstagramInfo.class);
        modelClasses.add(com.zenneto.data.realmAum.user.instagram.UserInstagram.class);
        modelClasses.add(com.zenneto.data.realmAum.user.UserSummary.class);
        modelClasses.add(com.zenneto.data.realmAum.user.UserProfileItem.class);
        modelClasses.add(com.zenneto.data.realmAum.user.UserProfile.class);
        modelClasses.add(com.zenneto.data.realmAum.user.UserMore.class);
        modelClasses.add(com.zenneto.data.realmAum.user.UserFields.class);
        // ThreadMessageDraft precedes ThreadMessage here and in every chain; with exact equals
        // matching the order cannot make one shadow the other, it only sets their costs at 20 and
        // 21 comparisons.
        modelClasses.add(com.zenneto.data.realmAum.thread.ThreadMessageDraft.class);
        modelClasses.add(com.zenneto.data.realmAum.thread.ThreadMessage.class);
        // PushType and PushSettings, positions 22 and 23, are both listed in hasPrimaryKeyImpl, so
        // both report a primary key.
        modelClasses.add(com.zenneto.data.realmAum.settings.PushType.class);
        modelClasses.add(com.zenneto.data.realmAum.settings.PushSettings.class);
        modelClasses.add(com.zenneto.data.realmAum.registration.Registration.class);
        // PictureLocal is one of the five registered classes that hasPrimaryKeyImpl leaves out, so
        // it reports no primary key even though every other method handles it.
        modelClasses.add(com.zenneto.data.realmAum.registration.PictureLocal.class);
        modelClasses.add(com.zenneto.data.realmAum.account.AccountSubscription.class);
        modelClasses.add(com.zenneto.data.realmAum.account.AccountFeatures.class);
        // Account is the 28th entry; AccountSubscription and AccountFeatures before it are
        // separate types and never match it, since every chain tests exact equality.
        modelClasses.add(com.zenneto.data.realmAum.account.Account.class);
        modelClasses.add(com.zenneto.data.realmAum.SurveyAnswers.class);
        modelClasses.add(com.zenneto.data.realmAum.Survey.class);
        // Question, at position 31, is also absent from hasPrimaryKeyImpl, so it reports no
        // primary key.
        modelClasses.add(com.zenneto.data.realmAum.Question.class);
        // Notification and UtilNotification, added above, are separate classes with separate
        // simple names, so getSimpleClassNameImpl and getClazzImpl keep them apart.
        modelClasses.add(com.zenneto.data.realmAum.Notification.class);
        modelClasses.add(com.zenneto.data.realmAum.LabArticle.class);
        modelClasses.add(com.zenneto.data.realmAum.Hashtag.class);
        // Choice, at position 35, is another class that hasPrimaryKeyImpl omits, so it reports no
        // primary key.
        modelClasses.add(com.zenneto.data.realmAum.Choice.class);
        modelClasses.add(com.zenneto.data.realmAum.Autopromo.class);
        modelClasses.add(com.zenneto.data.realmAum.Audio.class);
        modelClasses.add(com.zenneto.data.realmAum.Application.class);
        // Answer, at position 39, is the fourth of the five classes omitted from hasPrimaryKeyImpl
        // in list order, after PictureLocal, Question and Choice.
        modelClasses.add(com.zenneto.data.realmAum.Answer.class);
        // Rating lives under data.model rather than data.realmAum, yet every method handles it
        // like the others; it is the only data.model class that hasPrimaryKeyImpl lists.
        modelClasses.add(com.zenneto.data.model.userRating.Rating.class);
        // Authorization is the 41st entry, the last branch of every equals-chain, and the fifth
        // class hasPrimaryKeyImpl omits.
        modelClasses.add(com.zenneto.data.model.Authorization.class);
        // Wrapping makes add or remove on MODEL_CLASSES throw UnsupportedOperationException;
        // because the local modelClasses reference goes out of scope here, nothing else can change
        // the backing set afterwards.
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Holds no fields and does no work; all per-class data comes from static members and proxy
     * static methods, so any two instances behave identically.
     */
    public AumModuleMediator() {
    }

    /**
     * Builds a new, mutable HashMap on every call instead of reusing one, so a caller may change
     * the returned map without affecting later calls. Each entry pairs a model class with the
     * OsObjectSchemaInfo that its proxy's static getExpectedObjectSchemaInfo returns; the keys are
     * the same 41 classes held in MODEL_CLASSES, so the set and this map must be kept in step.
     */
    @Override
    public java.util.Map<Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A put on a key already present would replace the earlier value and leave fewer than 41
        // entries; the 41 keys here are all distinct, so the finished map has size 41.
        java.util.Map<Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo> infoMap = new java.util.HashMap<Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo>(41);
        // Values are computed eagerly: all 41 proxy methods run on each call, even when the caller
        // needs schema info for only one class.
        infoMap.put(com.zenneto.datamvvm.util.UtilTimer.class, com_zenneto_datamvvm_util_UtilTimerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.datamvvm.util.UtilNotification.class, com_zenneto_datamvvm_util_UtilNotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.datamvvm.util.UtilNextUrl.class, com_zenneto_datamvvm_util_UtilNextUrlRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.datamvvm.userlist.UserList.class, com_zenneto_datamvvm_userlist_UserListRealmProxy.getExpectedObjectSchemaInfo());
        // Each value comes from the proxy class's own static method; this map only gathers them
        // under the model class keys and does not derive or alter any schema info.
        infoMap.put(com.zenneto.datamvvm.user.User.class, com_zenneto_datamvvm_user_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.datamvvm.thread.Thread.class, com_zenneto_datamvvm_thread_ThreadRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.datamvvm.reward.Reward.class, com_zenneto_datamvvm_reward_RewardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.datamvvm.reportReason.ReportReason.class, com_zenneto_datamvvm_reportReason_ReportReasonRealmProxy.getExpectedObjectSchemaInfo());
        // After these first nine puts the map holds the datamvvm classes; the remaining 32 entries
        // cover the data.realmAum and data.model packages.
        infoMap.put(com.zenneto.datamvvm.news.News.class, com_zenneto_datamvvm_news_NewsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.user.other.UserPicture.class, com_zenneto_data_realmAum_user_other_UserPictureRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.user.other.UserCrossInfos.class, com_zenneto_data_realmAum_user_other_UserCrossInfosRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.user.instagram.UserInstagramPicture.class, com_zenneto_data_realmAum_user_instagram_UserInstagramPictureRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.user.instagram.UserInstagramInfo.class, com_zenneto_data_realmAum_user_instagram_UserInstagramInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.user.instagram.UserInstagram.class, com_zenneto_data_realmAum_user_instagram_UserInstagramRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.user.UserSummary.class, com_zenneto_data_realmAum_user_UserSummaryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.user.UserProfileItem.class, com_zenneto_data_realmAum_user_UserProfileItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.user.UserProfile.class, com_zenneto_data_realmAum_user_UserProfileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.user.UserMore.class, com_zenneto_data_realmAum_user_UserMoreRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.user.UserFields.class, com_zenneto_data_realmAum_user_UserFieldsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.thread.ThreadMessageDraft.class, com_zenneto_data_realmAum_thread_ThreadMessageDraftRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.thread.ThreadMessage.class, com_zenneto_data_realmAum_thread_ThreadMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.settings.PushType.class, com_zenneto_data_realmAum_settings_PushTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.settings.PushSettings.class, com_zenneto_data_realmAum_settings_PushSettingsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.registration.Registration.class, com_zenneto_data_realmAum_registration_RegistrationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.registration.PictureLocal.class, com_zenneto_data_realmAum_registration_PictureLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.account.AccountSubscription.class, com_zenneto_data_realmAum_account_AccountSubscriptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.account.AccountFeatures.class, com_zenneto_data_realmAum_account_AccountFeaturesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.account.Account.class, com_zenneto_data_realmAum_account_AccountRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.SurveyAnswers.class, com_zenneto_data_realmAum_SurveyAnswersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.Survey.class, com_zenneto_data_realmAum_SurveyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.Question.class, com_zenneto_data_realmAum_QuestionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.Notification.class, com_zenneto_data_realmAum_NotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.LabArticle.class, com_zenneto_data_realmAum_LabArticleRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.Hashtag.class, com_zenneto_data_realmAum_HashtagRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.Choice.class, com_zenneto_data_realmAum_ChoiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.Autopromo.class, com_zenneto_data_realmAum_AutopromoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.Audio.class, com_zenneto_data_realmAum_AudioRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.Application.class, com_zenneto_data_realmAum_ApplicationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmAum.Answer.class, com_zenneto_data_realmAum_AnswerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.model.userRating.Rating.class, com_zenneto_data_model_userRating_RatingRealmProxy.getExpectedObjectSchemaInfo());
        // Last of the 41 puts; a model class added to MODEL_CLASSES but not here would have no key
        // in the returned map.
        infoMap.put(com.zenneto.data.model.Authorization.class, com_zenneto_data_model_AuthorizationRealmProxy.getExpectedObjectSchemaInfo());
        // Returned as built, not wrapped, so unlike MODEL_CLASSES this map can be modified by
        // whoever receives it.
        return infoMap;
    }

    /**
     * Produces the ColumnInfo for one model class by handing schemaInfo to that class's proxy
     * createColumnInfo. Matching uses Class.equals rather than isAssignableFrom, so the caller
     * must pass the model class itself; a proxy subclass or any unlisted class reaches the final
     * else and throws. For example Authorization, the last branch, costs 41 equals calls before
     * its proxy is reached, while UtilTimer costs one.
     */
    @Override
    public io.realm.internal.ColumnInfo createColumnInfo(Class<? extends io.realm.RealmModel> clazz, io.realm.internal.OsSchemaInfo schemaInfo) {
        // checkClass runs before any comparison, so whatever it rejects never reaches the chain
        // below.
        checkClass(clazz);

        // Exact equality against each model class in MODEL_CLASSES order; the first match returns,
        // so later branches are never evaluated for an earlier class.
        if (clazz.equals(com.zenneto.datamvvm.util.UtilTimer.class)) {
            // schemaInfo is passed through unchanged; this method adds no columns of its own.
            return com_zenneto_datamvvm_util_UtilTimerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.datamvvm.util.UtilNotification.class)) {
            return com_zenneto_datamvvm_util_UtilNotificationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.datamvvm.util.UtilNextUrl.class)) {
            return com_zenneto_datamvvm_util_UtilNextUrlRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.datamvvm.userlist.UserList.class)) {
            return com_zenneto_datamvvm_userlist_UserListRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.datamvvm.user.User.class)) {
            // User, the fifth branch, is reached after four failed comparisons; its proxy receives
            // the same schemaInfo every branch gets.
            return com_zenneto_datamvvm_user_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.datamvvm.thread.Thread.class)) {
            return com_zenneto_datamvvm_thread_ThreadRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.datamvvm.reward.Reward.class)) {
            return com_zenneto_datamvvm_reward_RewardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.datamvvm.reportReason.ReportReason.class)) {
            return com_zenneto_datamvvm_reportReason_ReportReasonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.datamvvm.news.News.class)) {
            return com_zenneto_datamvvm_news_NewsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.user.other.UserPicture.class)) {
            return com_zenneto_data_realmAum_user_other_UserPictureRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.user.other.UserCrossInfos.class)) {
            return com_zenneto_data_realmAum_user_other_UserCrossInfosRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagramPicture.class)) {
            return com_zenneto_data_realmAum_user_instagram_UserInstagramPictureRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagramInfo.class)) {
            return com_zenneto_data_realmAum_user_instagram_UserInstagramInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagram.class)) {
            return com_zenneto_data_realmAum_user_instagram_UserInstagramRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserSummary.class)) {
            return com_zenneto_data_realmAum_user_UserSummaryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserProfileItem.class)) {
            return com_zenneto_data_realmAum_user_UserProfileItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserProfile.class)) {
            return com_zenneto_data_realmAum_user_UserProfileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserMore.class)) {
            return com_zenneto_data_realmAum_user_UserMoreRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserFields.class)) {
            return com_zenneto_data_realmAum_user_UserFieldsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.thread.ThreadMessageDraft.class)) {
            return com_zenneto_data_realmAum_thread_ThreadMessageDraftRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.thread.ThreadMessage.class)) {
            return com_zenneto_data_realmAum_thread_ThreadMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.settings.PushType.class)) {
            return com_zenneto_data_realmAum_settings_PushTypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.settings.PushSettings.class)) {
            return com_zenneto_data_realmAum_settings_PushSettingsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.registration.Registration.class)) {
            return com_zenneto_data_realmAum_registration_RegistrationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.registration.PictureLocal.class)) {
            return com_zenneto_data_realmAum_registration_PictureLocalRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.account.AccountSubscription.class)) {
            return com_zenneto_data_realmAum_account_AccountSubscriptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.account.AccountFeatures.class)) {
            return com_zenneto_data_realmAum_account_AccountFeaturesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.account.Account.class)) {
            // Account is tested after AccountSubscription and AccountFeatures, but because each
            // test is exact equality, the order cannot make one branch capture another class.
            return com_zenneto_data_realmAum_account_AccountRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.SurveyAnswers.class)) {
            return com_zenneto_data_realmAum_SurveyAnswersRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.Survey.class)) {
            return com_zenneto_data_realmAum_SurveyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.Question.class)) {
            return com_zenneto_data_realmAum_QuestionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.Notification.class)) {
            return com_zenneto_data_realmAum_NotificationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.LabArticle.class)) {
            return com_zenneto_data_realmAum_LabArticleRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.Hashtag.class)) {
            return com_zenneto_data_realmAum_HashtagRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.Choice.class)) {
            return com_zenneto_data_realmAum_ChoiceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.Autopromo.class)) {
            return com_zenneto_data_realmAum_AutopromoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.Audio.class)) {
            return com_zenneto_data_realmAum_AudioRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.Application.class)) {
            return com_zenneto_data_realmAum_ApplicationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmAum.Answer.class)) {
            return com_zenneto_data_realmAum_AnswerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.model.userRating.Rating.class)) {
            return com_zenneto_data_model_userRating_RatingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.model.Authorization.class)) {
            // Authorization, the 41st branch, is reached only after the 40 preceding equals checks
            // have failed.
            return com_zenneto_data_model_AuthorizationRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class outside the 41; the method throws rather than returning null,
            // so callers never receive a null ColumnInfo from it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a fixed simple name for a model class. The strings are literals, not
     * Class.getSimpleName(), so renaming a Java class does not change the name reported here until
     * the literal is changed as well. Each literal must equal the one getClazzImpl tests, so that
     * passing the result to getClazzImpl gives back the same class.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends io.realm.RealmModel> clazz) {
        // Same checkClass gate as in createColumnInfo, applied before the name chain.
        checkClass(clazz);

        if (clazz.equals(com.zenneto.datamvvm.util.UtilTimer.class)) {
            // "UtilTimer" here and the "UtilTimer" test in getClazzImpl form one pair; changing
            // either alone breaks the round trip for that class.
            return "UtilTimer";
        } else if (clazz.equals(com.zenneto.datamvvm.util.UtilNotification.class)) {
            return "UtilNotification";
        } else if (clazz.equals(com.zenneto.datamvvm.util.UtilNextUrl.class)) {
            return "UtilNextUrl";
        } else if (clazz.equals(com.zenneto.datamvvm.userlist.UserList.class)) {
            return "UserList";
        } else if (clazz.equals(com.zenneto.datamvvm.user.User.class)) {
            // "User" is returned only for the exact class datamvvm.user.User; UserList and the
            // realmAum user classes each have their own longer literal.
            return "User";
        } else if (clazz.equals(com.zenneto.datamvvm.thread.Thread.class)) {
            // Returns "Thread" for the model class; java.lang.Thread is never compared here.
            return "Thread";
        } else if (clazz.equals(com.zenneto.datamvvm.reward.Reward.class)) {
            return "Reward";
        } else if (clazz.equals(com.zenneto.datamvvm.reportReason.ReportReason.class)) {
            return "ReportReason";
        } else if (clazz.equals(com.zenneto.datamvvm.news.News.class)) {
            return "News";
        } else if (clazz.equals(com.zenneto.data.realmAum.user.other.UserPicture.class)) {
            return "UserPicture";
        } else if (clazz.equals(com.zenneto.data.realmAum.user.other.UserCrossInfos.class)) {
            return "UserCrossInfos";
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagramPicture.class)) {
            return "UserInstagramPicture";
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagramInfo.class)) {
            return "UserInstagramInfo";
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagram.class)) {
            return "UserInstagram";
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserSummary.class)) {
            return "UserSummary";
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserProfileItem.class)) {
            return "UserProfileItem";
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserProfile.class)) {
            // "UserProfile" and "UserProfileItem" share a prefix, but getClazzImpl compares whole
            // strings, so the shorter name never resolves to the longer class.
            return "UserProfile";
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserMore.class)) {
            return "UserMore";
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserFields.class)) {
            return "UserFields";
        } else if (clazz.equals(com.zenneto.data.realmAum.thread.ThreadMessageDraft.class)) {
            return "ThreadMessageDraft";
        } else if (clazz.equals(com.zenneto.data.realmAum.thread.ThreadMessage.class)) {
            return "ThreadMessage";
        } else if (clazz.equals(com.zenneto.data.realmAum.settings.PushType.class)) {
            return "PushType";
        } else if (clazz.equals(com.zenneto.data.realmAum.settings.PushSettings.class)) {
            return "PushSettings";
        } else if (clazz.equals(com.zenneto.data.realmAum.registration.Registration.class)) {
            return "Registration";
        } else if (clazz.equals(com.zenneto.data.realmAum.registration.PictureLocal.class)) {
            return "PictureLocal";
        } else if (clazz.equals(com.zenneto.data.realmAum.account.AccountSubscription.class)) {
            return "AccountSubscription";
        } else if (clazz.equals(com.zenneto.data.realmAum.account.AccountFeatures.class)) {
            return "AccountFeatures";
        } else if (clazz.equals(com.zenneto.data.realmAum.account.Account.class)) {
            // "Account" here pairs with the "Account" test in getClazzImpl; the
            // AccountSubscription and AccountFeatures literals are different strings, so the
            // mapping stays one-to-one.
            return "Account";
        } else if (clazz.equals(com.zenneto.data.realmAum.SurveyAnswers.class)) {
            return "SurveyAnswers";
        } else if (clazz.equals(com.zenneto.data.realmAum.Survey.class)) {
            return "Survey";
        } else if (clazz.equals(com.zenneto.data.realmAum.Question.class)) {
            return "Question";
        } else if (clazz.equals(com.zenneto.data.realmAum.Notification.class)) {
            // "Notification" belongs to data.realmAum.Notification; the util class reports
            // "UtilNotification", keeping both names unique across the module.
            return "Notification";
        } else if (clazz.equals(com.zenneto.data.realmAum.LabArticle.class)) {
            return "LabArticle";
        } else if (clazz.equals(com.zenneto.data.realmAum.Hashtag.class)) {
            return "Hashtag";
        } else if (clazz.equals(com.zenneto.data.realmAum.Choice.class)) {
            return "Choice";
        } else if (clazz.equals(com.zenneto.data.realmAum.Autopromo.class)) {
            return "Autopromo";
        } else if (clazz.equals(com.zenneto.data.realmAum.Audio.class)) {
            return "Audio";
        } else if (clazz.equals(com.zenneto.data.realmAum.Application.class)) {
            return "Application";
        } else if (clazz.equals(com.zenneto.data.realmAum.Answer.class)) {
            return "Answer";
        } else if (clazz.equals(com.zenneto.data.model.userRating.Rating.class)) {
            return "Rating";
        } else if (clazz.equals(com.zenneto.data.model.Authorization.class)) {
            // Last branch; for Authorization the chain makes 41 equals calls before returning.
            return "Authorization";
        } else {
            // Any class outside the 41 throws here, so this method never returns null or an empty
            // string.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inverse of getSimpleClassNameImpl: resolves a simple-name string to its model class.
     * String.equals is exact and case-sensitive, so "user", or "User" with a trailing space, falls
     * through to the exception instead of matching User. Names are tested in the same order as the
     * class chains, so "Authorization" takes 41 comparisons.
     */
    @Override
    public Class<? extends io.realm.RealmModel> getClazzImpl(String className) {
        // checkClassName is applied to the raw string before any equals call.
        checkClassName(className);

        // Each test is String.equals on the whole name, tried in the same order as the class
        // chains, so "UtilTimer" resolves in one comparison.
        if (className.equals("UtilTimer")) {
            return com.zenneto.datamvvm.util.UtilTimer.class;
        } else if (className.equals("UtilNotification")) {
            return com.zenneto.datamvvm.util.UtilNotification.class;
        } else if (className.equals("UtilNextUrl")) {
            return com.zenneto.datamvvm.util.UtilNextUrl.class;
        } else if (className.equals("UserList")) {
            return com.zenneto.datamvvm.userlist.UserList.class;
        } else if (className.equals("User")) {
            // "User" matches only that exact string; "UserList", "UserMore" and the other
            // User-prefixed names each have their own branch.
            return com.zenneto.datamvvm.user.User.class;
        } else if (className.equals("Thread")) {
            // "Thread" returns the datamvvm.thread model class; java.lang.Thread is not a
            // RealmModel and could not be returned from this method's declared type.
            return com.zenneto.datamvvm.thread.Thread.class;
        } else if (className.equals("Reward")) {
            return com.zenneto.datamvvm.reward.Reward.class;
        } else if (className.equals("ReportReason")) {
            return com.zenneto.datamvvm.reportReason.ReportReason.class;
        } else if (className.equals("News")) {
            return com.zenneto.datamvvm.news.News.class;
        } else if (className.equals("UserPicture")) {
            return com.zenneto.data.realmAum.user.other.UserPicture.class;
        } else if (className.equals("UserCrossInfos")) {
            return com.zenneto.data.realmAum.user.other.UserCrossInfos.class;
        } else if (className.equals("UserInstagramPicture")) {
            return com.zenneto.data.realmAum.user.instagram.UserInstagramPicture.class;
        } else if (className.equals("UserInstagramInfo")) {
            return com.zenneto.data.realmAum.user.instagram.UserInstagramInfo.class;
        } else if (className.equals("UserInstagram")) {
            return com.zenneto.data.realmAum.user.instagram.UserInstagram.class;
        } else if (className.equals("UserSummary")) {
            return com.zenneto.data.realmAum.user.UserSummary.class;
        } else if (className.equals("UserProfileItem")) {
            return com.zenneto.data.realmAum.user.UserProfileItem.class;
        } else if (className.equals("UserProfile")) {
            // "UserProfileItem" is tested just before this branch; since both tests compare whole
            // strings, the order between the two names does not matter.
            return com.zenneto.data.realmAum.user.UserProfile.class;
        } else if (className.equals("UserMore")) {
            return com.zenneto.data.realmAum.user.UserMore.class;
        } else if (className.equals("UserFields")) {
            return com.zenneto.data.realmAum.user.UserFields.class;
        } else if (className.equals("ThreadMessageDraft")) {
            return com.zenneto.data.realmAum.thread.ThreadMessageDraft.class;
        } else if (className.equals("ThreadMessage")) {
            return com.zenneto.data.realmAum.thread.ThreadMessage.class;
        } else if (className.equals("PushType")) {
            return com.zenneto.data.realmAum.settings.PushType.class;
        } else if (className.equals("PushSettings")) {
            return com.zenneto.data.realmAum.settings.PushSettings.class;
        } else if (className.equals("Registration")) {
            return com.zenneto.data.realmAum.registration.Registration.class;
        } else if (className.equals("PictureLocal")) {
            return com.zenneto.data.realmAum.registration.PictureLocal.class;
        } else if (className.equals("AccountSubscription")) {
            return com.zenneto.data.realmAum.account.AccountSubscription.class;
        } else if (className.equals("AccountFeatures")) {
            return com.zenneto.data.realmAum.account.AccountFeatures.class;
        } else if (className.equals("Account")) {
            return com.zenneto.data.realmAum.account.Account.class;
        } else if (className.equals("SurveyAnswers")) {
            return com.zenneto.data.realmAum.SurveyAnswers.class;
        } else if (className.equals("Survey")) {
            return com.zenneto.data.realmAum.Survey.class;
        } else if (className.equals("Question")) {
            return com.zenneto.data.realmAum.Question.class;
        } else if (className.equals("Notification")) {
            // "Notification" resolves to data.realmAum.Notification at the 32nd test;
            // "UtilNotification" was handled at the second.
            return com.zenneto.data.realmAum.Notification.class;
        } else if (className.equals("LabArticle")) {
            return com.zenneto.data.realmAum.LabArticle.class;
        } else if (className.equals("Hashtag")) {
            return com.zenneto.data.realmAum.Hashtag.class;
        } else if (className.equals("Choice")) {
            return com.zenneto.data.realmAum.Choice.class;
        } else if (className.equals("Autopromo")) {
            return com.zenneto.data.realmAum.Autopromo.class;
        } else if (className.equals("Audio")) {
            return com.zenneto.data.realmAum.Audio.class;
        } else if (className.equals("Application")) {
            return com.zenneto.data.realmAum.Application.class;
        } else if (className.equals("Answer")) {
            return com.zenneto.data.realmAum.Answer.class;
        } else if (className.equals("Rating")) {
            return com.zenneto.data.model.userRating.Rating.class;
        } else if (className.equals("Authorization")) {
            // "Authorization" is the last accepted string; any other value, including one
            // differing only in case such as "authorization", goes to the else.
            return com.zenneto.data.model.Authorization.class;
        } else {
            // Uses the String overload of getMissingProxyClassException, so the exception is built
            // from the name rather than from a Class.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Reports whether a class has a primary key by testing it with isAssignableFrom against 36 of
     * the 41 model classes; PictureLocal, Question, Choice, Answer and Authorization are not
     * listed and so return false. Unlike the equals-chains, isAssignableFrom also accepts
     * subclasses, so a proxy extending Account returns true just as Account does. No checkClass
     * call is made, so an unlisted class yields false instead of throwing.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends io.realm.RealmModel> clazz) {
        // The leading false only opens the || chain and does not change the result; evaluation
        // stops at the first true operand, so UtilTimer needs one test, Rating 36, and any of the
        // five omitted classes runs all 36 and gets false.
        return false ||
                    com.zenneto.datamvvm.util.UtilTimer.class.isAssignableFrom(clazz) ||
                    com.zenneto.datamvvm.util.UtilNotification.class.isAssignableFrom(clazz) ||
                    com.zenneto.datamvvm.util.UtilNextUrl.class.isAssignableFrom(clazz) ||
                    com.zenneto.datamvvm.userlist.UserList.class.isAssignableFrom(clazz) ||
                    com.zenneto.datamvvm.user.User.class.isAssignableFrom(clazz) ||
                    com.zenneto.datamvvm.thread.Thread.class.isAssignableFrom(clazz) ||
                    com.zenneto.datamvvm.reward.Reward.class.isAssignableFrom(clazz) ||
                    com.zenneto.datamvvm.reportReason.ReportReason.class.isAssignableFrom(clazz) ||
                    com.zenneto.datamvvm.news.News.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.user.other.UserPicture.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.user.other.UserCrossInfos.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.user.instagram.UserInstagramPicture.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.user.instagram.UserInstagramInfo.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.user.instagram.UserInstagram.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.user.UserSummary.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.user.UserProfileItem.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.user.UserProfile.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.user.UserMore.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.user.UserFields.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.thread.ThreadMessageDraft.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.thread.ThreadMessage.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.settings.PushType.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.settings.PushSettings.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.registration.Registration.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.account.AccountSubscription.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.account.AccountFeatures.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.account.Account.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.SurveyAnswers.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.Survey.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.Notification.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.LabArticle.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.Hashtag.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.Autopromo.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.Audio.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.realmAum.Application.class.isAssignableFrom(clazz) ||
                    com.zenneto.data.model.userRating.Rating.class.isAssignableFrom(clazz);
    }

    /**
     * Builds a proxy instance for one model class bound to a row. The arguments are stored in the
     * RealmObjectContext from BaseRealm.objectContext before the proxy's no-argument constructor
     * runs, because that constructor takes none of them; the finally block clears the context
     * afterwards, whether a proxy was returned or an exception was thrown.
     */
    @Override
    public <E extends io.realm.RealmModel> E newInstance(Class<E> clazz, Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The same context object is set and then cleared within this call; nothing here keeps a
        // reference to it beyond the finally block.
        final io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.objectContext.get();
        try {
            // The cast to BaseRealm assumes baseRealm is one; any other object throws
            // ClassCastException at this point, inside try, so the finally block still runs.
            objectContext.set((io.realm.BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass comes after set and inside try, so a rejected class still passes through
            // the clear in finally.
            checkClass(clazz);

            // The chain tests exact equality, so requesting a proxy class rather than the model
            // class falls to the else and throws.
            if (clazz.equals(com.zenneto.datamvvm.util.UtilTimer.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of clazz and
                // throws ClassCastException if it is not; on success it returns the proxy typed as
                // E.
                return clazz.cast(new com_zenneto_datamvvm_util_UtilTimerRealmProxy());
            } else if (clazz.equals(com.zenneto.datamvvm.util.UtilNotification.class)) {
                return clazz.cast(new com_zenneto_datamvvm_util_UtilNotificationRealmProxy());
            } else if (clazz.equals(com.zenneto.datamvvm.util.UtilNextUrl.class)) {
                return clazz.cast(new com_zenneto_datamvvm_util_UtilNextUrlRealmProxy());
            } else if (clazz.equals(com.zenneto.datamvvm.userlist.UserList.class)) {
                return clazz.cast(new com_zenneto_datamvvm_userlist_UserListRealmProxy());
            } else if (clazz.equals(com.zenneto.datamvvm.user.User.class)) {
                // Called with no arguments: realm, row and column info are not passed here, and
                // the only place this method supplies them is the context set above.
                return clazz.cast(new com_zenneto_datamvvm_user_UserRealmProxy());
            } else if (clazz.equals(com.zenneto.datamvvm.thread.Thread.class)) {
                return clazz.cast(new com_zenneto_datamvvm_thread_ThreadRealmProxy());
            } else if (clazz.equals(com.zenneto.datamvvm.reward.Reward.class)) {
                return clazz.cast(new com_zenneto_datamvvm_reward_RewardRealmProxy());
            } else if (clazz.equals(com.zenneto.datamvvm.reportReason.ReportReason.class)) {
                return clazz.cast(new com_zenneto_datamvvm_reportReason_ReportReasonRealmProxy());
            } else if (clazz.equals(com.zenneto.datamvvm.news.News.class)) {
                return clazz.cast(new com_zenneto_datamvvm_news_NewsRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.user.other.UserPicture.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_user_other_UserPictureRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.user.other.UserCrossInfos.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_user_other_UserCrossInfosRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagramPicture.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_user_instagram_UserInstagramPictureRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagramInfo.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_user_instagram_UserInstagramInfoRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagram.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_user_instagram_UserInstagramRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.user.UserSummary.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_user_UserSummaryRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.user.UserProfileItem.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_user_UserProfileItemRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.user.UserProfile.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_user_UserProfileRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.user.UserMore.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_user_UserMoreRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.user.UserFields.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_user_UserFieldsRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.thread.ThreadMessageDraft.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_thread_ThreadMessageDraftRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.thread.ThreadMessage.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_thread_ThreadMessageRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.settings.PushType.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_settings_PushTypeRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.settings.PushSettings.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_settings_PushSettingsRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.registration.Registration.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_registration_RegistrationRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.registration.PictureLocal.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_registration_PictureLocalRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.account.AccountSubscription.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_account_AccountSubscriptionRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.account.AccountFeatures.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_account_AccountFeaturesRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.account.Account.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_account_AccountRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.SurveyAnswers.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_SurveyAnswersRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.Survey.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_SurveyRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.Question.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_QuestionRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.Notification.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_NotificationRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.LabArticle.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_LabArticleRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.Hashtag.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_HashtagRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.Choice.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_ChoiceRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.Autopromo.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_AutopromoRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.Audio.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_AudioRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.Application.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_ApplicationRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmAum.Answer.class)) {
                return clazz.cast(new com_zenneto_data_realmAum_AnswerRealmProxy());
            } else if (clazz.equals(com.zenneto.data.model.userRating.Rating.class)) {
                return clazz.cast(new com_zenneto_data_model_userRating_RatingRealmProxy());
            } else if (clazz.equals(com.zenneto.data.model.Authorization.class)) {
                // Last branch; the context stays populated through the 41 comparisons leading here
                // and is cleared only after the proxy has been built.
                return clazz.cast(new com_zenneto_data_model_AuthorizationRealmProxy());
            } else {
                // Thrown inside try, so the finally block still clears the context before the
                // exception leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit path, return or throw, so the stored baseRealm, row, columnInfo,
            // default-value flag and excludeFields are not left in the context after this call.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable MODEL_CLASSES itself, not a copy; every call yields the same
     * instance, and callers cannot add or remove classes through it.
     */
    @Override
    public java.util.Set<Class<? extends io.realm.RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Dispatches to the copyOrUpdate of the proxy for the object's model class. The class is taken
     * from the object itself: its superclass when it is a RealmObjectProxy, otherwise its runtime
     * class, so an unmanaged instance of a subclass of a model class matches no branch and throws.
     * Column info is fetched from realm.getSchema() on each call and cast to the proxy's own
     * ColumnInfo subtype; update, cache and flags are passed on unchanged.
     */
    @Override
    public <E extends io.realm.RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, java.util.Map<RealmModel,RealmObjectProxy> cache, java.util.Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // No checkClass call precedes this chain; an unrecognised class is caught only by the
        // final else.
        if (clazz.equals(com.zenneto.datamvvm.util.UtilTimer.class)) {
            // The ColumnInfo cast throws ClassCastException if the schema returns info of another
            // type for UtilTimer; the cast of obj matches the class just compared.
            return clazz.cast(com_zenneto_datamvvm_util_UtilTimerRealmProxy.copyOrUpdate(realm, (com_zenneto_datamvvm_util_UtilTimerRealmProxy.UtilTimerColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.datamvvm.util.UtilTimer.class), (com.zenneto.datamvvm.util.UtilTimer) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.datamvvm.util.UtilNotification.class)) {
            return clazz.cast(com_zenneto_datamvvm_util_UtilNotificationRealmProxy.copyOrUpdate(realm, (com_zenneto_datamvvm_util_UtilNotificationRealmProxy.UtilNotificationColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.datamvvm.util.UtilNotification.class), (com.zenneto.datamvvm.util.UtilNotification) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.datamvvm.util.UtilNextUrl.class)) {
            return clazz.cast(com_zenneto_datamvvm_util_UtilNextUrlRealmProxy.copyOrUpdate(realm, (com_zenneto_datamvvm_util_UtilNextUrlRealmProxy.UtilNextUrlColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.datamvvm.util.UtilNextUrl.class), (com.zenneto.datamvvm.util.UtilNextUrl) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.datamvvm.userlist.UserList.class)) {
            return clazz.cast(com_zenneto_datamvvm_userlist_UserListRealmProxy.copyOrUpdate(realm, (com_zenneto_datamvvm_userlist_UserListRealmProxy.UserListColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.datamvvm.userlist.UserList.class), (com.zenneto.datamvvm.userlist.UserList) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.datamvvm.user.User.class)) {
            // The ColumnInfo is looked up again through realm.getSchema() on every call; nothing
            // here caches it between objects.
            return clazz.cast(com_zenneto_datamvvm_user_UserRealmProxy.copyOrUpdate(realm, (com_zenneto_datamvvm_user_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.datamvvm.user.User.class), (com.zenneto.datamvvm.user.User) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.datamvvm.thread.Thread.class)) {
            return clazz.cast(com_zenneto_datamvvm_thread_ThreadRealmProxy.copyOrUpdate(realm, (com_zenneto_datamvvm_thread_ThreadRealmProxy.ThreadColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.datamvvm.thread.Thread.class), (com.zenneto.datamvvm.thread.Thread) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.datamvvm.reward.Reward.class)) {
            return clazz.cast(com_zenneto_datamvvm_reward_RewardRealmProxy.copyOrUpdate(realm, (com_zenneto_datamvvm_reward_RewardRealmProxy.RewardColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.datamvvm.reward.Reward.class), (com.zenneto.datamvvm.reward.Reward) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.datamvvm.reportReason.ReportReason.class)) {
            return clazz.cast(com_zenneto_datamvvm_reportReason_ReportReasonRealmProxy.copyOrUpdate(realm, (com_zenneto_datamvvm_reportReason_ReportReasonRealmProxy.ReportReasonColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.datamvvm.reportReason.ReportReason.class), (com.zenneto.datamvvm.reportReason.ReportReason) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.datamvvm.news.News.class)) {
            return clazz.cast(com_zenneto_datamvvm_news_NewsRealmProxy.copyOrUpdate(realm, (com_zenneto_datamvvm_news_NewsRealmProxy.NewsColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.datamvvm.news.News.class), (com.zenneto.datamvvm.news.News) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.other.UserPicture.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_other_UserPictureRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_user_other_UserPictureRealmProxy.UserPictureColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.user.other.UserPicture.class), (com.zenneto.data.realmAum.user.other.UserPicture) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.other.UserCrossInfos.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_other_UserCrossInfosRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_user_other_UserCrossInfosRealmProxy.UserCrossInfosColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.user.other.UserCrossInfos.class), (com.zenneto.data.realmAum.user.other.UserCrossInfos) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagramPicture.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_instagram_UserInstagramPictureRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_user_instagram_UserInstagramPictureRealmProxy.UserInstagramPictureColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.user.instagram.UserInstagramPicture.class), (com.zenneto.data.realmAum.user.instagram.UserInstagramPicture) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagramInfo.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_instagram_UserInstagramInfoRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_user_instagram_UserInstagramInfoRealmProxy.UserInstagramInfoColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.user.instagram.UserInstagramInfo.class), (com.zenneto.data.realmAum.user.instagram.UserInstagramInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagram.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_instagram_UserInstagramRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_user_instagram_UserInstagramRealmProxy.UserInstagramColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.user.instagram.UserInstagram.class), (com.zenneto.data.realmAum.user.instagram.UserInstagram) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserSummary.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_UserSummaryRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_user_UserSummaryRealmProxy.UserSummaryColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.user.UserSummary.class), (com.zenneto.data.realmAum.user.UserSummary) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserProfileItem.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_UserProfileItemRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_user_UserProfileItemRealmProxy.UserProfileItemColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.user.UserProfileItem.class), (com.zenneto.data.realmAum.user.UserProfileItem) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserProfile.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_UserProfileRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_user_UserProfileRealmProxy.UserProfileColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.user.UserProfile.class), (com.zenneto.data.realmAum.user.UserProfile) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserMore.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_UserMoreRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_user_UserMoreRealmProxy.UserMoreColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.user.UserMore.class), (com.zenneto.data.realmAum.user.UserMore) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserFields.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_UserFieldsRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_user_UserFieldsRealmProxy.UserFieldsColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.user.UserFields.class), (com.zenneto.data.realmAum.user.UserFields) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.thread.ThreadMessageDraft.class)) {
            return clazz.cast(com_zenneto_data_realmAum_thread_ThreadMessageDraftRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_thread_ThreadMessageDraftRealmProxy.ThreadMessageDraftColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.thread.ThreadMessageDraft.class), (com.zenneto.data.realmAum.thread.ThreadMessageDraft) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.thread.ThreadMessage.class)) {
            return clazz.cast(com_zenneto_data_realmAum_thread_ThreadMessageRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_thread_ThreadMessageRealmProxy.ThreadMessageColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.thread.ThreadMessage.class), (com.zenneto.data.realmAum.thread.ThreadMessage) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.settings.PushType.class)) {
            return clazz.cast(com_zenneto_data_realmAum_settings_PushTypeRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_settings_PushTypeRealmProxy.PushTypeColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.settings.PushType.class), (com.zenneto.data.realmAum.settings.PushType) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.settings.PushSettings.class)) {
            return clazz.cast(com_zenneto_data_realmAum_settings_PushSettingsRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_settings_PushSettingsRealmProxy.PushSettingsColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.settings.PushSettings.class), (com.zenneto.data.realmAum.settings.PushSettings) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.registration.Registration.class)) {
            return clazz.cast(com_zenneto_data_realmAum_registration_RegistrationRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_registration_RegistrationRealmProxy.RegistrationColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.registration.Registration.class), (com.zenneto.data.realmAum.registration.Registration) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.registration.PictureLocal.class)) {
            return clazz.cast(com_zenneto_data_realmAum_registration_PictureLocalRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_registration_PictureLocalRealmProxy.PictureLocalColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.registration.PictureLocal.class), (com.zenneto.data.realmAum.registration.PictureLocal) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.account.AccountSubscription.class)) {
            return clazz.cast(com_zenneto_data_realmAum_account_AccountSubscriptionRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_account_AccountSubscriptionRealmProxy.AccountSubscriptionColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.account.AccountSubscription.class), (com.zenneto.data.realmAum.account.AccountSubscription) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.account.AccountFeatures.class)) {
            return clazz.cast(com_zenneto_data_realmAum_account_AccountFeaturesRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_account_AccountFeaturesRealmProxy.AccountFeaturesColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.account.AccountFeatures.class), (com.zenneto.data.realmAum.account.AccountFeatures) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.account.Account.class)) {
            // Account gets AccountColumnInfo, not the column info of AccountSubscription or
            // AccountFeatures; each branch passes getColumnInfo the same class it just tested.
            return clazz.cast(com_zenneto_data_realmAum_account_AccountRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_account_AccountRealmProxy.AccountColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.account.Account.class), (com.zenneto.data.realmAum.account.Account) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.SurveyAnswers.class)) {
            return clazz.cast(com_zenneto_data_realmAum_SurveyAnswersRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_SurveyAnswersRealmProxy.SurveyAnswersColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.SurveyAnswers.class), (com.zenneto.data.realmAum.SurveyAnswers) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.Survey.class)) {
            return clazz.cast(com_zenneto_data_realmAum_SurveyRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_SurveyRealmProxy.SurveyColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.Survey.class), (com.zenneto.data.realmAum.Survey) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.Question.class)) {
            return clazz.cast(com_zenneto_data_realmAum_QuestionRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_QuestionRealmProxy.QuestionColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.Question.class), (com.zenneto.data.realmAum.Question) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.Notification.class)) {
            return clazz.cast(com_zenneto_data_realmAum_NotificationRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_NotificationRealmProxy.NotificationColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.Notification.class), (com.zenneto.data.realmAum.Notification) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.LabArticle.class)) {
            return clazz.cast(com_zenneto_data_realmAum_LabArticleRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_LabArticleRealmProxy.LabArticleColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.LabArticle.class), (com.zenneto.data.realmAum.LabArticle) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.Hashtag.class)) {
            return clazz.cast(com_zenneto_data_realmAum_HashtagRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_HashtagRealmProxy.HashtagColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.Hashtag.class), (com.zenneto.data.realmAum.Hashtag) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.Choice.class)) {
            return clazz.cast(com_zenneto_data_realmAum_ChoiceRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_ChoiceRealmProxy.ChoiceColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.Choice.class), (com.zenneto.data.realmAum.Choice) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.Autopromo.class)) {
            return clazz.cast(com_zenneto_data_realmAum_AutopromoRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_AutopromoRealmProxy.AutopromoColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.Autopromo.class), (com.zenneto.data.realmAum.Autopromo) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.Audio.class)) {
            return clazz.cast(com_zenneto_data_realmAum_AudioRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_AudioRealmProxy.AudioColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.Audio.class), (com.zenneto.data.realmAum.Audio) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.Application.class)) {
            return clazz.cast(com_zenneto_data_realmAum_ApplicationRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_ApplicationRealmProxy.ApplicationColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.Application.class), (com.zenneto.data.realmAum.Application) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmAum.Answer.class)) {
            return clazz.cast(com_zenneto_data_realmAum_AnswerRealmProxy.copyOrUpdate(realm, (com_zenneto_data_realmAum_AnswerRealmProxy.AnswerColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmAum.Answer.class), (com.zenneto.data.realmAum.Answer) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.model.userRating.Rating.class)) {
            return clazz.cast(com_zenneto_data_model_userRating_RatingRealmProxy.copyOrUpdate(realm, (com_zenneto_data_model_userRating_RatingRealmProxy.RatingColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.model.userRating.Rating.class), (com.zenneto.data.model.userRating.Rating) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.model.Authorization.class)) {
            // Authorization is reached after 40 failed comparisons; its proxy gets the same
            // update, cache and flags values the caller passed in.
            return clazz.cast(com_zenneto_data_model_AuthorizationRealmProxy.copyOrUpdate(realm, (com_zenneto_data_model_AuthorizationRealmProxy.AuthorizationColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.model.Authorization.class), (com.zenneto.data.model.Authorization) obj, update, cache, flags));
        } else {
            // An unmanaged object whose class extends a model class lands here, because its own
            // runtime class, not its parent, was compared.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Delegates to the proxy's createDetachedCopy with a depth argument of 0 and the caller's
     * maxDepth, so the depth count starts fresh at this entry point. The class is read from the
     * object's superclass; an object that is not a proxy yields its parent class instead, which
     * matches no branch unless that parent is one of the 41, and then throws.
     */
    @Override
    public <E extends io.realm.RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Same order and matching as the other chains: exact equality on the superclass, first
        // match wins.
        if (clazz.equals(com.zenneto.datamvvm.util.UtilTimer.class)) {
            // The literal 0 is the starting depth, passed before maxDepth; the cache map is handed
            // on as the same object, so the proxy and anything it calls with that map share its
            // entries.
            return clazz.cast(com_zenneto_datamvvm_util_UtilTimerRealmProxy.createDetachedCopy((com.zenneto.datamvvm.util.UtilTimer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.datamvvm.util.UtilNotification.class)) {
            return clazz.cast(com_zenneto_datamvvm_util_UtilNotificationRealmProxy.createDetachedCopy((com.zenneto.datamvvm.util.UtilNotification) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.datamvvm.util.UtilNextUrl.class)) {
            return clazz.cast(com_zenneto_datamvvm_util_UtilNextUrlRealmProxy.createDetachedCopy((com.zenneto.datamvvm.util.UtilNextUrl) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.datamvvm.userlist.UserList.class)) {
            return clazz.cast(com_zenneto_datamvvm_userlist_UserListRealmProxy.createDetachedCopy((com.zenneto.datamvvm.userlist.UserList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.datamvvm.user.User.class)) {
            // maxDepth is forwarded as given; this method neither checks nor adjusts it.
            return clazz.cast(com_zenneto_datamvvm_user_UserRealmProxy.createDetachedCopy((com.zenneto.datamvvm.user.User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.datamvvm.thread.Thread.class)) {
            return clazz.cast(com_zenneto_datamvvm_thread_ThreadRealmProxy.createDetachedCopy((com.zenneto.datamvvm.thread.Thread) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.datamvvm.reward.Reward.class)) {
            return clazz.cast(com_zenneto_datamvvm_reward_RewardRealmProxy.createDetachedCopy((com.zenneto.datamvvm.reward.Reward) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.datamvvm.reportReason.ReportReason.class)) {
            return clazz.cast(com_zenneto_datamvvm_reportReason_ReportReasonRealmProxy.createDetachedCopy((com.zenneto.datamvvm.reportReason.ReportReason) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.datamvvm.news.News.class)) {
            return clazz.cast(com_zenneto_datamvvm_news_NewsRealmProxy.createDetachedCopy((com.zenneto.datamvvm.news.News) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.other.UserPicture.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_other_UserPictureRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.user.other.UserPicture) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.other.UserCrossInfos.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_other_UserCrossInfosRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.user.other.UserCrossInfos) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagramPicture.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_instagram_UserInstagramPictureRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.user.instagram.UserInstagramPicture) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagramInfo.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_instagram_UserInstagramInfoRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.user.instagram.UserInstagramInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagram.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_instagram_UserInstagramRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.user.instagram.UserInstagram) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserSummary.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_UserSummaryRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.user.UserSummary) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserProfileItem.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_UserProfileItemRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.user.UserProfileItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserProfile.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_UserProfileRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.user.UserProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserMore.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_UserMoreRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.user.UserMore) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserFields.class)) {
            return clazz.cast(com_zenneto_data_realmAum_user_UserFieldsRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.user.UserFields) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.thread.ThreadMessageDraft.class)) {
            return clazz.cast(com_zenneto_data_realmAum_thread_ThreadMessageDraftRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.thread.ThreadMessageDraft) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.thread.ThreadMessage.class)) {
            return clazz.cast(com_zenneto_data_realmAum_thread_ThreadMessageRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.thread.ThreadMessage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.settings.PushType.class)) {
            return clazz.cast(com_zenneto_data_realmAum_settings_PushTypeRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.settings.PushType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.settings.PushSettings.class)) {
            return clazz.cast(com_zenneto_data_realmAum_settings_PushSettingsRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.settings.PushSettings) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.registration.Registration.class)) {
            return clazz.cast(com_zenneto_data_realmAum_registration_RegistrationRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.registration.Registration) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.registration.PictureLocal.class)) {
            return clazz.cast(com_zenneto_data_realmAum_registration_PictureLocalRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.registration.PictureLocal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.account.AccountSubscription.class)) {
            return clazz.cast(com_zenneto_data_realmAum_account_AccountSubscriptionRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.account.AccountSubscription) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.account.AccountFeatures.class)) {
            return clazz.cast(com_zenneto_data_realmAum_account_AccountFeaturesRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.account.AccountFeatures) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.account.Account.class)) {
            return clazz.cast(com_zenneto_data_realmAum_account_AccountRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.account.Account) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.SurveyAnswers.class)) {
            return clazz.cast(com_zenneto_data_realmAum_SurveyAnswersRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.SurveyAnswers) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.Survey.class)) {
            return clazz.cast(com_zenneto_data_realmAum_SurveyRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.Survey) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.Question.class)) {
            return clazz.cast(com_zenneto_data_realmAum_QuestionRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.Question) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.Notification.class)) {
            return clazz.cast(com_zenneto_data_realmAum_NotificationRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.Notification) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.LabArticle.class)) {
            return clazz.cast(com_zenneto_data_realmAum_LabArticleRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.LabArticle) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.Hashtag.class)) {
            return clazz.cast(com_zenneto_data_realmAum_HashtagRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.Hashtag) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.Choice.class)) {
            return clazz.cast(com_zenneto_data_realmAum_ChoiceRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.Choice) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.Autopromo.class)) {
            return clazz.cast(com_zenneto_data_realmAum_AutopromoRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.Autopromo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.Audio.class)) {
            return clazz.cast(com_zenneto_data_realmAum_AudioRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.Audio) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.Application.class)) {
            return clazz.cast(com_zenneto_data_realmAum_ApplicationRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.Application) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmAum.Answer.class)) {
            return clazz.cast(com_zenneto_data_realmAum_AnswerRealmProxy.createDetachedCopy((com.zenneto.data.realmAum.Answer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.model.userRating.Rating.class)) {
            return clazz.cast(com_zenneto_data_model_userRating_RatingRealmProxy.createDetachedCopy((com.zenneto.data.model.userRating.Rating) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.model.Authorization.class)) {
            // Authorization is the last class tried, after 40 failed comparisons.
            return clazz.cast(com_zenneto_data_model_AuthorizationRealmProxy.createDetachedCopy((com.zenneto.data.model.Authorization) realmObject, 0, maxDepth, cache));
        } else {
            // Reached for a superclass outside the 41, including the parent of an unmanaged
            // object; the method throws instead of returning the object unchanged.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers false for each of the 41 model classes, so none of them is treated as embedded; only
     * a class outside the list throws. Matching is by equals, so a proxy class also throws here
     * rather than returning false. No checkClass call precedes the chain.
     */
    @Override
    public <E extends io.realm.RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Tests the same 41 classes as createColumnInfo, but without calling checkClass first.
        if (clazz.equals(com.zenneto.datamvvm.util.UtilTimer.class)) {
            // Every branch returns the same constant; the chain still separates listed classes
            // from unknown ones, which reach the exception instead of getting false.
            return false;
        } else if (clazz.equals(com.zenneto.datamvvm.util.UtilNotification.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.datamvvm.util.UtilNextUrl.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.datamvvm.userlist.UserList.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.datamvvm.user.User.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.datamvvm.thread.Thread.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.datamvvm.reward.Reward.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.datamvvm.reportReason.ReportReason.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.datamvvm.news.News.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.user.other.UserPicture.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.user.other.UserCrossInfos.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagramPicture.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagramInfo.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagram.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserSummary.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserProfileItem.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserProfile.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserMore.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserFields.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.thread.ThreadMessageDraft.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.thread.ThreadMessage.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.settings.PushType.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.settings.PushSettings.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.registration.Registration.class)) {
            // Registration, the 24th branch, returns false like all others; hasPrimaryKeyImpl
            // lists it, while PictureLocal in the next branch is one of the five it omits.
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.registration.PictureLocal.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.account.AccountSubscription.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.account.AccountFeatures.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.account.Account.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.SurveyAnswers.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.Survey.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.Question.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.Notification.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.LabArticle.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.Hashtag.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.Choice.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.Autopromo.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.Audio.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.Application.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmAum.Answer.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.model.userRating.Rating.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.model.Authorization.class)) {
            // Last class; the false here agrees with the throw that updateEmbeddedObject produces
            // for the same class.
            return false;
        } else {
            // Unknown classes throw here rather than defaulting to false, so a caller cannot
            // mistake an unregistered class for a non-embedded one.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Throws for every input: a listed class gets getNotEmbeddedClassException with its fully
     * qualified name, consistent with isEmbedded reporting false for all of them, and anything
     * else gets getMissingProxyClassException. Only managedRealmObject's class is read; realm,
     * unmanagedRealmObject, cache and flags are never used.
     */
    @Override
    public <E extends io.realm.RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedRealmObject, E managedRealmObject, java.util.Map<RealmModel,RealmObjectProxy> cache, java.util.Set<ImportFlag> flags) {
        // managedRealmObject is a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedRealmObject.getClass().getSuperclass();

        // The chain compares the superclass, so passing an unmanaged object as managedRealmObject
        // gives its parent class, which matches no branch unless that parent is one of the 41.
        if (clazz.equals(com.zenneto.datamvvm.util.UtilTimer.class)) {
            // The message carries the fully qualified name, unlike getSimpleClassNameImpl, which
            // reports only "UtilTimer" for this class.
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.util.UtilTimer");
        } else if (clazz.equals(com.zenneto.datamvvm.util.UtilNotification.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.util.UtilNotification");
        } else if (clazz.equals(com.zenneto.datamvvm.util.UtilNextUrl.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.util.UtilNextUrl");
        } else if (clazz.equals(com.zenneto.datamvvm.userlist.UserList.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.userlist.UserList");
        } else if (clazz.equals(com.zenneto.datamvvm.user.User.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.user.User");
        } else if (clazz.equals(com.zenneto.datamvvm.thread.Thread.class)) {
            // For the Thread model class the message gives the full datamvvm.thread path, so it
            // cannot be confused with java.lang.Thread.
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.thread.Thread");
        } else if (clazz.equals(com.zenneto.datamvvm.reward.Reward.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.reward.Reward");
        } else if (clazz.equals(com.zenneto.datamvvm.reportReason.ReportReason.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.reportReason.ReportReason");
        } else if (clazz.equals(com.zenneto.datamvvm.news.News.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.news.News");
        } else if (clazz.equals(com.zenneto.data.realmAum.user.other.UserPicture.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.other.UserPicture");
        } else if (clazz.equals(com.zenneto.data.realmAum.user.other.UserCrossInfos.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.other.UserCrossInfos");
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagramPicture.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.instagram.UserInstagramPicture");
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagramInfo.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.instagram.UserInstagramInfo");
        } else if (clazz.equals(com.zenneto.data.realmAum.user.instagram.UserInstagram.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.instagram.UserInstagram");
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserSummary.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.UserSummary");
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserProfileItem.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.UserProfileItem");
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserProfile.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.UserProfile");
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserMore.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.UserMore");
        } else if (clazz.equals(com.zenneto.data.realmAum.user.UserFields.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.UserFields");
        } else if (clazz.equals(com.zenneto.data.realmAum.thread.ThreadMessageDraft.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.thread.ThreadMessageDraft");
        } else if (clazz.equals(com.zenneto.data.realmAum.thread.ThreadMessage.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.thread.ThreadMessage");
        } else if (clazz.equals(com.zenneto.data.realmAum.settings.PushType.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.settings.PushType");
        } else if (clazz.equals(com.zenneto.data.realmAum.settings.PushSettings.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.settings.PushSettings");
        } else if (clazz.equals(com.zenneto.data.realmAum.registration.Registration.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.registration.Registration");
        } else if (clazz.equals(com.zenneto.data.realmAum.registration.PictureLocal.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.registration.PictureLocal");
        } else if (clazz.equals(com.zenneto.data.realmAum.account.AccountSubscription.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.account.AccountSubscription");
        } else if (clazz.equals(com.zenneto.data.realmAum.account.AccountFeatures.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.account.AccountFeatures");
        } else if (clazz.equals(com.zenneto.data.realmAum.account.Account.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.account.Account");
        } else if (clazz.equals(com.zenneto.data.realmAum.SurveyAnswers.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.SurveyAnswers");
        } else if (clazz.equals(com.zenneto.data.realmAum.Survey.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Survey");
        } else if (clazz.equals(com.zenneto.data.realmAum.Question.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Question");
        } else if (clazz.equals(com.zenneto.data.realmAum.Notification.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Notification");
        } else if (clazz.equals(com.zenneto.data.realmAum.LabArticle.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.LabArticle");
        } else if (clazz.equals(com.zenneto.data.realmAum.Hashtag.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Hashtag");
        } else if (clazz.equals(com.zenneto.data.realmAum.Choice.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Choice");
        } else if (clazz.equals(com.zenneto.data.realmAum.Autopromo.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Autopromo");
        } else if (clazz.equals(com.zenneto.data.realmAum.Audio.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Audio");
        } else if (clazz.equals(com.zenneto.data.realmAum.Application.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Application");
        } else if (clazz.equals(com.zenneto.data.realmAum.Answer.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Answer");
        } else if (clazz.equals(com.zenneto.data.model.userRating.Rating.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.model.userRating.Rating");
        } else if (clazz.equals(com.zenneto.data.model.Authorization.class)) {
            // Authorization ends the chain with the same kind of throw as every listed class
            // before it.
            throw getNotEmbeddedClassException("com.zenneto.data.model.Authorization");
        } else {
            // A class outside the 41 gets the missing-proxy exception instead of the not-embedded
            // one, so the two failures can be told apart.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the constant true on every call; nothing in this class varies it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
