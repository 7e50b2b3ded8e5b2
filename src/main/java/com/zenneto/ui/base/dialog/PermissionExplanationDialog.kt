package com.zenneto.ui.base.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.PermissionExplanationDialogBinding

/**
 * Tells why a permission is needed before the system prompt. When the permission was already
 * refused, a link to the app's system settings is offered as well, since the system may no longer
 * show its prompt.
 */
class PermissionExplanationDialog(
    activity: FragmentActivity,
    private val explanation: String,
    private val alreadyRefused: Boolean,
    private val onOk: () -> Unit
) : BaseDialog(activity) {

    lateinit var bind: PermissionExplanationDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = PermissionExplanationDialogBinding.inflate(inflater, container, false)

        bind.permissionOk.setOnClickListener {
            dismissAllowingStateLoss()
            onOk()
        }
        bind.permissionToSettings.setOnClickListener {
            dismissAllowingStateLoss()
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", requireContext().packageName, null))
            )
        }

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)
        isCancelable = true

        bind.permissionExplanation.text = explanation
        bind.permissionToSettings.visibility = if (alreadyRefused) View.VISIBLE else View.GONE

        return bind.root
    }
}
