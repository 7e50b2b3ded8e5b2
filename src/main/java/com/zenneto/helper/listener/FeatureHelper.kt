/*
 * Implements OnActionListener by forwarding each action to an Ac_Logged held in a nullable,
 * reassignable field. Navigation calls use safe calls, so they do nothing once the field is null.
 * The charm, contact and keyboard calls still pass the possibly null activity to ApiCall and
 * KeyboardHelper.
 */
package com.zenneto.helper.listener

import android.os.Bundle
import android.view.View
import com.zenneto.data.realmAum.Autopromo
import com.zenneto.data.realmAum.LabArticle
import com.zenneto.datamvvm.user.User
import com.zenneto.extension.StringExtension.getStringWithoutAccent
import com.zenneto.helper.KeyboardHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.ui.activity.main.Ac_Logged

class FeatureHelper(activity: Ac_Logged) : OnActionListener {
    var activity : Ac_Logged? = activity

    override fun toSearch() {
        activity?.toSearch(true)
    }

    override fun toMagicSearch(query: String) {
        activity?.toMagicSearch(query)
    }

    override fun toAutopromo(autopromo: Autopromo) {
        // The list key is the promo id with accents removed, or an empty string when the id is
        // null.
        activity?.toUsersList(autopromo.label, "usersAutopromo", autopromo.id?.getStringWithoutAccent() ?: "")
    }

    override fun toLabArticle(labArticle: LabArticle) {
        // The article URL reaches the "Minor_Webview" fragment through its arguments bundle under
        // "EXTRA_URL".
        val bundle = Bundle()
        bundle.putString("EXTRA_URL", labArticle.url)
        activity?.toMinorFrag("Minor_Webview", bundle)
    }

    override fun charm(charmedUserId: Long?, sourceType: String, sourceValue: String) {
        // sourceType and sourceValue are passed through unchanged.
        ApiCall.postCharm(activity, charmedUserId, sourceType, sourceValue) }

    override fun authorizeContactUser(userId: Long?, sourceType: String, sourceValue: String) {
        ApiCall.authorizeContactUser(activity, userId, sourceType, sourceValue)
    }

    override fun toProfileOther(contactUser: User?, from: String, profileReference: String?) {
        activity?.toProfileOther(contactUser, from, profileReference)
    }

    override fun toProfileEdit() {
        activity?.toProfileEdit()
    }

    override fun closeKeyboard(view: View) {
        KeyboardHelper.closeKeyboard(activity, view)
    }

    override fun reminderBoost(reminderEvent: () -> Unit) {
        activity?.reminderBoost(reminderEvent)
    }

    override fun toThread(userId: Long?) {
        activity?.toThread(userId)
    }
}
