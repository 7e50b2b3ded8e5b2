/*
 * Seek bar for a numeric profile field that maps progress to a value in tenths of a step and lets
 * the user clear the value by moving the finger far vertically. Companion helpers fill the
 * subtitle and legend labels from ProfileFieldDao and then call initWithListener, which sets the
 * max, the starting progress, the gradient and the change listener. While isInit is true, a
 * vertical move of more than 300 pixels from the touch start sets value to null, dims the track
 * and centres the thumb. Touches are then swallowed until 300 ms pass without events, and
 * needPassProgressChanged keeps value from changing until that gesture ends.
 */
package com.zenneto.ui.base.customView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.adopteunmec.androidmx.R
import com.zenneto.data.account.AccountDao
import com.zenneto.data.config.profileField.ConfigProfileField
import com.zenneto.data.config.profileField.ProfileFieldDao
import com.zenneto.databinding.ProfileEditLoveSeekbarBinding
import com.zenneto.databinding.ProfileLoveSeekbarBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.extension.ResourceExtension.getDrawable
import com.zenneto.helper.animation.AnimationHelper

class LoveSeekbar(context: Context, attrs: AttributeSet) : AppCompatSeekBar(context, attrs) {

    companion object {
        /**
         * Read-only variant: the value comes from the caller and the seek bar is disabled.
         */
        fun ProfileLoveSeekbarBinding.constructView(configProfileField: ConfigProfileField, userValue: Int?) {
            constructLoveSeekbarView(
                configProfileField,
                userValue,
                false,
                subtitle,
                minValue,
                maxValue,
                seekbar
            )
        }

        fun ProfileEditLoveSeekbarBinding.constructView(
            configProfileField: ConfigProfileField
        ) {
            // Editable variant reads the current value from the signed-in account's profile; a
            // null field id leaves it null.
            val userValue = configProfileField.id?.let { AccountDao.get()?.user?.profile?.getIntValue(it) }
            constructLoveSeekbarView(
                configProfileField,
                userValue,
                true,
                subtitle,
                minValue,
                maxValue,
                seekbar
            )
        }

        fun constructLoveSeekbarView(
            configProfileField: ConfigProfileField,
            userValue: Int?,
            enable: Boolean,
            subtitleView: TextView,
            minValueView: TextView,
            maxValueView: TextView,
            seekbarView: LoveSeekbar
        ) {
            val profileField = ProfileFieldDao.get(configProfileField.id)
            val subTitle = profileField?.subtitle?.lowercase()
            subtitleView.text = subTitle


            val tmpLegends = profileField?.legends

            // With exactly two legends, they label both ends; otherwise only the max label is set,
            // to the unit, and the min label keeps its existing text.
            if(tmpLegends != null && tmpLegends.size == 2){
                minValueView.text = tmpLegends.first()
                maxValueView.text = tmpLegends.last()
            }else{
                maxValueView.text = profileField?.unit
            }

            seekbarView.initWithListener(configProfileField, userValue)
            seekbarView.isEnabled = enable

            // -1 counts as no value here, but initWithListener has still computed the progress
            // from it.
            if (enable && (userValue == null || userValue == -1)) {
                seekbarView.thumb = ResourceExtension.getDrawable(R.drawable.ic_seekbar_default_indicator)
            }

        }

    }

    /**
     * Current field value in field units; null when it was never set or has been cleared by a
     * vertical drag.
     */
    var value: Int? = null
    /**
     * Y of the first event of the current gesture; 0 means not recorded yet, and it is reset
     * whenever tracking starts.
     */
    var startY = 0f
    var stopDragTimestamp: Long = 0
    var isInit = false
    var needPassProgressChanged = true

    fun initWithListener(configProfileField: ConfigProfileField, userValue: Int?) {
        val profileField = ProfileFieldDao.get(configProfileField.id)
        val setupMinValue = profileField?.minValue ?: 0
        val setupMaxValue = profileField?.maxValue ?: 0
        val setupStepValue = profileField?.step ?: 0

        // Progress runs at 10× the number of steps between min and max. With min 0, max 10 and
        // step 1, the bar has 100 positions.
        this.max = if (setupStepValue != 0) (setupMaxValue - setupMinValue) * 10 / setupStepValue else setupMaxValue * 10

        if (userValue != null) {
            // With min 18, step 1 and userValue 25, progress is (25 - 18) * 10 / 1 = 70.
            this.progress = if (setupStepValue != 0) (userValue - setupMinValue) * 10 / setupStepValue else userValue * 10

            value = userValue
            isInit = true
        } else {
            isInit = false
        }
        var gradientDrawableRes = configProfileField.setup?.gradientRes
        progressDrawable = gradientDrawableRes?.let { it.getDrawable() }
            ?: ResourceExtension.getDrawable(R.drawable.bg_seekbar)

        // Without a value, the track fades to alpha 122, the alpha that onProgressChanged checks
        // for, and the bar moves to its midpoint as a placeholder.
        if (userValue == null) {
            AnimationHelper.alphaAnimation(progressDrawable, 255, 122, 100)
            AnimationHelper.progressBarAnimation(this, 100, this.max / 2)
        }

        this.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser && needPassProgressChanged) {
                    // Inverse of the progress mapping, with integer division: progress 70, step 1
                    // and min 18 give 70 * 1 / 10 + 18 = 25.
                    value = progress * setupStepValue / 10 + setupMinValue
                    // The first user move after the placeholder restores full alpha and marks the
                    // bar as set.
                    if (!isInit && progressDrawable.alpha == 122) {
                        AnimationHelper.alphaAnimation(progressDrawable, 122, 255, 100)
                        isInit = true
                    }
                }
            }

            override fun onStartTrackingTouch(seekbar: SeekBar) {
                startY = 0f

                thumb = ResourceExtension.getDrawable(R.drawable.ic_seekbar_indicator)
            }

            override fun onStopTrackingTouch(seekbar: SeekBar) {

            }
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (startY == 0f) {
            startY = event.y
        }

        if (isInit && Math.abs(event.y - startY) > 300) {
            stopDragTimestamp = System.currentTimeMillis()
            isInit = false
            needPassProgressChanged = false
            value = null

            AnimationHelper.alphaAnimation(progressDrawable, 255, 122, 300)

            this.progress = this.max / 2
            thumb = ResourceExtension.getDrawable(R.drawable.ic_seekbar_default_indicator)

        }
        // For 300 ms after the last swallowed event, events are consumed without reaching the seek
        // bar, and each swallowed event pushes that window forward.
        return if (System.currentTimeMillis() - 300 > stopDragTimestamp) {
            val handled = super.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                needPassProgressChanged = true
            }
            handled
        } else {
            isPressed = false
            invalidate()
            stopDragTimestamp = System.currentTimeMillis()

            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                // On release the super handler still receives up or cancel, so the seek bar ends
                // its tracking; value updates are then allowed again and the thumb is re-centred.
                super.onTouchEvent(event)
                needPassProgressChanged = true
                this.progress = this.max / 2
            }

            true
        }
    }
}
