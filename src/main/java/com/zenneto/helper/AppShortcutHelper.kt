/*
 * Publishes launcher shortcuts that open a conversation thread. createThreadShortcuts takes up to
 * the first three threads on a new background thread and builds one shortcut per thread through
 * createThreadShortcut. It then passes them to setShortcuts, which replaces the whole set of
 * dynamic shortcuts. remove and removeAll delete shortcuts by id or all at once.
 */
package com.zenneto.helper

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import com.zenneto.AumApp
import com.zenneto.Constants
import com.zenneto.data.thread.Thread
import com.zenneto.ui.DispatchActivity
import com.zenneto.util.ui.UIUtils

object AppShortcutHelper {

    fun setShortcuts(shortcuts: List<ShortcutInfo>) {
        // An empty list leaves the shortcuts already published in place.
        if (shortcuts.isEmpty()) return

        (AumApp.context.getSystemService(ShortcutManager::class.java))?.let {
            try {
                it.dynamicShortcuts = shortcuts
            } catch (e: Exception) {
                // If the system rejects the list, all dynamic shortcuts are cleared instead of
                // keeping the old set.
                it.removeAllDynamicShortcuts()
            }
        }
    }

    fun remove(shortcutId: String) {
        (AumApp.context.getSystemService(ShortcutManager::class.java))?.removeDynamicShortcuts(listOf(shortcutId))
    }

    fun removeAll() {
        (AumApp.context.getSystemService(ShortcutManager::class.java))?.removeAllDynamicShortcuts()
    }

    fun createThreadShortcuts(threads: ArrayList<Thread>) {
        java.lang.Thread {
            try {
                val shortcuts: MutableList<ShortcutInfo> = ArrayList()
                // With 5 threads this is 0..2. With none it is 0..-1, an empty range, so nothing
                // is built and setShortcuts returns at once.
                val maxThread = if (threads.size > 2) 0..2 else 0..threads.lastIndex
                for (index in maxThread) {
                    val thread = threads[index]
                    createThreadShortcut(thread)?.let {
                        shortcuts.add(it)
                    }
                }

                setShortcuts(shortcuts)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    fun createThreadShortcut(thread: Thread): ShortcutInfo? {
        val context = AumApp.context
        // A thread whose user has no pseudo or no small cover URL gets no shortcut.
        val threadPseudo = thread.user?.summary?.pseudo ?: return null
        val threadCover = thread.user?.summary?.coverUrlSmall ?: return null

        val intent = Intent(context, DispatchActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            // A shortcut keeps its extras in a PersistableBundle, which holds no enum: the redirect
            // goes by its name
            putExtra("REDIRECT", Constants.Redirect.THREAD.name)
            putExtra("ID", thread.user?.id)
            // Clearing the task makes DispatchActivity the root of a fresh task when the shortcut
            // is launched.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // To delete this shortcut, remove must be given the same id, "thread" followed by the user
        // id.
        return ShortcutInfo.Builder(context, "thread${thread.user?.id}") // must be unique for each user
            .setShortLabel(thread.user?.summary?.pseudo.toString())
            .setIcon(
                Icon.createWithBitmap(
                    UIUtils.getBitmapIcon(context, thread.user?.coverSmall ?: "")
                )
            )
            .setIntent(intent)
            .build()
    }
}
