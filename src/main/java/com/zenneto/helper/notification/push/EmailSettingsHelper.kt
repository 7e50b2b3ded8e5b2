/*
 * Shows one checkbox row per stored email setting inside a container and saves each toggle
 * straight back through EmailSettingsDao. A null result from the DAO is passed to the caller's
 * onMissingEmailSettings callback. An empty list hides the whole block.
 */
package com.zenneto.helper.notification.push

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenneto.AumApp
import com.zenneto.data.notification.emailSettings.EmailSetting
import com.zenneto.data.notification.emailSettings.EmailSettingsDao
import com.zenneto.databinding.AccountNotificationBlocBinding

object EmailSettingsHelper {
    fun setEmailSettingsView(mainBloc: LinearLayout, container: LinearLayout, onMissingEmailSettings: () -> Unit) {
        val emailSettings = EmailSettingsDao.getAll()
        if (emailSettings != null) {
            if (emailSettings.isNotEmpty()) {
                mainBloc.visibility = View.VISIBLE

                // Clearing first keeps repeated calls from stacking duplicate rows on top of the
                // old ones.
                container.removeAllViews()
                for(emailSetting in emailSettings) {
                    container.addView(addEmailSettingView(container, emailSetting))
                }
            } else {
                mainBloc.visibility = View.GONE
            }
        } else {
            onMissingEmailSettings()
        }
    }

    private fun addEmailSettingView(container: ViewGroup, emailSetting: EmailSetting): View {
        // The binding is inflated with attachToRoot set to false because setEmailSettingsView adds
        // the returned root itself.
        val containerItem = AccountNotificationBlocBinding.inflate(LayoutInflater.from(AumApp.context), container, false)
        containerItem.label.text = emailSetting.label?.lowercase()
        containerItem.checkbox.isChecked = emailSetting.isEnabled
        // The listener changes the same EmailSetting instance that backs the row and marks it as
        // updated before saving, so every tap is persisted at once.
        containerItem.checkbox.setOnCheckedChangeListener { _, isChecked ->
            emailSetting.isEnabled = isChecked
            emailSetting.isUpdated = true
            EmailSettingsDao.update(emailSetting)
        }
        return containerItem.root
    }


}
