/*
 * Shows astrology details on a profile: a clickable compatibility row, a title naming both signs,
 * and the matching description. Both signs come from each profile's "astro" item through
 * getAstroValue.
 */
package com.zenneto.helper.user.profile.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmAum.user.UserProfileItem
import com.zenneto.datamvvm.user.User
import com.zenneto.extension.StringExtension
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.bsd.BSD_Astro
import com.google.gson.Gson

object UserViewAstroHelper {
    
    fun addAstroLoveTextWithLabel(activity: Ac_Logged, context: Context, user: User?, linearLayout: LinearLayout) {
        // Inflated without a parent and then added to linearLayout. Tapping the row opens
        // BSD_Astro for the current account and this user.
        val view: View = LayoutInflater.from(context).inflate(R.layout.bloc_profile_section_value, null)
        val value = view.findViewById<TextView>(R.id.profile_section_value)
        val labelText = AumApp.getString(R.string.astrolove_label) + " "
        val valueText = AumApp.getString(R.string.percent, user?.fields?.astroPercent?.toInt())
        value.text = UserViewHelper.setLabelString(labelText)
        value.append(UserViewHelper.setValueString(valueText, true))
        value.setOnClickListener { BSD_Astro(activity, Account.getAccount(), user) }
        linearLayout.addView(view)
    }
    
    fun setAstroTitledDesc(titleTextView: TextView, descTextView: TextView, user: User?) {
        // The title takes the viewed user's sign first and the account owner's sign second, both
        // capitalized.
        val userAstro = StringExtension.capitalize(getAstroValue(user?.profile?.getItem("astro")))
        val myAstro = StringExtension.capitalize(getAstroValue(Account.getAccount()?.user?.profile?.getItem("astro")))
        // Sign
        titleTextView.text = AumApp.getString(R.string.astrolove_bloc_title, userAstro, myAstro)
        // Description
        descTextView.text = user?.fields?.astroText
    }
    
    fun getAstroValue(userProfileItem: UserProfileItem?): String {
        // The item's JSON is read as a plain string. Any exception thrown while reading it is
        // caught, and "" is returned instead.
        try {
            return Gson().fromJson(userProfileItem?.json, String::class.java)
        } catch (e: Exception) { }
        return ""
    }
}
