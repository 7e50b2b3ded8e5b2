/*
 * Routes every schema operation that Realm performs on this module's 54 model classes to the
 * matching proxy class, by comparing the requested Class, object or name against each model in
 * turn. MODEL_CLASSES fixes the set, and most other methods repeat the same list as if-chains that
 * end in a thrown exception for anything unmatched. Schema setup reads
 * getExpectedObjectSchemaInfoMap and createColumnInfo, name lookups go through
 * getSimpleClassNameImpl and its inverse getClazzImpl, and object work goes through newInstance,
 * copyOrUpdate and createDetachedCopy. The only shared state is the static set and the object
 * context that newInstance fills and clears around each proxy construction.
 */
package io.realm;

import com.zenneto.data.model.Authorization;
import com.zenneto.data.model.userRating.Rating;
import com.zenneto.data.realmAum.Answer;
import com.zenneto.data.realmAum.Application;
import com.zenneto.data.realmAum.Audio;
import com.zenneto.data.realmAum.Autopromo;
import com.zenneto.data.realmAum.Choice;
import com.zenneto.data.realmAum.Hashtag;
import com.zenneto.data.realmAum.LabArticle;
import com.zenneto.data.realmAum.Notification;
import com.zenneto.data.realmAum.Question;
import com.zenneto.data.realmAum.Survey;
import com.zenneto.data.realmAum.SurveyAnswers;
import com.zenneto.data.realmAum.account.Account;
import com.zenneto.data.realmAum.account.AccountFeatures;
import com.zenneto.data.realmAum.account.AccountSubscription;
import com.zenneto.data.realmAum.registration.PictureLocal;
import com.zenneto.data.realmAum.registration.Registration;
import com.zenneto.data.realmAum.settings.PushSettings;
import com.zenneto.data.realmAum.settings.PushType;
import com.zenneto.data.realmAum.thread.ThreadMessage;
import com.zenneto.data.realmAum.thread.ThreadMessageDraft;
import com.zenneto.data.realmAum.user.UserFields;
import com.zenneto.data.realmAum.user.UserMore;
import com.zenneto.data.realmAum.user.UserProfile;
import com.zenneto.data.realmAum.user.UserProfileItem;
import com.zenneto.data.realmAum.user.UserSummary;
import com.zenneto.data.realmAum.user.instagram.UserInstagram;
import com.zenneto.data.realmAum.user.instagram.UserInstagramInfo;
import com.zenneto.data.realmAum.user.instagram.UserInstagramPicture;
import com.zenneto.data.realmAum.user.other.UserCrossInfos;
import com.zenneto.data.realmAum.user.other.UserPicture;
import com.zenneto.data.realmConfig.Config;
import com.zenneto.data.realmConfig.ConfigConstant;
import com.zenneto.data.realmConfig.ConfigDisplay;
import com.zenneto.data.realmConfig.ConfigField;
import com.zenneto.data.realmConfig.ConfigFormat;
import com.zenneto.data.realmConfig.ConfigGroup;
import com.zenneto.data.realmConfig.ConfigPage;
import com.zenneto.data.realmConfig.ConfigRelation;
import com.zenneto.data.realmConfig.ConfigValue;
import com.zenneto.data.realmConfig.ConfigValueSetup;
import com.zenneto.data.realmHelper.Boost;
import com.zenneto.data.realmHelper.RatingCondition;
import com.zenneto.data.realmHelper.TemporizedIds;
import com.zenneto.datamvvm.news.News;
import com.zenneto.datamvvm.reportReason.ReportReason;
import com.zenneto.datamvvm.reward.Reward;
import com.zenneto.datamvvm.user.User;
import com.zenneto.datamvvm.userlist.UserList;
import com.zenneto.datamvvm.util.UtilNextUrl;
import com.zenneto.datamvvm.util.UtilNotification;
import com.zenneto.datamvvm.util.UtilTimer;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Marks this mediator as a Realm module and plugs it into the library through RealmProxyMediator.
 * The same 54 model classes are spelled out in MODEL_CLASSES, in the schema map and in every
 * if-chain below. A model added or removed in one place but not the others would be handled by
 * some methods and rejected by others. For instance, getClazzImpl could accept it while
 * newInstance ends in the missing-proxy throw.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Read-only after class initialisation. The static block fills a local HashSet and publishes
     * only the unmodifiable view, so callers of getModelClasses can read it but cannot add or
     * remove anything; an attempt throws UnsupportedOperationException. A HashSet keeps no order,
     * so the listing order below means nothing for iteration.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // 54 is an initial capacity hint that equals the number of add calls below. It limits
        // nothing, so a 55th add would still succeed. A repeated add would be ignored by the set
        // without error, so a duplicated line would silently fail to add anything new.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(54);
        // UtilTimer is listed first here and first in every chain. That makes it the cheapest
        // class to resolve: one comparison in each dispatcher, against 54 for the last one.
        modelClasses.add(UtilTimer.class);
        modelClasses.add(UtilNotification.class);
        modelClasses.add(UtilNextUrl.class);
        modelClasses.add(UserList.class);
        modelClasses.add(User.class);
        // Fully qualified, here and in every chain, because the simple name Thread would otherwise
        // resolve to java.lang.Thread, which every Java file sees without an import. That class is
        // not a RealmModel, so adding it to this Set<Class<? extends RealmModel>> would not
        // compile.
        modelClasses.add(com.zenneto.datamvvm.thread.Thread.class);
        modelClasses.add(Reward.class);
        modelClasses.add(ReportReason.class);
        modelClasses.add(News.class);
        modelClasses.add(TemporizedIds.class);
        modelClasses.add(RatingCondition.class);
        modelClasses.add(Boost.class);
        modelClasses.add(ConfigValueSetup.class);
        modelClasses.add(ConfigValue.class);
        modelClasses.add(ConfigRelation.class);
        modelClasses.add(ConfigPage.class);
        modelClasses.add(ConfigGroup.class);
        modelClasses.add(ConfigFormat.class);
        modelClasses.add(ConfigField.class);
        modelClasses.add(ConfigDisplay.class);
        modelClasses.add(ConfigConstant.class);
        modelClasses.add(Config.class);
        modelClasses.add(UserPicture.class);
        modelClasses.add(UserCrossInfos.class);
        modelClasses.add(UserInstagramPicture.class);
        modelClasses.add(UserInstagramInfo.class);
        modelClasses.add(UserInstagram.class);
        modelClasses.add(UserSummary.class);
        modelClasses.add(UserProfileItem.class);
        modelClasses.add(UserProfile.class);
        modelClasses.add(UserMore.class);
        modelClasses.add(UserFields.class);
        modelClasses.add(ThreadMessageDraft.class);
        modelClasses.add(ThreadMessage.class);
        modelClasses.add(PushType.class);
        modelClasses.add(PushSettings.class);
        modelClasses.add(Registration.class);
        modelClasses.add(PictureLocal.class);
        modelClasses.add(AccountSubscription.class);
        modelClasses.add(AccountFeatures.class);
        modelClasses.add(Account.class);
        modelClasses.add(SurveyAnswers.class);
        modelClasses.add(Survey.class);
        modelClasses.add(Question.class);
        modelClasses.add(Notification.class);
        modelClasses.add(LabArticle.class);
        modelClasses.add(Hashtag.class);
        modelClasses.add(Choice.class);
        modelClasses.add(Autopromo.class);
        modelClasses.add(Audio.class);
        modelClasses.add(Application.class);
        modelClasses.add(Answer.class);
        modelClasses.add(Rating.class);
        // Authorization is last here and last in each chain. It is also one of the eleven models
        // that hasPrimaryKeyImpl does not name.
        modelClasses.add(Authorization.class);
        // Only the unmodifiable wrapper escapes. The local modelClasses reference goes out of
        // scope at the end of the block, so nothing keeps a writable handle to the backing set.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Holds no state. Every method reads only its arguments and the static MODEL_CLASSES, so
     * separate instances give identical answers.
     */
    public DefaultRealmModuleMediator() {
    }

    /**
     * Builds a fresh HashMap on every call, so a caller may change the returned map without
     * affecting later calls or MODEL_CLASSES. Each of the 54 models is a key exactly once, paired
     * with the schema description its own proxy reports. The key set mirrors MODEL_CLASSES, and a
     * model left out here would get no expected schema entry from this method even if the other
     * dispatchers knew it.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(54);
        // Each put calls a static method on the proxy class. The result is not cached here, so
        // every proxy's method runs again each time this map is requested.
        infoMap.put(UtilTimer.class, io.realm.com_zenneto_datamvvm_util_UtilTimerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UtilNotification.class, io.realm.com_zenneto_datamvvm_util_UtilNotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UtilNextUrl.class, io.realm.com_zenneto_datamvvm_util_UtilNextUrlRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserList.class, io.realm.com_zenneto_datamvvm_userlist_UserListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(User.class, io.realm.com_zenneto_datamvvm_user_UserRealmProxy.getExpectedObjectSchemaInfo());
        // HashMap compares keys with Class.equals, which is identity for Class objects. This key
        // is therefore distinct from java.lang.Thread even though both share the simple name
        // Thread.
        infoMap.put(com.zenneto.datamvvm.thread.Thread.class, io.realm.com_zenneto_datamvvm_thread_ThreadRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Reward.class, io.realm.com_zenneto_datamvvm_reward_RewardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ReportReason.class, io.realm.com_zenneto_datamvvm_reportReason_ReportReasonRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(News.class, io.realm.com_zenneto_datamvvm_news_NewsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TemporizedIds.class, io.realm.com_zenneto_data_realmHelper_TemporizedIdsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RatingCondition.class, io.realm.com_zenneto_data_realmHelper_RatingConditionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Boost.class, io.realm.com_zenneto_data_realmHelper_BoostRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConfigValueSetup.class, io.realm.com_zenneto_data_realmConfig_ConfigValueSetupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConfigValue.class, io.realm.com_zenneto_data_realmConfig_ConfigValueRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConfigRelation.class, io.realm.com_zenneto_data_realmConfig_ConfigRelationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConfigPage.class, io.realm.com_zenneto_data_realmConfig_ConfigPageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConfigGroup.class, io.realm.com_zenneto_data_realmConfig_ConfigGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConfigFormat.class, io.realm.com_zenneto_data_realmConfig_ConfigFormatRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConfigField.class, io.realm.com_zenneto_data_realmConfig_ConfigFieldRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConfigDisplay.class, io.realm.com_zenneto_data_realmConfig_ConfigDisplayRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConfigConstant.class, io.realm.com_zenneto_data_realmConfig_ConfigConstantRealmProxy.getExpectedObjectSchemaInfo());
        // Config comes after the six Config-prefixed models, but keys are compared by equality, so
        // no entry overwrites another. With 54 distinct keys, the returned map holds exactly 54
        // entries.
        infoMap.put(Config.class, io.realm.com_zenneto_data_realmConfig_ConfigRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserPicture.class, io.realm.com_zenneto_data_realmAum_user_other_UserPictureRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserCrossInfos.class, io.realm.com_zenneto_data_realmAum_user_other_UserCrossInfosRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserInstagramPicture.class, io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramPictureRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserInstagramInfo.class, io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserInstagram.class, io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserSummary.class, io.realm.com_zenneto_data_realmAum_user_UserSummaryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserProfileItem.class, io.realm.com_zenneto_data_realmAum_user_UserProfileItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserProfile.class, io.realm.com_zenneto_data_realmAum_user_UserProfileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserMore.class, io.realm.com_zenneto_data_realmAum_user_UserMoreRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserFields.class, io.realm.com_zenneto_data_realmAum_user_UserFieldsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ThreadMessageDraft.class, io.realm.com_zenneto_data_realmAum_thread_ThreadMessageDraftRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ThreadMessage.class, io.realm.com_zenneto_data_realmAum_thread_ThreadMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PushType.class, io.realm.com_zenneto_data_realmAum_settings_PushTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PushSettings.class, io.realm.com_zenneto_data_realmAum_settings_PushSettingsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Registration.class, io.realm.com_zenneto_data_realmAum_registration_RegistrationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PictureLocal.class, io.realm.com_zenneto_data_realmAum_registration_PictureLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AccountSubscription.class, io.realm.com_zenneto_data_realmAum_account_AccountSubscriptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AccountFeatures.class, io.realm.com_zenneto_data_realmAum_account_AccountFeaturesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Account.class, io.realm.com_zenneto_data_realmAum_account_AccountRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SurveyAnswers.class, io.realm.com_zenneto_data_realmAum_SurveyAnswersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Survey.class, io.realm.com_zenneto_data_realmAum_SurveyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Question.class, io.realm.com_zenneto_data_realmAum_QuestionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Notification.class, io.realm.com_zenneto_data_realmAum_NotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LabArticle.class, io.realm.com_zenneto_data_realmAum_LabArticleRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Hashtag.class, io.realm.com_zenneto_data_realmAum_HashtagRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Choice.class, io.realm.com_zenneto_data_realmAum_ChoiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Autopromo.class, io.realm.com_zenneto_data_realmAum_AutopromoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Audio.class, io.realm.com_zenneto_data_realmAum_AudioRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Application.class, io.realm.com_zenneto_data_realmAum_ApplicationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Answer.class, io.realm.com_zenneto_data_realmAum_AnswerRealmProxy.getExpectedObjectSchemaInfo());
        // Rating's proxy name carries its own package path. This keeps it apart from the
        // RatingCondition proxy registered above, even though both model names start the same way.
        infoMap.put(Rating.class, io.realm.com_zenneto_data_model_userRating_RatingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Authorization.class, io.realm.com_zenneto_data_model_AuthorizationRealmProxy.getExpectedObjectSchemaInfo());
        // Returned as a plain mutable HashMap; this method keeps no reference to it.
        return infoMap;
    }

    /**
     * Picks the proxy whose static createColumnInfo builds the column lookup for clazz from
     * schemaInfo. Matching uses Class.equals, so a proxy class or any subclass of a model finds no
     * branch; callers must pass the model class itself. Example: Survey.class is the 43rd model
     * tested, so 42 comparisons fail before the Survey proxy is called. Any class that gets past
     * checkClass but equals none of the 54 ends in the missing-proxy throw.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before the chain, so the inherited check sees clazz before any proxy is touched.
        // Whatever it rejects never reaches the comparisons below.
        checkClass(clazz);

        // Each branch compares exact Class objects, so branch order never decides which branch
        // wins. UserProfile and UserProfileItem, or ConfigValue and ConfigValueSetup, can never be
        // confused even though one name begins with the other. Order only changes how many
        // comparisons run before a match.
        if (clazz.equals(UtilTimer.class)) {
            // The proxy's static method does all the column work with the given schemaInfo. This
            // branch only does the selection, so nothing about column layout is decided in this
            // file.
            return io.realm.com_zenneto_datamvvm_util_UtilTimerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UtilNotification.class)) {
            return io.realm.com_zenneto_datamvvm_util_UtilNotificationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UtilNextUrl.class)) {
            return io.realm.com_zenneto_datamvvm_util_UtilNextUrlRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserList.class)) {
            return io.realm.com_zenneto_datamvvm_userlist_UserListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(User.class)) {
            return io.realm.com_zenneto_datamvvm_user_UserRealmProxy.createColumnInfo(schemaInfo);
        }
        // The fully qualified literal keeps this branch on the module's Thread model. A bare
        // Thread.class would name java.lang.Thread; equals would still compile, but that branch
        // would never match a model class.
        if (clazz.equals(com.zenneto.datamvvm.thread.Thread.class)) {
            return io.realm.com_zenneto_datamvvm_thread_ThreadRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Reward.class)) {
            return io.realm.com_zenneto_datamvvm_reward_RewardRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ReportReason.class)) {
            return io.realm.com_zenneto_datamvvm_reportReason_ReportReasonRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(News.class)) {
            return io.realm.com_zenneto_datamvvm_news_NewsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TemporizedIds.class)) {
            return io.realm.com_zenneto_data_realmHelper_TemporizedIdsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RatingCondition.class)) {
            return io.realm.com_zenneto_data_realmHelper_RatingConditionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Boost.class)) {
            return io.realm.com_zenneto_data_realmHelper_BoostRealmProxy.createColumnInfo(schemaInfo);
        }
        // ConfigValueSetup is tested before ConfigValue. Because the test is equality of Class
        // objects, ConfigValue.class never matches here and goes on to the next branch. Swapping
        // the two branches would change nothing but the comparison count.
        if (clazz.equals(ConfigValueSetup.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigValueSetupRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ConfigValue.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigValueRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ConfigRelation.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigRelationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ConfigPage.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigPageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ConfigGroup.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigGroupRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ConfigFormat.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigFormatRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ConfigField.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigFieldRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ConfigDisplay.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigDisplayRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ConfigConstant.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigConstantRealmProxy.createColumnInfo(schemaInfo);
        }
        // Config is the 22nd check. Config.class reaches it only after the 21 earlier comparisons
        // have failed, including the six other Config-prefixed models.
        if (clazz.equals(Config.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserPicture.class)) {
            return io.realm.com_zenneto_data_realmAum_user_other_UserPictureRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserCrossInfos.class)) {
            return io.realm.com_zenneto_data_realmAum_user_other_UserCrossInfosRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserInstagramPicture.class)) {
            return io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramPictureRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserInstagramInfo.class)) {
            return io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserInstagram.class)) {
            return io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserSummary.class)) {
            return io.realm.com_zenneto_data_realmAum_user_UserSummaryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserProfileItem.class)) {
            return io.realm.com_zenneto_data_realmAum_user_UserProfileItemRealmProxy.createColumnInfo(schemaInfo);
        }
        // UserProfile comes after UserProfileItem. As with every pair where one name extends the
        // other, exact equality makes their relative order irrelevant.
        if (clazz.equals(UserProfile.class)) {
            return io.realm.com_zenneto_data_realmAum_user_UserProfileRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserMore.class)) {
            return io.realm.com_zenneto_data_realmAum_user_UserMoreRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserFields.class)) {
            return io.realm.com_zenneto_data_realmAum_user_UserFieldsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ThreadMessageDraft.class)) {
            return io.realm.com_zenneto_data_realmAum_thread_ThreadMessageDraftRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ThreadMessage.class)) {
            return io.realm.com_zenneto_data_realmAum_thread_ThreadMessageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PushType.class)) {
            return io.realm.com_zenneto_data_realmAum_settings_PushTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PushSettings.class)) {
            return io.realm.com_zenneto_data_realmAum_settings_PushSettingsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Registration.class)) {
            return io.realm.com_zenneto_data_realmAum_registration_RegistrationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PictureLocal.class)) {
            return io.realm.com_zenneto_data_realmAum_registration_PictureLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AccountSubscription.class)) {
            return io.realm.com_zenneto_data_realmAum_account_AccountSubscriptionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AccountFeatures.class)) {
            return io.realm.com_zenneto_data_realmAum_account_AccountFeaturesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Account.class)) {
            return io.realm.com_zenneto_data_realmAum_account_AccountRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SurveyAnswers.class)) {
            return io.realm.com_zenneto_data_realmAum_SurveyAnswersRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Survey.class)) {
            return io.realm.com_zenneto_data_realmAum_SurveyRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Question.class)) {
            return io.realm.com_zenneto_data_realmAum_QuestionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Notification.class)) {
            return io.realm.com_zenneto_data_realmAum_NotificationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(LabArticle.class)) {
            return io.realm.com_zenneto_data_realmAum_LabArticleRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Hashtag.class)) {
            return io.realm.com_zenneto_data_realmAum_HashtagRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Choice.class)) {
            return io.realm.com_zenneto_data_realmAum_ChoiceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Autopromo.class)) {
            return io.realm.com_zenneto_data_realmAum_AutopromoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Audio.class)) {
            return io.realm.com_zenneto_data_realmAum_AudioRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Application.class)) {
            return io.realm.com_zenneto_data_realmAum_ApplicationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Answer.class)) {
            return io.realm.com_zenneto_data_realmAum_AnswerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Rating.class)) {
            return io.realm.com_zenneto_data_model_userRating_RatingRealmProxy.createColumnInfo(schemaInfo);
        }
        // Authorization is the last of the 54 checks, so it resolves only after every other
        // comparison has failed. Moving it higher would change speed, not results.
        if (clazz.equals(Authorization.class)) {
            return io.realm.com_zenneto_data_model_AuthorizationRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz equals none of the 54 models. The exception is thrown, not
        // returned, so callers never receive a null ColumnInfo.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the simple class name, which is also the string getClazzImpl accepts. The two chains
     * must list the same 54 pairs, or a class could be named here but never found again there.
     * Example: UserProfileItem.class gives "UserProfileItem", and getClazzImpl("UserProfileItem")
     * gives back UserProfileItem.class. The strings are literals, not Class.getSimpleName() calls,
     * so renaming a model class leaves the returned string unchanged until the literal is edited
     * too.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The same guard as in createColumnInfo, run before any comparison. The literal names
        // below are returned only for classes that pass it.
        checkClass(clazz);

        // Matching is by exact Class. A proxy object's getClass() passed here would match no
        // branch, so the caller has to supply the model class.
        if (clazz.equals(UtilTimer.class)) {
            return "UtilTimer";
        }
        if (clazz.equals(UtilNotification.class)) {
            return "UtilNotification";
        }
        if (clazz.equals(UtilNextUrl.class)) {
            return "UtilNextUrl";
        }
        if (clazz.equals(UserList.class)) {
            return "UserList";
        }
        if (clazz.equals(User.class)) {
            return "User";
        }
        // Only the simple name is returned, so "Thread" here stands for
        // com.zenneto.datamvvm.thread.Thread, not java.lang.Thread. getClazzImpl maps "Thread" back to
        // this same class.
        if (clazz.equals(com.zenneto.datamvvm.thread.Thread.class)) {
            return "Thread";
        }
        if (clazz.equals(Reward.class)) {
            return "Reward";
        }
        if (clazz.equals(ReportReason.class)) {
            return "ReportReason";
        }
        if (clazz.equals(News.class)) {
            return "News";
        }
        if (clazz.equals(TemporizedIds.class)) {
            return "TemporizedIds";
        }
        if (clazz.equals(RatingCondition.class)) {
            return "RatingCondition";
        }
        if (clazz.equals(Boost.class)) {
            return "Boost";
        }
        if (clazz.equals(ConfigValueSetup.class)) {
            return "ConfigValueSetup";
        }
        if (clazz.equals(ConfigValue.class)) {
            return "ConfigValue";
        }
        if (clazz.equals(ConfigRelation.class)) {
            return "ConfigRelation";
        }
        if (clazz.equals(ConfigPage.class)) {
            return "ConfigPage";
        }
        if (clazz.equals(ConfigGroup.class)) {
            return "ConfigGroup";
        }
        if (clazz.equals(ConfigFormat.class)) {
            return "ConfigFormat";
        }
        if (clazz.equals(ConfigField.class)) {
            return "ConfigField";
        }
        if (clazz.equals(ConfigDisplay.class)) {
            return "ConfigDisplay";
        }
        if (clazz.equals(ConfigConstant.class)) {
            return "ConfigConstant";
        }
        // Config is compared after the six Config-prefixed models. Since equals is exact, "Config"
        // is returned only for Config.class itself, never for ConfigPage.class or
        // ConfigValue.class.
        if (clazz.equals(Config.class)) {
            return "Config";
        }
        if (clazz.equals(UserPicture.class)) {
            return "UserPicture";
        }
        if (clazz.equals(UserCrossInfos.class)) {
            return "UserCrossInfos";
        }
        if (clazz.equals(UserInstagramPicture.class)) {
            return "UserInstagramPicture";
        }
        if (clazz.equals(UserInstagramInfo.class)) {
            return "UserInstagramInfo";
        }
        if (clazz.equals(UserInstagram.class)) {
            return "UserInstagram";
        }
        if (clazz.equals(UserSummary.class)) {
            return "UserSummary";
        }
        if (clazz.equals(UserProfileItem.class)) {
            return "UserProfileItem";
        }
        if (clazz.equals(UserProfile.class)) {
            return "UserProfile";
        }
        if (clazz.equals(UserMore.class)) {
            return "UserMore";
        }
        if (clazz.equals(UserFields.class)) {
            return "UserFields";
        }
        if (clazz.equals(ThreadMessageDraft.class)) {
            return "ThreadMessageDraft";
        }
        if (clazz.equals(ThreadMessage.class)) {
            return "ThreadMessage";
        }
        if (clazz.equals(PushType.class)) {
            return "PushType";
        }
        if (clazz.equals(PushSettings.class)) {
            return "PushSettings";
        }
        if (clazz.equals(Registration.class)) {
            return "Registration";
        }
        if (clazz.equals(PictureLocal.class)) {
            return "PictureLocal";
        }
        if (clazz.equals(AccountSubscription.class)) {
            return "AccountSubscription";
        }
        if (clazz.equals(AccountFeatures.class)) {
            return "AccountFeatures";
        }
        if (clazz.equals(Account.class)) {
            return "Account";
        }
        if (clazz.equals(SurveyAnswers.class)) {
            return "SurveyAnswers";
        }
        if (clazz.equals(Survey.class)) {
            return "Survey";
        }
        if (clazz.equals(Question.class)) {
            return "Question";
        }
        if (clazz.equals(Notification.class)) {
            return "Notification";
        }
        if (clazz.equals(LabArticle.class)) {
            return "LabArticle";
        }
        if (clazz.equals(Hashtag.class)) {
            return "Hashtag";
        }
        if (clazz.equals(Choice.class)) {
            return "Choice";
        }
        if (clazz.equals(Autopromo.class)) {
            return "Autopromo";
        }
        if (clazz.equals(Audio.class)) {
            return "Audio";
        }
        if (clazz.equals(Application.class)) {
            return "Application";
        }
        if (clazz.equals(Answer.class)) {
            return "Answer";
        }
        if (clazz.equals(Rating.class)) {
            return "Rating";
        }
        if (clazz.equals(Authorization.class)) {
            // The names returned are unique across all 54 branches. Two models sharing a simple
            // name would leave getClazzImpl unable to tell them apart, because it only ever sees
            // the string.
            return "Authorization";
        }
        // Reached when clazz matches none of the 54 branches. No fallback name is ever invented.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inverse of getSimpleClassNameImpl. Matching uses String.equals, so case and spelling must
     * match exactly. Both "thread" and "com.zenneto.datamvvm.thread.Thread" find nothing and end in
     * the throw.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // Runs before any comparison. The tests below are written className.equals(...), so a null
        // className reaching the first of them would throw NullPointerException there.
        checkClassName(className);

        // Each literal must match the one returned for the same class in getSimpleClassNameImpl;
        // "UtilTimer" here pairs with the "UtilTimer" returned there.
        if (className.equals("UtilTimer")) {
            return UtilTimer.class;
        }
        if (className.equals("UtilNotification")) {
            return UtilNotification.class;
        }
        if (className.equals("UtilNextUrl")) {
            return UtilNextUrl.class;
        }
        if (className.equals("UserList")) {
            return UserList.class;
        }
        // "User" is also the start of "UserList", "UserSummary" and other names, but String.equals
        // compares whole strings. "UserList" was already taken by the branch above, and
        // "UserSummary" passes by here.
        if (className.equals("User")) {
            return User.class;
        }
        // Returns the module's own Thread model, not java.lang.Thread. This is the one name where
        // the bare simple name would be ambiguous in Java, so the return is written fully
        // qualified.
        if (className.equals("Thread")) {
            return com.zenneto.datamvvm.thread.Thread.class;
        }
        if (className.equals("Reward")) {
            return Reward.class;
        }
        if (className.equals("ReportReason")) {
            return ReportReason.class;
        }
        if (className.equals("News")) {
            return News.class;
        }
        if (className.equals("TemporizedIds")) {
            return TemporizedIds.class;
        }
        if (className.equals("RatingCondition")) {
            return RatingCondition.class;
        }
        if (className.equals("Boost")) {
            return Boost.class;
        }
        // "ConfigValueSetup" and "ConfigValue" differ only by a suffix. String.equals compares the
        // whole string, so "ConfigValue" fails this test and is picked up by the next branch.
        if (className.equals("ConfigValueSetup")) {
            return ConfigValueSetup.class;
        }
        if (className.equals("ConfigValue")) {
            return ConfigValue.class;
        }
        if (className.equals("ConfigRelation")) {
            return ConfigRelation.class;
        }
        if (className.equals("ConfigPage")) {
            return ConfigPage.class;
        }
        if (className.equals("ConfigGroup")) {
            return ConfigGroup.class;
        }
        if (className.equals("ConfigFormat")) {
            return ConfigFormat.class;
        }
        if (className.equals("ConfigField")) {
            return ConfigField.class;
        }
        if (className.equals("ConfigDisplay")) {
            return ConfigDisplay.class;
        }
        if (className.equals("ConfigConstant")) {
            return ConfigConstant.class;
        }
        // Whole-string equality means "ConfigPage" or "Config " with a trailing space never lands
        // here. Each string selects at most one branch, and a case difference such as "config"
        // selects none.
        if (className.equals("Config")) {
            return Config.class;
        }
        if (className.equals("UserPicture")) {
            return UserPicture.class;
        }
        if (className.equals("UserCrossInfos")) {
            return UserCrossInfos.class;
        }
        if (className.equals("UserInstagramPicture")) {
            return UserInstagramPicture.class;
        }
        if (className.equals("UserInstagramInfo")) {
            return UserInstagramInfo.class;
        }
        if (className.equals("UserInstagram")) {
            return UserInstagram.class;
        }
        if (className.equals("UserSummary")) {
            return UserSummary.class;
        }
        if (className.equals("UserProfileItem")) {
            return UserProfileItem.class;
        }
        if (className.equals("UserProfile")) {
            return UserProfile.class;
        }
        if (className.equals("UserMore")) {
            return UserMore.class;
        }
        if (className.equals("UserFields")) {
            return UserFields.class;
        }
        if (className.equals("ThreadMessageDraft")) {
            return ThreadMessageDraft.class;
        }
        if (className.equals("ThreadMessage")) {
            return ThreadMessage.class;
        }
        if (className.equals("PushType")) {
            return PushType.class;
        }
        if (className.equals("PushSettings")) {
            return PushSettings.class;
        }
        if (className.equals("Registration")) {
            return Registration.class;
        }
        if (className.equals("PictureLocal")) {
            return PictureLocal.class;
        }
        if (className.equals("AccountSubscription")) {
            return AccountSubscription.class;
        }
        if (className.equals("AccountFeatures")) {
            return AccountFeatures.class;
        }
        // "Account" fails for "AccountFeatures" and "AccountSubscription", which are matched by
        // the two branches above it.
        if (className.equals("Account")) {
            return Account.class;
        }
        if (className.equals("SurveyAnswers")) {
            return SurveyAnswers.class;
        }
        if (className.equals("Survey")) {
            return Survey.class;
        }
        if (className.equals("Question")) {
            return Question.class;
        }
        if (className.equals("Notification")) {
            return Notification.class;
        }
        if (className.equals("LabArticle")) {
            return LabArticle.class;
        }
        if (className.equals("Hashtag")) {
            return Hashtag.class;
        }
        if (className.equals("Choice")) {
            return Choice.class;
        }
        if (className.equals("Autopromo")) {
            return Autopromo.class;
        }
        if (className.equals("Audio")) {
            return Audio.class;
        }
        if (className.equals("Application")) {
            return Application.class;
        }
        if (className.equals("Answer")) {
            return Answer.class;
        }
        // "Rating" and "RatingCondition" are separate branches. String.equals does no prefix
        // matching, so testing Rating before or after RatingCondition gives the same results.
        if (className.equals("Rating")) {
            return Rating.class;
        }
        if (className.equals("Authorization")) {
            return Authorization.class;
        }
        // Reached for any string not among the 54 names. This overload receives the string itself,
        // not a Class, because no class could be resolved.
        throw getMissingProxyClassException(className);
    }

    /**
     * Returns true for 43 of the 54 models. The 11 models not named in the expression
     * (ConfigValueSetup, ConfigValue, ConfigRelation, ConfigFormat, ConfigDisplay, ConfigConstant,
     * PictureLocal, Question, Choice, Answer and Authorization) give false unless they extend a
     * named one. Unlike the other dispatchers, it uses isAssignableFrom, so any subclass of a
     * named model, such as its proxy, also gives true. There is no checkClass call and no throw: a
     * class unrelated to the 43 yields false rather than an exception.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Evaluation stops at the first true operand. A UtilTimer subclass answers after one
        // check, while a class matching nothing costs all 43. Example: for a subclass of User, the
        // UtilTimer, UtilNotification, UtilNextUrl and UserList checks report false, then
        // User.class.isAssignableFrom reports true and the rest are skipped.
        return UtilTimer.class.isAssignableFrom(clazz)
            || UtilNotification.class.isAssignableFrom(clazz)
            || UtilNextUrl.class.isAssignableFrom(clazz)
            || UserList.class.isAssignableFrom(clazz)
            || User.class.isAssignableFrom(clazz)
            || com.zenneto.datamvvm.thread.Thread.class.isAssignableFrom(clazz)
            || Reward.class.isAssignableFrom(clazz)
            || ReportReason.class.isAssignableFrom(clazz)
            || News.class.isAssignableFrom(clazz)
            || TemporizedIds.class.isAssignableFrom(clazz)
            || RatingCondition.class.isAssignableFrom(clazz)
            || Boost.class.isAssignableFrom(clazz)
            || ConfigPage.class.isAssignableFrom(clazz)
            || ConfigGroup.class.isAssignableFrom(clazz)
            || ConfigField.class.isAssignableFrom(clazz)
            || Config.class.isAssignableFrom(clazz)
            || UserPicture.class.isAssignableFrom(clazz)
            || UserCrossInfos.class.isAssignableFrom(clazz)
            || UserInstagramPicture.class.isAssignableFrom(clazz)
            || UserInstagramInfo.class.isAssignableFrom(clazz)
            || UserInstagram.class.isAssignableFrom(clazz)
            || UserSummary.class.isAssignableFrom(clazz)
            || UserProfileItem.class.isAssignableFrom(clazz)
            || UserProfile.class.isAssignableFrom(clazz)
            || UserMore.class.isAssignableFrom(clazz)
            || UserFields.class.isAssignableFrom(clazz)
            || ThreadMessageDraft.class.isAssignableFrom(clazz)
            || ThreadMessage.class.isAssignableFrom(clazz)
            || PushType.class.isAssignableFrom(clazz)
            || PushSettings.class.isAssignableFrom(clazz)
            || Registration.class.isAssignableFrom(clazz)
            || AccountSubscription.class.isAssignableFrom(clazz)
            || AccountFeatures.class.isAssignableFrom(clazz)
            || Account.class.isAssignableFrom(clazz)
            || SurveyAnswers.class.isAssignableFrom(clazz)
            || Survey.class.isAssignableFrom(clazz)
            || Notification.class.isAssignableFrom(clazz)
            || LabArticle.class.isAssignableFrom(clazz)
            || Hashtag.class.isAssignableFrom(clazz)
            || Autopromo.class.isAssignableFrom(clazz)
            || Audio.class.isAssignableFrom(clazz)
            || Application.class.isAssignableFrom(clazz)
            || Rating.class.isAssignableFrom(clazz);
    }

    /**
     * Builds the proxy for an existing row. The arguments are not passed to any constructor; they
     * are first placed in the RealmObjectContext, so the no-argument proxy constructors below run
     * while that context holds this realm, row, column info, default-value flag and exclusion
     * list. Example: for ThreadMessage.class, set() stores the five values, checkClass runs, 33
     * comparisons fail, the ThreadMessage proxy is built and cast, and the finally block clears
     * the context before the method returns.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched once and used for both set and clear. The context object that gets filled is
        // therefore the same one that gets cleared, whatever happens in between.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Filled inside the try, before checkClass and before any branch. Even when checkClass
            // or the final throw raises, the finally block still clears it. The cast of baseRealm
            // to BaseRealm also sits inside the try, so a ClassCastException from a wrong argument
            // passes through the same cleanup.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            // Exact Class match, as elsewhere. clazz.cast then checks at run time that the new
            // proxy is an instance of E, which lets the method return E without an unchecked cast.
            if (clazz.equals(UtilTimer.class)) {
                return clazz.cast(new io.realm.com_zenneto_datamvvm_util_UtilTimerRealmProxy());
            }
            if (clazz.equals(UtilNotification.class)) {
                return clazz.cast(new io.realm.com_zenneto_datamvvm_util_UtilNotificationRealmProxy());
            }
            if (clazz.equals(UtilNextUrl.class)) {
                return clazz.cast(new io.realm.com_zenneto_datamvvm_util_UtilNextUrlRealmProxy());
            }
            if (clazz.equals(UserList.class)) {
                return clazz.cast(new io.realm.com_zenneto_datamvvm_userlist_UserListRealmProxy());
            }
            // User's proxy is built here only for exactly User.class. The realm, row and column
            // info in the context at that moment are the ones passed into this call.
            if (clazz.equals(User.class)) {
                return clazz.cast(new io.realm.com_zenneto_datamvvm_user_UserRealmProxy());
            }
            if (clazz.equals(com.zenneto.datamvvm.thread.Thread.class)) {
                return clazz.cast(new io.realm.com_zenneto_datamvvm_thread_ThreadRealmProxy());
            }
            if (clazz.equals(Reward.class)) {
                return clazz.cast(new io.realm.com_zenneto_datamvvm_reward_RewardRealmProxy());
            }
            if (clazz.equals(ReportReason.class)) {
                return clazz.cast(new io.realm.com_zenneto_datamvvm_reportReason_ReportReasonRealmProxy());
            }
            if (clazz.equals(News.class)) {
                return clazz.cast(new io.realm.com_zenneto_datamvvm_news_NewsRealmProxy());
            }
            if (clazz.equals(TemporizedIds.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmHelper_TemporizedIdsRealmProxy());
            }
            if (clazz.equals(RatingCondition.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmHelper_RatingConditionRealmProxy());
            }
            if (clazz.equals(Boost.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmHelper_BoostRealmProxy());
            }
            if (clazz.equals(ConfigValueSetup.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigValueSetupRealmProxy());
            }
            if (clazz.equals(ConfigValue.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigValueRealmProxy());
            }
            if (clazz.equals(ConfigRelation.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigRelationRealmProxy());
            }
            if (clazz.equals(ConfigPage.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigPageRealmProxy());
            }
            if (clazz.equals(ConfigGroup.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigGroupRealmProxy());
            }
            if (clazz.equals(ConfigFormat.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigFormatRealmProxy());
            }
            if (clazz.equals(ConfigField.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigFieldRealmProxy());
            }
            if (clazz.equals(ConfigDisplay.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigDisplayRealmProxy());
            }
            if (clazz.equals(ConfigConstant.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigConstantRealmProxy());
            }
            if (clazz.equals(Config.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigRealmProxy());
            }
            if (clazz.equals(UserPicture.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_user_other_UserPictureRealmProxy());
            }
            if (clazz.equals(UserCrossInfos.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_user_other_UserCrossInfosRealmProxy());
            }
            if (clazz.equals(UserInstagramPicture.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramPictureRealmProxy());
            }
            if (clazz.equals(UserInstagramInfo.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramInfoRealmProxy());
            }
            if (clazz.equals(UserInstagram.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramRealmProxy());
            }
            if (clazz.equals(UserSummary.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_user_UserSummaryRealmProxy());
            }
            if (clazz.equals(UserProfileItem.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_user_UserProfileItemRealmProxy());
            }
            if (clazz.equals(UserProfile.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_user_UserProfileRealmProxy());
            }
            if (clazz.equals(UserMore.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_user_UserMoreRealmProxy());
            }
            if (clazz.equals(UserFields.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_user_UserFieldsRealmProxy());
            }
            // ThreadMessageDraft and ThreadMessage each get their own proxy. With exact matching,
            // the draft class can never receive a ThreadMessage proxy, nor the other way round.
            if (clazz.equals(ThreadMessageDraft.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_thread_ThreadMessageDraftRealmProxy());
            }
            if (clazz.equals(ThreadMessage.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_thread_ThreadMessageRealmProxy());
            }
            if (clazz.equals(PushType.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_settings_PushTypeRealmProxy());
            }
            if (clazz.equals(PushSettings.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_settings_PushSettingsRealmProxy());
            }
            if (clazz.equals(Registration.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_registration_RegistrationRealmProxy());
            }
            if (clazz.equals(PictureLocal.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_registration_PictureLocalRealmProxy());
            }
            if (clazz.equals(AccountSubscription.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_account_AccountSubscriptionRealmProxy());
            }
            if (clazz.equals(AccountFeatures.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_account_AccountFeaturesRealmProxy());
            }
            if (clazz.equals(Account.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_account_AccountRealmProxy());
            }
            if (clazz.equals(SurveyAnswers.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_SurveyAnswersRealmProxy());
            }
            if (clazz.equals(Survey.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_SurveyRealmProxy());
            }
            if (clazz.equals(Question.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_QuestionRealmProxy());
            }
            if (clazz.equals(Notification.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_NotificationRealmProxy());
            }
            if (clazz.equals(LabArticle.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_LabArticleRealmProxy());
            }
            if (clazz.equals(Hashtag.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_HashtagRealmProxy());
            }
            if (clazz.equals(Choice.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_ChoiceRealmProxy());
            }
            if (clazz.equals(Autopromo.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_AutopromoRealmProxy());
            }
            if (clazz.equals(Audio.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_AudioRealmProxy());
            }
            if (clazz.equals(Application.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_ApplicationRealmProxy());
            }
            if (clazz.equals(Answer.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmAum_AnswerRealmProxy());
            }
            // Rating.class is the 53rd comparison. As in every branch, the context filled above is
            // still set while this constructor runs, and it is cleared only after the return value
            // has been computed.
            if (clazz.equals(Rating.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_model_userRating_RatingRealmProxy());
            }
            if (clazz.equals(Authorization.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_model_AuthorizationRealmProxy());
            }
            // Thrown inside the try, so the context is still cleared on the way out.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit, whether a normal return or an exception. Without it, the realm,
            // row and column info from this call would stay in the context after the method
            // returned.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call, without copying. Its 54 entries are the
     * full list of models this mediator dispatches.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Hands obj to the static copyOrUpdate of its proxy, together with the column info read from
     * the realm's schema and the caller's update, cache and flags, all unchanged. The model class
     * is worked out from obj itself rather than passed in. Whatever the proxy returns is cast back
     * to the model class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object arrives as an instance of its proxy, which implements RealmObjectProxy
        // and extends the model, so getSuperclass() yields the model class. An unmanaged object is
        // already an instance of the model. Example: an unmanaged News gives News directly, and a
        // managed one gives the News proxy, whose superclass is News. An unmanaged instance of a
        // subclass of News gives that subclass, which matches nothing and reaches the throw.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // There is no checkClass here. The chain alone decides, and a class outside the 54 falls
        // to the missing-proxy throw at the end.
        if (clazz.equals(UtilTimer.class)) {
            // realm.getSchema().getColumnInfo is looked up on every call, then cast to the
            // UtilTimer proxy's own ColumnInfo type. If the schema held column info of another
            // type for UtilTimer, that cast would throw ClassCastException. The outer clazz.cast
            // and the unchecked (E) cast both rely on the proxy returning a UtilTimer.
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_util_UtilTimerRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_datamvvm_util_UtilTimerRealmProxy.UtilTimerColumnInfo) realm.getSchema().getColumnInfo(UtilTimer.class), (UtilTimer) obj, update, cache, flags));
        }
        if (clazz.equals(UtilNotification.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_util_UtilNotificationRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_datamvvm_util_UtilNotificationRealmProxy.UtilNotificationColumnInfo) realm.getSchema().getColumnInfo(UtilNotification.class), (UtilNotification) obj, update, cache, flags));
        }
        if (clazz.equals(UtilNextUrl.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_util_UtilNextUrlRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_datamvvm_util_UtilNextUrlRealmProxy.UtilNextUrlColumnInfo) realm.getSchema().getColumnInfo(UtilNextUrl.class), (UtilNextUrl) obj, update, cache, flags));
        }
        if (clazz.equals(UserList.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_userlist_UserListRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_datamvvm_userlist_UserListRealmProxy.UserListColumnInfo) realm.getSchema().getColumnInfo(UserList.class), (UserList) obj, update, cache, flags));
        }
        if (clazz.equals(User.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_user_UserRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_datamvvm_user_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(User.class), (User) obj, update, cache, flags));
        }
        if (clazz.equals(com.zenneto.datamvvm.thread.Thread.class)) {
            // The module's Thread model is named in full both as the column-info lookup key and in
            // the cast of obj. This keeps java.lang.Thread out of both places.
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_thread_ThreadRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_datamvvm_thread_ThreadRealmProxy.ThreadColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.datamvvm.thread.Thread.class), (com.zenneto.datamvvm.thread.Thread) obj, update, cache, flags));
        }
        if (clazz.equals(Reward.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_reward_RewardRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_datamvvm_reward_RewardRealmProxy.RewardColumnInfo) realm.getSchema().getColumnInfo(Reward.class), (Reward) obj, update, cache, flags));
        }
        if (clazz.equals(ReportReason.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_reportReason_ReportReasonRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_datamvvm_reportReason_ReportReasonRealmProxy.ReportReasonColumnInfo) realm.getSchema().getColumnInfo(ReportReason.class), (ReportReason) obj, update, cache, flags));
        }
        if (clazz.equals(News.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_news_NewsRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_datamvvm_news_NewsRealmProxy.NewsColumnInfo) realm.getSchema().getColumnInfo(News.class), (News) obj, update, cache, flags));
        }
        if (clazz.equals(TemporizedIds.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmHelper_TemporizedIdsRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmHelper_TemporizedIdsRealmProxy.TemporizedIdsColumnInfo) realm.getSchema().getColumnInfo(TemporizedIds.class), (TemporizedIds) obj, update, cache, flags));
        }
        if (clazz.equals(RatingCondition.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmHelper_RatingConditionRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmHelper_RatingConditionRealmProxy.RatingConditionColumnInfo) realm.getSchema().getColumnInfo(RatingCondition.class), (RatingCondition) obj, update, cache, flags));
        }
        if (clazz.equals(Boost.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmHelper_BoostRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmHelper_BoostRealmProxy.BoostColumnInfo) realm.getSchema().getColumnInfo(Boost.class), (Boost) obj, update, cache, flags));
        }
        if (clazz.equals(ConfigValueSetup.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigValueSetupRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigValueSetupRealmProxy.ConfigValueSetupColumnInfo) realm.getSchema().getColumnInfo(ConfigValueSetup.class), (ConfigValueSetup) obj, update, cache, flags));
        }
        if (clazz.equals(ConfigValue.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigValueRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigValueRealmProxy.ConfigValueColumnInfo) realm.getSchema().getColumnInfo(ConfigValue.class), (ConfigValue) obj, update, cache, flags));
        }
        if (clazz.equals(ConfigRelation.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigRelationRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigRelationRealmProxy.ConfigRelationColumnInfo) realm.getSchema().getColumnInfo(ConfigRelation.class), (ConfigRelation) obj, update, cache, flags));
        }
        if (clazz.equals(ConfigPage.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigPageRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigPageRealmProxy.ConfigPageColumnInfo) realm.getSchema().getColumnInfo(ConfigPage.class), (ConfigPage) obj, update, cache, flags));
        }
        if (clazz.equals(ConfigGroup.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigGroupRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigGroupRealmProxy.ConfigGroupColumnInfo) realm.getSchema().getColumnInfo(ConfigGroup.class), (ConfigGroup) obj, update, cache, flags));
        }
        if (clazz.equals(ConfigFormat.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigFormatRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigFormatRealmProxy.ConfigFormatColumnInfo) realm.getSchema().getColumnInfo(ConfigFormat.class), (ConfigFormat) obj, update, cache, flags));
        }
        if (clazz.equals(ConfigField.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigFieldRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigFieldRealmProxy.ConfigFieldColumnInfo) realm.getSchema().getColumnInfo(ConfigField.class), (ConfigField) obj, update, cache, flags));
        }
        if (clazz.equals(ConfigDisplay.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigDisplayRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigDisplayRealmProxy.ConfigDisplayColumnInfo) realm.getSchema().getColumnInfo(ConfigDisplay.class), (ConfigDisplay) obj, update, cache, flags));
        }
        if (clazz.equals(ConfigConstant.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigConstantRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigConstantRealmProxy.ConfigConstantColumnInfo) realm.getSchema().getColumnInfo(ConfigConstant.class), (ConfigConstant) obj, update, cache, flags));
        }
        // Config here is the imported model class, compared exactly. A managed Config arrives as
        // its proxy and was turned back into Config.class by the getSuperclass step above.
        if (clazz.equals(Config.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigRealmProxy.ConfigColumnInfo) realm.getSchema().getColumnInfo(Config.class), (Config) obj, update, cache, flags));
        }
        if (clazz.equals(UserPicture.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_other_UserPictureRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_user_other_UserPictureRealmProxy.UserPictureColumnInfo) realm.getSchema().getColumnInfo(UserPicture.class), (UserPicture) obj, update, cache, flags));
        }
        if (clazz.equals(UserCrossInfos.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_other_UserCrossInfosRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_user_other_UserCrossInfosRealmProxy.UserCrossInfosColumnInfo) realm.getSchema().getColumnInfo(UserCrossInfos.class), (UserCrossInfos) obj, update, cache, flags));
        }
        if (clazz.equals(UserInstagramPicture.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramPictureRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramPictureRealmProxy.UserInstagramPictureColumnInfo) realm.getSchema().getColumnInfo(UserInstagramPicture.class), (UserInstagramPicture) obj, update, cache, flags));
        }
        if (clazz.equals(UserInstagramInfo.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramInfoRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramInfoRealmProxy.UserInstagramInfoColumnInfo) realm.getSchema().getColumnInfo(UserInstagramInfo.class), (UserInstagramInfo) obj, update, cache, flags));
        }
        if (clazz.equals(UserInstagram.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramRealmProxy.UserInstagramColumnInfo) realm.getSchema().getColumnInfo(UserInstagram.class), (UserInstagram) obj, update, cache, flags));
        }
        if (clazz.equals(UserSummary.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_UserSummaryRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_user_UserSummaryRealmProxy.UserSummaryColumnInfo) realm.getSchema().getColumnInfo(UserSummary.class), (UserSummary) obj, update, cache, flags));
        }
        if (clazz.equals(UserProfileItem.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_UserProfileItemRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_user_UserProfileItemRealmProxy.UserProfileItemColumnInfo) realm.getSchema().getColumnInfo(UserProfileItem.class), (UserProfileItem) obj, update, cache, flags));
        }
        if (clazz.equals(UserProfile.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_UserProfileRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_user_UserProfileRealmProxy.UserProfileColumnInfo) realm.getSchema().getColumnInfo(UserProfile.class), (UserProfile) obj, update, cache, flags));
        }
        if (clazz.equals(UserMore.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_UserMoreRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_user_UserMoreRealmProxy.UserMoreColumnInfo) realm.getSchema().getColumnInfo(UserMore.class), (UserMore) obj, update, cache, flags));
        }
        if (clazz.equals(UserFields.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_UserFieldsRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_user_UserFieldsRealmProxy.UserFieldsColumnInfo) realm.getSchema().getColumnInfo(UserFields.class), (UserFields) obj, update, cache, flags));
        }
        if (clazz.equals(ThreadMessageDraft.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_thread_ThreadMessageDraftRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_thread_ThreadMessageDraftRealmProxy.ThreadMessageDraftColumnInfo) realm.getSchema().getColumnInfo(ThreadMessageDraft.class), (ThreadMessageDraft) obj, update, cache, flags));
        }
        if (clazz.equals(ThreadMessage.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_thread_ThreadMessageRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_thread_ThreadMessageRealmProxy.ThreadMessageColumnInfo) realm.getSchema().getColumnInfo(ThreadMessage.class), (ThreadMessage) obj, update, cache, flags));
        }
        if (clazz.equals(PushType.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_settings_PushTypeRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_settings_PushTypeRealmProxy.PushTypeColumnInfo) realm.getSchema().getColumnInfo(PushType.class), (PushType) obj, update, cache, flags));
        }
        if (clazz.equals(PushSettings.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_settings_PushSettingsRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_settings_PushSettingsRealmProxy.PushSettingsColumnInfo) realm.getSchema().getColumnInfo(PushSettings.class), (PushSettings) obj, update, cache, flags));
        }
        if (clazz.equals(Registration.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_registration_RegistrationRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_registration_RegistrationRealmProxy.RegistrationColumnInfo) realm.getSchema().getColumnInfo(Registration.class), (Registration) obj, update, cache, flags));
        }
        if (clazz.equals(PictureLocal.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_registration_PictureLocalRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_registration_PictureLocalRealmProxy.PictureLocalColumnInfo) realm.getSchema().getColumnInfo(PictureLocal.class), (PictureLocal) obj, update, cache, flags));
        }
        if (clazz.equals(AccountSubscription.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_account_AccountSubscriptionRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_account_AccountSubscriptionRealmProxy.AccountSubscriptionColumnInfo) realm.getSchema().getColumnInfo(AccountSubscription.class), (AccountSubscription) obj, update, cache, flags));
        }
        if (clazz.equals(AccountFeatures.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_account_AccountFeaturesRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_account_AccountFeaturesRealmProxy.AccountFeaturesColumnInfo) realm.getSchema().getColumnInfo(AccountFeatures.class), (AccountFeatures) obj, update, cache, flags));
        }
        // Account follows AccountSubscription and AccountFeatures. Each branch reads the column
        // info for its own class, so the three never share a ColumnInfo.
        if (clazz.equals(Account.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_account_AccountRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_account_AccountRealmProxy.AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class), (Account) obj, update, cache, flags));
        }
        if (clazz.equals(SurveyAnswers.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_SurveyAnswersRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_SurveyAnswersRealmProxy.SurveyAnswersColumnInfo) realm.getSchema().getColumnInfo(SurveyAnswers.class), (SurveyAnswers) obj, update, cache, flags));
        }
        if (clazz.equals(Survey.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_SurveyRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_SurveyRealmProxy.SurveyColumnInfo) realm.getSchema().getColumnInfo(Survey.class), (Survey) obj, update, cache, flags));
        }
        if (clazz.equals(Question.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_QuestionRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_QuestionRealmProxy.QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class), (Question) obj, update, cache, flags));
        }
        if (clazz.equals(Notification.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_NotificationRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_NotificationRealmProxy.NotificationColumnInfo) realm.getSchema().getColumnInfo(Notification.class), (Notification) obj, update, cache, flags));
        }
        if (clazz.equals(LabArticle.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_LabArticleRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_LabArticleRealmProxy.LabArticleColumnInfo) realm.getSchema().getColumnInfo(LabArticle.class), (LabArticle) obj, update, cache, flags));
        }
        if (clazz.equals(Hashtag.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_HashtagRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_HashtagRealmProxy.HashtagColumnInfo) realm.getSchema().getColumnInfo(Hashtag.class), (Hashtag) obj, update, cache, flags));
        }
        if (clazz.equals(Choice.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_ChoiceRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_ChoiceRealmProxy.ChoiceColumnInfo) realm.getSchema().getColumnInfo(Choice.class), (Choice) obj, update, cache, flags));
        }
        if (clazz.equals(Autopromo.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_AutopromoRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_AutopromoRealmProxy.AutopromoColumnInfo) realm.getSchema().getColumnInfo(Autopromo.class), (Autopromo) obj, update, cache, flags));
        }
        if (clazz.equals(Audio.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_AudioRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_AudioRealmProxy.AudioColumnInfo) realm.getSchema().getColumnInfo(Audio.class), (Audio) obj, update, cache, flags));
        }
        if (clazz.equals(Application.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_ApplicationRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_ApplicationRealmProxy.ApplicationColumnInfo) realm.getSchema().getColumnInfo(Application.class), (Application) obj, update, cache, flags));
        }
        if (clazz.equals(Answer.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_AnswerRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmAum_AnswerRealmProxy.AnswerColumnInfo) realm.getSchema().getColumnInfo(Answer.class), (Answer) obj, update, cache, flags));
        }
        if (clazz.equals(Rating.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_model_userRating_RatingRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_model_userRating_RatingRealmProxy.RatingColumnInfo) realm.getSchema().getColumnInfo(Rating.class), (Rating) obj, update, cache, flags));
        }
        // Authorization is last. An Authorization object, managed or not, resolves only after the
        // 53 other comparisons have failed.
        if (clazz.equals(Authorization.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_model_AuthorizationRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_model_AuthorizationRealmProxy.AuthorizationColumnInfo) realm.getSchema().getColumnInfo(Authorization.class), (Authorization) obj, update, cache, flags));
        }
        // Also reached for a RealmObjectProxy whose superclass is not one of the 54 models,
        // because the class derived above is compared by equality only.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Produces a copy of a managed object through the static createDetachedCopy of its proxy. It
     * starts at depth 0 and passes maxDepth and the cache on unchanged. How far related objects
     * are followed is decided by the proxy from those two values; this method only chooses the
     * proxy. Example: a managed Account resolves through its proxy's superclass to Account.class,
     * and the Account proxy is called with depth 0.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike copyOrUpdate, there is no instanceof test: the superclass is always taken, so
        // realmObject is expected to be a proxy instance. A plain unmanaged Hashtag gives
        // Hashtag's own superclass, which equals none of the 54 unless Hashtag itself extends one
        // of them. Otherwise the call ends in the missing-proxy throw.
        Class<?> clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(UtilTimer.class)) {
            // The 0 is the starting depth for the top-level object, and the same literal appears
            // in every branch. Only maxDepth varies with the caller.
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_util_UtilTimerRealmProxy.createDetachedCopy((UtilTimer) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UtilNotification.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_util_UtilNotificationRealmProxy.createDetachedCopy((UtilNotification) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UtilNextUrl.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_util_UtilNextUrlRealmProxy.createDetachedCopy((UtilNextUrl) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserList.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_userlist_UserListRealmProxy.createDetachedCopy((UserList) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(User.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_user_UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zenneto.datamvvm.thread.Thread.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_thread_ThreadRealmProxy.createDetachedCopy((com.zenneto.datamvvm.thread.Thread) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Reward.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_reward_RewardRealmProxy.createDetachedCopy((Reward) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ReportReason.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_reportReason_ReportReasonRealmProxy.createDetachedCopy((ReportReason) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(News.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_datamvvm_news_NewsRealmProxy.createDetachedCopy((News) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TemporizedIds.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmHelper_TemporizedIdsRealmProxy.createDetachedCopy((TemporizedIds) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RatingCondition.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmHelper_RatingConditionRealmProxy.createDetachedCopy((RatingCondition) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Boost.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmHelper_BoostRealmProxy.createDetachedCopy((Boost) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigValueSetup.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigValueSetupRealmProxy.createDetachedCopy((ConfigValueSetup) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigValue.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigValueRealmProxy.createDetachedCopy((ConfigValue) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigRelation.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigRelationRealmProxy.createDetachedCopy((ConfigRelation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigPage.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigPageRealmProxy.createDetachedCopy((ConfigPage) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigGroup.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigGroupRealmProxy.createDetachedCopy((ConfigGroup) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigFormat.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigFormatRealmProxy.createDetachedCopy((ConfigFormat) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigField.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigFieldRealmProxy.createDetachedCopy((ConfigField) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigDisplay.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigDisplayRealmProxy.createDetachedCopy((ConfigDisplay) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ConfigConstant.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigConstantRealmProxy.createDetachedCopy((ConfigConstant) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Config.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigRealmProxy.createDetachedCopy((Config) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserPicture.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_other_UserPictureRealmProxy.createDetachedCopy((UserPicture) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserCrossInfos.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_other_UserCrossInfosRealmProxy.createDetachedCopy((UserCrossInfos) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserInstagramPicture.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramPictureRealmProxy.createDetachedCopy((UserInstagramPicture) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserInstagramInfo.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramInfoRealmProxy.createDetachedCopy((UserInstagramInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserInstagram.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_instagram_UserInstagramRealmProxy.createDetachedCopy((UserInstagram) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserSummary.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_UserSummaryRealmProxy.createDetachedCopy((UserSummary) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserProfileItem.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_UserProfileItemRealmProxy.createDetachedCopy((UserProfileItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserProfile.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_UserProfileRealmProxy.createDetachedCopy((UserProfile) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserMore.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_UserMoreRealmProxy.createDetachedCopy((UserMore) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserFields.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_user_UserFieldsRealmProxy.createDetachedCopy((UserFields) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ThreadMessageDraft.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_thread_ThreadMessageDraftRealmProxy.createDetachedCopy((ThreadMessageDraft) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ThreadMessage.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_thread_ThreadMessageRealmProxy.createDetachedCopy((ThreadMessage) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PushType.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_settings_PushTypeRealmProxy.createDetachedCopy((PushType) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PushSettings.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_settings_PushSettingsRealmProxy.createDetachedCopy((PushSettings) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Registration.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_registration_RegistrationRealmProxy.createDetachedCopy((Registration) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PictureLocal.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_registration_PictureLocalRealmProxy.createDetachedCopy((PictureLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(AccountSubscription.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_account_AccountSubscriptionRealmProxy.createDetachedCopy((AccountSubscription) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(AccountFeatures.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_account_AccountFeaturesRealmProxy.createDetachedCopy((AccountFeatures) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Account.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_account_AccountRealmProxy.createDetachedCopy((Account) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SurveyAnswers.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_SurveyAnswersRealmProxy.createDetachedCopy((SurveyAnswers) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Survey.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_SurveyRealmProxy.createDetachedCopy((Survey) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Question.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_QuestionRealmProxy.createDetachedCopy((Question) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Notification.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_NotificationRealmProxy.createDetachedCopy((Notification) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LabArticle.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_LabArticleRealmProxy.createDetachedCopy((LabArticle) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Hashtag.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_HashtagRealmProxy.createDetachedCopy((Hashtag) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Choice.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_ChoiceRealmProxy.createDetachedCopy((Choice) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Autopromo.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_AutopromoRealmProxy.createDetachedCopy((Autopromo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Audio.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_AudioRealmProxy.createDetachedCopy((Audio) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Application.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_ApplicationRealmProxy.createDetachedCopy((Application) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Answer.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_realmAum_AnswerRealmProxy.createDetachedCopy((Answer) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Rating.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_model_userRating_RatingRealmProxy.createDetachedCopy((Rating) realmObject, 0, maxDepth, cache));
        }
        // As in every branch, the result is cast to clazz, the model class. A returned object that
        // was not an Authorization would fail here with ClassCastException.
        if (clazz.equals(Authorization.class)) {
            return (E) clazz.cast(io.realm.com_zenneto_data_model_AuthorizationRealmProxy.createDetachedCopy((Authorization) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass of realmObject is none of the 54 models.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns false for each of the 54 models, so none of this module's classes is treated as
     * embedded. It still walks the full chain instead of consulting MODEL_CLASSES, so a class
     * outside the 54 throws rather than returning false. Matching is exact: a proxy class passed
     * here matches nothing and throws, whereas hasPrimaryKeyImpl accepts subclasses.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Every branch returns the same false. The branches differ only in which class they
        // recognise, so the outcome is false for a known model and an exception for anything else.
        if (clazz.equals(UtilTimer.class)) {
            return false;
        }
        if (clazz.equals(UtilNotification.class)) {
            return false;
        }
        if (clazz.equals(UtilNextUrl.class)) {
            return false;
        }
        if (clazz.equals(UserList.class)) {
            return false;
        }
        // User.class returns false here. A subclass of User passed in instead falls through all 54
        // comparisons and throws.
        if (clazz.equals(User.class)) {
            return false;
        }
        if (clazz.equals(com.zenneto.datamvvm.thread.Thread.class)) {
            return false;
        }
        if (clazz.equals(Reward.class)) {
            return false;
        }
        if (clazz.equals(ReportReason.class)) {
            return false;
        }
        if (clazz.equals(News.class)) {
            return false;
        }
        if (clazz.equals(TemporizedIds.class)) {
            return false;
        }
        if (clazz.equals(RatingCondition.class)) {
            return false;
        }
        if (clazz.equals(Boost.class)) {
            return false;
        }
        if (clazz.equals(ConfigValueSetup.class)) {
            return false;
        }
        if (clazz.equals(ConfigValue.class)) {
            return false;
        }
        if (clazz.equals(ConfigRelation.class)) {
            return false;
        }
        if (clazz.equals(ConfigPage.class)) {
            return false;
        }
        if (clazz.equals(ConfigGroup.class)) {
            return false;
        }
        if (clazz.equals(ConfigFormat.class)) {
            return false;
        }
        if (clazz.equals(ConfigField.class)) {
            return false;
        }
        if (clazz.equals(ConfigDisplay.class)) {
            return false;
        }
        if (clazz.equals(ConfigConstant.class)) {
            return false;
        }
        if (clazz.equals(Config.class)) {
            return false;
        }
        if (clazz.equals(UserPicture.class)) {
            return false;
        }
        if (clazz.equals(UserCrossInfos.class)) {
            return false;
        }
        if (clazz.equals(UserInstagramPicture.class)) {
            return false;
        }
        if (clazz.equals(UserInstagramInfo.class)) {
            return false;
        }
        if (clazz.equals(UserInstagram.class)) {
            return false;
        }
        if (clazz.equals(UserSummary.class)) {
            return false;
        }
        if (clazz.equals(UserProfileItem.class)) {
            return false;
        }
        if (clazz.equals(UserProfile.class)) {
            return false;
        }
        if (clazz.equals(UserMore.class)) {
            return false;
        }
        if (clazz.equals(UserFields.class)) {
            return false;
        }
        if (clazz.equals(ThreadMessageDraft.class)) {
            return false;
        }
        if (clazz.equals(ThreadMessage.class)) {
            return false;
        }
        if (clazz.equals(PushType.class)) {
            return false;
        }
        if (clazz.equals(PushSettings.class)) {
            return false;
        }
        if (clazz.equals(Registration.class)) {
            return false;
        }
        if (clazz.equals(PictureLocal.class)) {
            return false;
        }
        if (clazz.equals(AccountSubscription.class)) {
            return false;
        }
        if (clazz.equals(AccountFeatures.class)) {
            return false;
        }
        if (clazz.equals(Account.class)) {
            return false;
        }
        if (clazz.equals(SurveyAnswers.class)) {
            return false;
        }
        if (clazz.equals(Survey.class)) {
            return false;
        }
        if (clazz.equals(Question.class)) {
            return false;
        }
        if (clazz.equals(Notification.class)) {
            return false;
        }
        if (clazz.equals(LabArticle.class)) {
            return false;
        }
        if (clazz.equals(Hashtag.class)) {
            return false;
        }
        if (clazz.equals(Choice.class)) {
            return false;
        }
        if (clazz.equals(Autopromo.class)) {
            return false;
        }
        if (clazz.equals(Audio.class)) {
            return false;
        }
        if (clazz.equals(Application.class)) {
            return false;
        }
        if (clazz.equals(Answer.class)) {
            return false;
        }
        if (clazz.equals(Rating.class)) {
            return false;
        }
        if (clazz.equals(Authorization.class)) {
            return false;
        }
        // The only path that does not return false.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Every branch throws. For each of the 54 models, getNotEmbeddedClassException is thrown with
     * that model's fully qualified name, consistent with isEmbedded reporting false for all of
     * them. For a class outside the 54, the final missing-proxy throw applies instead, so this
     * method never completes normally for any input.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Resolved from managedObject's superclass, so managedObject is expected to be a proxy
        // instance. A plain model object would give its parent type and usually fall through to
        // the final throw.
        Class<?> clazz = managedObject.getClass().getSuperclass();

        // The string passed is the model's full dotted name, not the simple name from
        // getSimpleClassNameImpl. It is a literal, so moving or renaming the class leaves the
        // message unchanged until this text is edited.
        if (clazz.equals(UtilTimer.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.util.UtilTimer");
        }
        if (clazz.equals(UtilNotification.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.util.UtilNotification");
        }
        if (clazz.equals(UtilNextUrl.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.util.UtilNextUrl");
        }
        if (clazz.equals(UserList.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.userlist.UserList");
        }
        // User throws here like every other model. The message carries the dotted name written in
        // this line rather than one computed from the class.
        if (clazz.equals(User.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.user.User");
        }
        // Given as a string, the name carries the Thread model's package in full. The resulting
        // message therefore cannot be read as referring to java.lang.Thread.
        if (clazz.equals(com.zenneto.datamvvm.thread.Thread.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.thread.Thread");
        }
        if (clazz.equals(Reward.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.reward.Reward");
        }
        if (clazz.equals(ReportReason.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.reportReason.ReportReason");
        }
        if (clazz.equals(News.class)) {
            throw getNotEmbeddedClassException("com.zenneto.datamvvm.news.News");
        }
        if (clazz.equals(TemporizedIds.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmHelper.TemporizedIds");
        }
        if (clazz.equals(RatingCondition.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmHelper.RatingCondition");
        }
        if (clazz.equals(Boost.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmHelper.Boost");
        }
        if (clazz.equals(ConfigValueSetup.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigValueSetup");
        }
        if (clazz.equals(ConfigValue.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigValue");
        }
        if (clazz.equals(ConfigRelation.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigRelation");
        }
        if (clazz.equals(ConfigPage.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigPage");
        }
        if (clazz.equals(ConfigGroup.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigGroup");
        }
        if (clazz.equals(ConfigFormat.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigFormat");
        }
        if (clazz.equals(ConfigField.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigField");
        }
        if (clazz.equals(ConfigDisplay.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigDisplay");
        }
        if (clazz.equals(ConfigConstant.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigConstant");
        }
        if (clazz.equals(Config.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.Config");
        }
        if (clazz.equals(UserPicture.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.other.UserPicture");
        }
        if (clazz.equals(UserCrossInfos.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.other.UserCrossInfos");
        }
        if (clazz.equals(UserInstagramPicture.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.instagram.UserInstagramPicture");
        }
        if (clazz.equals(UserInstagramInfo.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.instagram.UserInstagramInfo");
        }
        if (clazz.equals(UserInstagram.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.instagram.UserInstagram");
        }
        if (clazz.equals(UserSummary.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.UserSummary");
        }
        if (clazz.equals(UserProfileItem.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.UserProfileItem");
        }
        if (clazz.equals(UserProfile.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.UserProfile");
        }
        if (clazz.equals(UserMore.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.UserMore");
        }
        if (clazz.equals(UserFields.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.user.UserFields");
        }
        if (clazz.equals(ThreadMessageDraft.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.thread.ThreadMessageDraft");
        }
        if (clazz.equals(ThreadMessage.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.thread.ThreadMessage");
        }
        if (clazz.equals(PushType.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.settings.PushType");
        }
        if (clazz.equals(PushSettings.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.settings.PushSettings");
        }
        if (clazz.equals(Registration.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.registration.Registration");
        }
        if (clazz.equals(PictureLocal.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.registration.PictureLocal");
        }
        if (clazz.equals(AccountSubscription.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.account.AccountSubscription");
        }
        if (clazz.equals(AccountFeatures.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.account.AccountFeatures");
        }
        if (clazz.equals(Account.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.account.Account");
        }
        if (clazz.equals(SurveyAnswers.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.SurveyAnswers");
        }
        if (clazz.equals(Survey.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Survey");
        }
        if (clazz.equals(Question.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Question");
        }
        if (clazz.equals(Notification.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Notification");
        }
        if (clazz.equals(LabArticle.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.LabArticle");
        }
        if (clazz.equals(Hashtag.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Hashtag");
        }
        if (clazz.equals(Choice.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Choice");
        }
        if (clazz.equals(Autopromo.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Autopromo");
        }
        if (clazz.equals(Audio.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Audio");
        }
        if (clazz.equals(Application.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Application");
        }
        if (clazz.equals(Answer.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmAum.Answer");
        }
        if (clazz.equals(Rating.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.model.userRating.Rating");
        }
        if (clazz.equals(Authorization.class)) {
            // The last listed model also ends in an exception, which is why no input to this
            // method ever returns normally.
            throw getNotEmbeddedClassException("com.zenneto.data.model.Authorization");
        }
        // Reached when managedObject's superclass is none of the 54 models. The exception then
        // reports an unknown class rather than a non-embedded one.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * A constant true that depends on no argument or state. Nothing in this file changes the
     * answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
