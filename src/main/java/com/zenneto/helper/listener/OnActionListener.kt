/*
 * Actions a screen can request: navigation to search, profiles, threads, autopromo user lists and
 * lab articles, plus charm, contact authorization, keyboard closing and boost reminders.
 */
package com.zenneto.helper.listener

import android.view.View
import com.zenneto.data.realmAum.Autopromo
import com.zenneto.data.realmAum.LabArticle
import com.zenneto.datamvvm.user.User

interface OnActionListener {
  fun toSearch()
  fun toMagicSearch(magicTag: String)
  fun toAutopromo(autoPromo: Autopromo)
  fun toLabArticle(labArticle: LabArticle)
  fun closeKeyboard(view: View)
  fun charm(user: Long?, from: String, where: String)
  fun authorizeContactUser(userId: Long?, tile: String, args: String)
  /**
   * profileReference defaults to null, so callers may leave it out.
   */
  fun toProfileOther(contactUser: User?, from: String, profileReference: String? = null)
  fun toProfileEdit()
  fun reminderBoost(then: () -> Unit)
  fun toThread(userId: Long?)
}
