/*
 * Runs the birthdate step of registration. When the view is created it takes one of three paths:
 * it skips ahead if a birthdate is stored and RegistrationHelper allows it, it submits a debug
 * date in fast-registration mode, or it builds the year, month and day dropdowns. Dropdown changes
 * call back into onBirthdateModified, which keeps the next button enabled only while the dropdowns
 * give a date. The date then goes to next. There it is saved in the Realm registration record, or
 * in the activity's Facebook parameter map when mFromFacebook is set. After the exit animation and
 * a short delay, the activity moves to the next step.
 */
package com.zenneto.ui.fragment.launch.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.realmAum.registration.Registration
import com.zenneto.databinding.FRegistrationBirthdateBinding
import com.zenneto.helper.DevSettingHelper
import com.zenneto.helper.dropdown.BirthdateSpinnerHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.helper.registration.RegistrationAnimationHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.ui.activity.main.LaunchActivity
import com.zenneto.ui.fragment.base.F_Base
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegistrationBirthdateFragment() : F_Base(), BirthdateSpinnerHelper.OnActionListener {

    // Bundle extra
    companion object {
        fun newInstance(bundle: Bundle?): RegistrationBirthdateFragment {
            val frag = RegistrationBirthdateFragment()
            bundle?.let {
                // A null bundle, or one without this key, leaves mFromFacebook false.
                frag.mFromFacebook = it.getBoolean("EXTRA_FROM_FACEBOOK")
            }
            return frag
        }
    }

    // Binding
    lateinit var bind: FRegistrationBirthdateBinding

    // Variable globale
    lateinit var mActivity: LaunchActivity       // Activity principale
    var mFromFacebook = false                        // Vient de la regiter via facebook

    /**
     *
     *  LIFECYCLE
     *
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = FRegistrationBirthdateBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Throws ClassCastException if the host activity is not a LaunchActivity.
        mActivity = activity as LaunchActivity
        super.onViewCreated(view, savedInstanceState)

        // A hidden fragment skips setup here, and onHiddenChanged runs init once it becomes
        // visible.
        if(isHidden) return

        val reg = Registration.getRegistration()

        // Valeur requise
        val birthdate = reg?.birthdate

        // La partie est deja faite, on part directement a la suivante
        if (RegistrationHelper.needToGoToNextStep(savedInstanceState) && birthdate != null) {
            // This is reached only when the helper's check on savedInstanceState passes and a
            // birthdate is already stored. A stored birthdate alone falls through to the branches
            // below.
            mActivity.registrationNext("Reg_Birthdate")
        }

        // Mode d'enregistrement rapide. On rempli automatiquement le mandatory
        else if (DevSettingHelper.isFastRegistration(sharedPref)) {
            // After 300 ms the debug string goes straight to next, so the dropdowns are never
            // built and getDate never checks it.
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                next(AumApp.getString(R.string.debug_birthdate))
            }
        }

        // Normal case
        else init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Rebuilds the dropdowns from the stored birthdate each time the fragment is shown again.
        if(!hidden) init()
    }

    /**
     *  INITIALISATION
     */

    fun init() {

        // Initialisation title
        bind.title.text = AumApp.getString( if(Registration.getRegistration()?.gender == 1) R.string.reg_birthdate_girl else R.string.reg_birthdate_boy)

        // Initialisation de l'UI
        mActivity.hideLogo(false)
        RegistrationAnimationHelper.init(arrayOf(bind.titleBloc, bind.dateBloc))

        // Initialisation du Dropdown
        BirthdateSpinnerHelper.init(
            bind.birthdateDateYears,
            bind.birthdateDateMonths,
            bind.birthdateDateDays,
            Registration.getRegistration()?.birthdate,
            this
        )

        // Runs once after the dropdowns are filled, so the button state matches the prefilled
        // values before any user change.
        onBirthdateModified()
    }

    /**
     *  GESTION DES BIRTHDATES
     */

    // Update l'etat du bouton
    override fun onBirthdateModified() {
        // getDate returns null when the three selections do not form a date, and the button is
        // disabled in that case.
        bind.birthdateNext.isEnabled = BirthdateSpinnerHelper.getDate(
            bind.birthdateDateYears,
            bind.birthdateDateMonths,
            bind.birthdateDateDays
        ) != null
    }

    /**
     *
     * ON CLICK
     *
     */

    override fun initOnClickListeners() {
        bind.birthdateNext.setOnClickListener{ verifBirthdate() }
    }

    // Verification de la date
    fun verifBirthdate() {

        // Construction de la date
        val date = BirthdateSpinnerHelper.getDate(
            bind.birthdateDateYears,
            bind.birthdateDateMonths,
            bind.birthdateDateDays
        )

        // Date valide, on passe a la suite
        if (date != null) {
            next(date)
        }
        else {
            // Only shown if getDate returns null at click time.
            NotificationHelper.displayNotification(R.string.birthdate_not_valid)
        }
    }

    // Toutes les verifications sont passe, on passe a la suite
    fun next(birthdate: String) {

        if(!mFromFacebook) {
            // On update la bdd
            val reg = Registration.getRegistration()
            reg?.birthdate = birthdate
            // The registration object is written back inside a Realm transaction.
            mActivity.realm.executeTransaction {
                RealmHelper.copyToRealmOrUpdate(it, reg)
            }
        }
        else {
            // On the Facebook path the date is kept only in the activity's parameter map, and the
            // Realm record is left untouched.
            mActivity.facebookRegistrationParams.put("birthdate", birthdate)
        }

        RegistrationAnimationHelper.next(arrayOf(bind.titleBloc, bind.dateBloc))
        
        // Delay
        CoroutineScope(Dispatchers.Main).launch {

            // The 200 ms wait gives the exit animation time to run. The flag then picks the
            // regular or the Facebook flow, and both are tagged "Reg_Birthdate".
            delay(200)
            if(!mFromFacebook) mActivity.registrationNext("Reg_Birthdate") else mActivity.registrationFacebookNext("Reg_Birthdate")
        }
    }
}
