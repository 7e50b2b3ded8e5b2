/*
 * Decides once per session, by a random draw, which of two reminders may show, picks the reminder
 * the account needs, and fills a reminder block with it. setReminderVisibilityBySession only ever
 * sets its two public flags to true, never back to false. getNeededReminder and setReminderLayout
 * each read the current account on their own.
 */
package com.zenneto.helper

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.core.content.ContextCompat
import com.zenneto.AumApp
import com.zenneto.data.model.Reminder
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmHelper.Boost
import com.zenneto.databinding.BlocReminderBinding
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.helper.user.profile.edit.ProfileEditHelper
import java.util.Calendar
import java.util.Random
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.flow

object ReminderHelper {

  var isBoostReminderVisible: Boolean = false
  var isProfileCompletionReminderVisible: Boolean = false
  private val sharedPref: SharedPreferences = AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE)

  fun setReminderVisibilityBySession() {
    var percentageBeforeShowingReminder = 20 // So that :
                                              // - 5% chance of seeing boost's reminder 
                                              // - 5% chance of seeing profile completion's reminder
    val wasFirstLogin = sharedPref.getBoolean("Pref_Reminder_Visibility", false)
    val currentHourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    // A true value under Pref_Reminder_Visibility gives bound 3. Otherwise the bound stays 20 only
    // from 18:00 to 19:59 and becomes 50 for the rest of the day, so each reminder has a 2%
    // chance: at 10:00 only the draws 0 and 1 out of 0..49 set a flag.
    if (wasFirstLogin) {
      percentageBeforeShowingReminder = 3  // So that there is a 33% chance of seeing each reminder
    } else if (currentHourOfDay !in 18..19) {
      percentageBeforeShowingReminder = 50
    }

    val random = flow {
      emit(Random().nextInt(percentageBeforeShowingReminder))
    }
    // runBlocking waits for the single emitted value, so the flags are set by the time the method
    // returns. One draw sets at most one flag.
    runBlocking {
      random.collect {
        when (it) {
          0 -> isBoostReminderVisible = true
          1 -> isProfileCompletionReminderVisible = true
        }
      }
    }
  }

  fun getNeededReminder(): Reminder? {
    val account = Account.getAccount()

    // Boost is checked first, so when both reminders are needed only the boost reminder is
    // returned.
    return when {
      Boost.needBoostReminder(account) -> Reminder(Reminder.ReminderType.BOOST)
      ProfileEditHelper.needProfileCompletionReminder(account) -> Reminder(Reminder.ReminderType.PROFILE_COMPLETION)
      else -> null
    }
  }

  fun setReminderLayout(
    bind: BlocReminderBinding,
    reminder: Reminder
  ) {
    bind.container.setBackgroundColor(ContextCompat.getColor(AumApp.context, reminder.backgroundColor))
    bind.reminderTitle.setTextColor(ContextCompat.getColor(AumApp.context, reminder.textColor))
    bind.reminderDescription.setTextColor(ContextCompat.getColor(AumApp.context, reminder.textColor))

    // A reminder with an animation shows it in place of the picture. Without one, the account's
    // cover picture is loaded instead.
    if (reminder.lottiRes != null) {
      bind.reminderIcon.visibility = View.VISIBLE
      bind.reminderPictureContainer.visibility = View.GONE
      bind.reminderIcon.setAnimation(reminder.lottiRes!!)
    } else {
      bind.reminderIcon.visibility = View.GONE
      bind.reminderPictureContainer.visibility = View.VISIBLE
      val profilePictureUrl = Account.getAccount()?.user?.cover
      GlideHelper.glide(profilePictureUrl, bind.reminderPicture)
    }

    bind.reminderTitle.setText(reminder.titleRes)
    bind.reminderDescription.setText(reminder.descriptionRes)
  }
}
