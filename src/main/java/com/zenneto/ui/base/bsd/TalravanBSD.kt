/*
 * Base bottom sheet dialog using the EdgeToEdgeBSD style that pads its content above the system
 * bars once it is attached to a window. When edge-to-edge is on, setEdgeToEdge installs an insets
 * listener on the decor view that sets the bottom padding of the view with id layout and consumes
 * the insets. When it is off, only a LaunchActivity host gets the resize soft-input mode.
 */
package com.zenneto.ui.base.bsd

import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.adopteunmec.androidmx.R
import com.zenneto.helper.log.LogHelper
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.base.BaseActivity
import com.zenneto.util.ui.UIUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics

/*
 * To use TalravanBSD
 * Use class TalravanBSD(aActivity) extend
 */
open class TalravanBSD(private val activity: BaseActivity) : BottomSheetDialog(activity, R.style.EdgeToEdgeBSD) {
    var rootConstraintLayout: ConstraintLayout? = null

    fun setEdgeToEdge() {
        if (UIUtils.isEdgeToEdgeEnable()) {
            window?.decorView?.let { decorView ->
                ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
                    var paddingBottom = if (activity is LaunchActivity) {
                        // For LaunchActivity the keyboard inset is merged with the system bars, so
                        // the padding lifts the content above the on-screen keyboard.
                        insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom
                    } else {
                        insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                    }
                    // Failures while finding or padding the view are logged and reported to
                    // Crashlytics instead of escaping the insets callback.
                    try {
                        this.findViewById<ConstraintLayout>(R.id.layout)?.let { view ->
                            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom)
                        }
                    } catch (e: Exception) {
                        LogHelper.e("TalravanBSD/setEdgeToEdge childView" , e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    // Consuming the insets stops them from being dispatched on to child views, so
                    // the padding set above is the only adjustment.
                    WindowInsetsCompat.CONSUMED
                }
            }
        } else if (activity is LaunchActivity) {
            this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach; setOnApplyWindowInsetsListener replaces any listener installed
        // earlier, so listeners do not pile up.
        setEdgeToEdge()
    }

}
