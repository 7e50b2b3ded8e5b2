/*
 * Decides where a launch goes and then finishes itself. onCreate builds the network callbacks,
 * schedules an hourly configuration refresh, prepares the database, clears notifications, and
 * passes the launch intent through onNewIntent; later intents take the same path.
 * checkIntentForDeepLink turns the intent into a redirection and a user id. init then picks a
 * route: LoggedActivity when a token and a cached account summary exist, an account fetch when
 * only a token exists, a token request from stored email and password, or LaunchActivity
 * otherwise. Every failed call ends in LaunchActivity, and both targets receive the redirection.
 */
package com.zenneto.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.Constants
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.authtoken.AuthToken
import com.zenneto.data.thread.Thread
import com.zenneto.data.thread.ThreadDao
import com.zenneto.data.util.ratingCondition.RatingCondition
import com.zenneto.data.util.ratingCondition.RatingConditionDao
import com.zenneto.databinding.DispatchActivityBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.VerifyHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.helper.notification.push.PushNotificationHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.parser.ParserAccountUser
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.helper.realm.TalravanRealmModule
import com.zenneto.helper.shop.VoucherHelper
import com.zenneto.helper.test.abtest.ABtestHelper
import com.zenneto.network.APIError
import com.zenneto.network.NetworkHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.worker.ApiWorker
import com.zenneto.ui.base.TalravanActivity
import java.util.concurrent.TimeUnit
import kotlin.text.Regex
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//DispatchActivity es la actividad que utilizamos para lanzar otras actividades y decidir a cuál de ellas ir
class DispatchActivity : TalravanActivity() {

    /**
     * Set in onCreate before anything else touches the view.
     */
    lateinit var bind: DispatchActivityBinding
    /**
     * Stays null unless the intent names a destination; it is forwarded to the next activity and
     * blocks the database cleanup in init.
     */
    var redirection: Constants.Redirect? = null
    /**
     * -1 means no id was given; it is forwarded only with a THREAD redirection.
     */
    var userId: Long = -1

    /**
     * The branches are checked in order, so a payment path wins over a voucher or carousel path,
     * and extras are only read when no deep-link path matched.
     */
    fun checkIntentForDeepLink(intent: Intent?) {
        intent?.let {
            it.getStringExtra("TYPE")?.let { type -> PushNotificationHelper.sendPushTypeLog(type, false) }
            // Read even for deep links; an intent without ID leaves -1.
            userId = it.getLongExtra("ID", -1)

            redirection = when {
                it.data?.path?.contains(getString(R.string.deeplink_payment)) == true -> Constants.Redirect.SHOP
                // The whole path must match the voucher pattern, unlike the contains checks around
                // it; if no code can be pulled from it, redirection becomes null instead of
                // falling through to later branches.
                it.data?.path?.let { path -> Regex(getString(R.string.deeplink_voucher)).matches(path) } == true -> {
                    VerifyHelper.getVoucherCode(it.data?.path)?.let { voucherCode ->
                        VoucherHelper.deeplinkVoucherCode = voucherCode
                        Constants.Redirect.VOUCHER_DEEPLINK
                    }
                }
                it.data?.path?.contains(getString(R.string.deeplink_secret_admirers_carousel)) == true -> Constants.Redirect.CAROUSEL_SECRET_ADMIRERS
                else -> it.extras?.let { extras ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From API 33 the typed overload is used; older releases use the untyped
                        // call, whose safe cast turns a value of another type into null.
                        extras.getSerializable("REDIRECT", Constants.Redirect::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getSerializable("REDIRECT") as? Constants.Redirect
                    }
                } ?: it.getStringExtra("REDIRECT")?.let { name -> Constants.Redirect.values().firstOrNull { r -> r.name == name } } // a shortcut's, by name
            }
            // Opening a thread from a notification marks that user's stored thread with the NEW
            // filter status before routing.
            if (redirection == Constants.Redirect.THREAD) {
                ThreadDao.getFromUserId(userId)?.let { thread ->
                    thread.status = Thread.Companion.ThreadListFilter.NEW.getFilter()
                    ThreadDao.update(thread)
                }
            }
        }
    }

    /**
     * Both are assigned in initCallbacks and must exist before init runs; authTokenCallback's
     * success path also depends on accountCallback.
     */
    lateinit var authTokenCallback: BaseCallback<ApiReturn>
    lateinit var accountCallback: BaseCallback<ApiReturn>

    private fun initCallbacks() {
        authTokenCallback = BaseCallback(this, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (val callBackStatus = response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        // If the body has no first item or it cannot be parsed into a token, the
                        // let chain yields null and the run block sends the user to
                        // LaunchActivity.
                        response.body()?.firstItem?.let { accessTokenItem ->
                            Parser.parseAuthToken(accessTokenItem)?.let { authToken ->
                                PreferencesCredentialsHelper.saveAccessToken(authToken.id)
                                PreferencesCredentialsHelper.saveRefreshToken(authToken.refresh)
                                // Tokens are saved before the account fetch so that request can
                                // use them; its response is routed by accountCallback.
                                ApiCall.getAccount(accountCallback, true, false, false, false)
                            }
                        } ?: run {
                            toLaunchActivity()
                            APIError.showErrorMessage(response)
                        }
                    }
                    CallbackStatus.ERROR -> {
                        toLaunchActivity()
                        APIError.showErrorMessage(response)
                    }
                    else -> {
                        toLaunchActivity()
                        APIError.logWrongResponseParsing(callBackStatus)
                    }
                }
            }

