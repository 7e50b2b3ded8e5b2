package com.zenneto.ui.base.customView

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ListPopupWindow
import android.widget.Spinner
import com.adopteunmec.androidmx.R
import com.talravan.extension.IntExtension.dpToPx
import com.zenneto.helper.log.LogHelper
import com.zenneto.ui.base.dropdown.TextDropDownAdapter

/**
 * Dropdown whose background follows its open state and whose popup is capped in height.
 */
class SpinnerCustom(context: Context, attrs: AttributeSet) : Spinner(context, attrs) {
    interface OnSpinnerEventsListener {
        fun onSpinnerOpened()
        fun onSpinnerClosed()
    }

    companion object {
        /**
         * Fills spinner with list and selects defaultValue. The selection made by this set-up is
         * not reported: callback hears the user's choices only. With manualEdit, a tap anywhere on
         * container opens the dropdown too.
         */
        fun setSpinner(
            container: View,
            spinner: SpinnerCustom,
            list: ArrayList<String>,
            defaultValue: String?,
            manualEdit: Boolean = false,
            onOpen: (() -> Unit)? = null,
            onClose: (() -> Unit)? = null,
            callback: (String) -> Unit
        ) {
            val adapter = TextDropDownAdapter(list, null)
            spinner.adapter = adapter
            defaultValue?.let {
                // indexOf gives -1 for a value not in the list; the setSelection override turns
                // that into position 0.
                spinner.setSelection(list.indexOf(it))
            }
            spinner.setEventsListener(object : OnSpinnerEventsListener {
                override fun onSpinnerOpened() {
                    onOpen?.invoke()
                }

                override fun onSpinnerClosed() {
                    onClose?.invoke()
                }
            })

            // The first selection event comes from the set-up above, not from the user
            var selectedCheck = 0

            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    (adapterView?.selectedItem as? String)?.also {
                        adapter.selectedItem = it
                        selectedCheck++
                        if (selectedCheck > 1) { callback.invoke(it) }
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                }
            }

            if (manualEdit) container.setOnClickListener { spinner.performClick() }

            // Example: 3 items at the 32dp default make 96dp, under the 150dp cap; 10 items make
            // 320dp and are cut to 150dp.
            spinner.setDropDownHeight(list.size)
        }
    }

    private var dropDownHeight: Int = 150.dpToPx()
    private var dropDownItemHeight: Int = 32.dpToPx()
    private var backgroundOpen: Drawable? = null
    private var backgroundClose: Drawable? = null
    private var popupWindow: ListPopupWindow? = null
    private var mListener: OnSpinnerEventsListener? = null
    private var mOpenInitiated = false

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SpinnerCustom, 0, 0).apply {
            try {
                backgroundOpen = getDrawable(R.styleable.SpinnerCustom_backgroundOpen)
                backgroundClose = getDrawable(R.styleable.SpinnerCustom_backgroundClose)
                dropDownHeight = getDimensionPixelSize(R.styleable.SpinnerCustom_dropDownHeight, dropDownHeight)
                dropDownItemHeight = getDimensionPixelSize(R.styleable.SpinnerCustom_dropDownItemHeight, dropDownItemHeight)
            } finally { recycle() }
        }
        // Runs after the attributes are read, so backgroundClose and dropDownHeight are already
        // set.
        init()
    }

    fun init() {
        setDropdownHeight()
        // Without backgroundClose the layout's background is kept.
        backgroundClose?.let { background = it }
    }

    override fun onSaveInstanceState(): Parcelable? {
        super.onSaveInstanceState()
        // No state is saved for this view, so the framework restores no selection for it.
        return null
    }

    override fun performClick(): Boolean {
        // The flag marks a pending open; the popup takes window focus, and its return is treated
        // as the close.
        mOpenInitiated = true
        if (adapter?.isEmpty == false) { onSpinnerOpened() }
        return super.performClick()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (mOpenInitiated && hasFocus) {
            mOpenInitiated = false
            // Close is reported only when the adapter holds at least one item, matching open.
            if (adapter?.isEmpty == false) { onSpinnerClosed() }
        }
    }

    // Reads Spinner's private popup through reflection to control its height
    fun setDropdownHeight() {
        try {
            val spinnerPopupField = Spinner::class.java.getDeclaredField("mPopup")
            spinnerPopupField.isAccessible = true
            // If any step fails the error is only logged; popupWindow stays null and
            // setDropDownHeight then does nothing.
            popupWindow = spinnerPopupField[this] as ListPopupWindow
            popupWindow?.apply { height = dropDownHeight }
        } catch (e: NoClassDefFoundError) { LogHelper.e("SpinnerCustom:setDropdownHeight", e)
        } catch (e: ClassCastException) { LogHelper.e("SpinnerCustom:setDropdownHeight", e)
        } catch (e: NoSuchFieldException) { LogHelper.e("SpinnerCustom:setDropdownHeight", e)
        } catch (e: IllegalAccessException) { LogHelper.e("SpinnerCustom:setDropdownHeight", e) }
    }

    fun onSpinnerOpened() {
        background = backgroundOpen ?: background
        mListener?.onSpinnerOpened()
    }

    fun onSpinnerClosed() {
        background = backgroundClose ?: background
        mListener?.onSpinnerClosed()
    }

    fun setDropDownHeight(numberOfItems: Int) {
        val itemsHeight = numberOfItems.times(dropDownItemHeight)
        popupWindow?.height = if (itemsHeight >= dropDownHeight) { dropDownHeight } else { itemsHeight }
    }

    override fun setSelection(position: Int) { super.setSelection(if (position < 0) { 0 } else { position }) }

    fun setEventsListener(listener: OnSpinnerEventsListener) { mListener = listener }
}