            // Transport failures, such as no connection, also fall back to LaunchActivity.
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                toLaunchActivity()
                APIError.showFailureMessage(t)
            }
        })

        accountCallback = BaseCallback(this, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // The parsed account, or null when the body has no first item, goes to
                // AccountDao.update before the status is checked, so this happens on error
                // responses too.
                AccountDao.update(response.body()?.firstItem?.let {
                    ParserAccountUser.parseAccount(it, response.body()?.included)
                })
                when (val callBackStatus = response.getStatus()) {
                    CallbackStatus.SUCCESS -> toLoggedActivity()
                    CallbackStatus.ERROR -> {
                        toLaunchActivity()
                        APIError.showErrorMessage(response)
                    }
                    else -> {
                        toLaunchActivity()
                        APIError.logWrongResponseParsing(callBackStatus)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                toLaunchActivity()
                APIError.showFailureMessage(t)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = DispatchActivityBinding.inflate(layoutInflater)
        setContentView(bind.root)

        // Must precede onNewIntent below, because init may start calls that use these callbacks.
        initCallbacks()

        /**
         * Pour forcer la mise à jour de la configuration de l'application, on relance l'appel toutes les heures
         */
        val refreshRequest =
            PeriodicWorkRequest.Builder(ApiWorker::class.java, 60, TimeUnit.MINUTES)
                .build()

        // A unique name with CANCEL_AND_REENQUEUE means each launch replaces the existing hourly
        // job instead of adding another one.
        WorkManager.getInstance(this)
            .enqueueUniquePeriodicWork(
                "refreshApplicationConfig",
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                refreshRequest
            )

        //L'application n'est pas démarré, on peut donc s'assurer que tout est nickel en base de données.
        initHelperRealm()
        TalravanRealmModule.cleanStartApp()

        // Removes every notification this app is showing.
        NotificationManagerCompat.from(this).cancelAll()

        // Sends the launch intent through the same path as later intents, so deep-link parsing and
        // routing run once per creation.
        onNewIntent(intent)
        ABtestHelper.setUUID()
        initFirstLaunchDate()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Adjust sees the deep link before the app's own parsing and routing.
        Adjust.processDeeplink(AdjustDeeplink(intent.data), applicationContext)
        // Must run before init, which reads redirection.
        checkIntentForDeepLink(intent)
        init()
    }

    private fun init() {
        // Counts launches since the last cleanup: 0, 1, 2, 3; the launch that reads 3 cleans if
        // there is no redirection and a network, otherwise the counter keeps growing.
        var since = SharedPreferencesHelper.get().getInt("Pref_Since_Clean_Database", 0)

        /**
         * Database
         * - Afin de ne pas être encombré avec les données qui ne sont plus utilisé en base de donnée, lorsqu'on lance l'application depuis 3 fois d'affilée
         * on va nettoyer la base de données (sauf le compte).
         * - Ne pas exécuter cette fonctionnalité si l'application a été ouverte avec une redirection ou si l'utilisateur n'a pas de réseau.
         */
        if (redirection == null && since > 2 && AumApp.hasNetwork()) {
            // The counter goes back to 0 only in the completion block, after cleaning ends.
            TalravanRealmModule.cleanAllExceptAccount {
                SharedPreferencesHelper.get().edit()
                    .putInt("Pref_Since_Clean_Database", 0)
                    .apply()
            }
        }
        else {
            since += 1
            SharedPreferencesHelper.get().edit()
                .putInt("Pref_Since_Clean_Database", since)
                .apply()
        }

        val accessToken = PreferencesCredentialsHelper.accessToken
        val basicCredentials = PreferencesCredentialsHelper.getEmailAndPasswordFromBasicCredentials()
        val account = AccountDao.get()

        when {
            // A cached account summary lets the user skip the network entirely.
            accessToken != null && account?.user?.summary != null -> toLoggedActivity()
            // With a token but no summary, the account is fetched and accountCallback chooses the
            // screen.
            accessToken != null -> ApiCall.getAccount(accountCallback, true, false, false, false)
            basicCredentials != null -> {
                // Logs that stored email and password, not a token, were used to sign in.
                FirebaseHelper.sendLog("debug", "basicCredentials", "auth_type")
                AuthToken.getRequestBodyByEmailPassword(basicCredentials.first, basicCredentials.second).let { requestBody ->
                    ApiCall.postAuthToken(NetworkHelper.getApiHeaderToken(requestBody), requestBody, authTokenCallback)
                }
            }
            else -> toLaunchActivity()
        }
    }

    /**
     * Carries any redirection to the sign-in flow and finishes, so this activity is not left in
     * the back stack.
     */
    fun toLaunchActivity() {
        Intent(this, LaunchActivity::class.java).let {
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            redirection?.let { redirectValue -> it.putExtra("REDIRECT", redirectValue) }
            startActivity(it)
            finish()
        }
    }

    fun toLoggedActivity() {
        Intent(this, LoggedActivity::class.java).let {
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            redirection?.let { redirectValue ->
                it.putExtra("REDIRECT", redirectValue)
                // The user id is attached only when one was given and the redirection is THREAD.
                if(userId != -1L) {
                    when(redirectValue) {
                        Constants.Redirect.THREAD -> {
                            it.putExtra("ID", userId)
                        }
                        else -> {}
                    }
                }
            }
            startActivity(it)
            finish()
        }
    }

    /**
     * Creates a default RatingCondition when none is stored or the stored one has no reference
     * date.
     */
    fun initHelperRealm() {
        if(RatingConditionDao.get()?.referenceDate == null) {
            RatingConditionDao.update(RatingCondition())
        }
    }

    fun initFirstLaunchDate() {
        // -1 marks the absence of a value, so the first launch time is written once and never
        // overwritten.
        if(SharedPreferencesHelper.get().getLong("appreview_date_first_launch", -1L) == -1L) {
            SharedPreferencesHelper.get().edit().putLong("appreview_date_first_launch", System.currentTimeMillis()).apply()
        }
    }
}
