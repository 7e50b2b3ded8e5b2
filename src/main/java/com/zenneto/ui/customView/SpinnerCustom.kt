/*
 * A Spinner that swaps its background between an open and a closed drawable, reports open and
 * close events, and caps the height of its drop-down list. Attributes from
 * R.styleable.SpinnerCustom are read first. Reflection then grabs the internal ListPopupWindow so
 * that later height changes can reach it. setSpinner wires an adapter, a default selection, open
 * and close callbacks and a selection callback onto an instance, and setValueArrayList builds text
 * items for such lists. Opening is detected in performClick and closing when the window regains
 * focus, with mOpenInitiated linking the two.
 */
package com.zenneto.ui.customView

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ListPopupWindow
import android.widget.Spinner
import com.talravan.extension.IntExtension.dpToPx
import com.zenneto.R
import com.zenneto.helper.log.LogHelper
import com.zenneto.ui.adapter.dropdown.TextDropDownAdapter

class SpinnerCustom(context: Context, attrs: AttributeSet) : Spinner(context, attrs) {
    interface OnSpinnerEventsListener {
        fun onSpinnerOpened()
        fun onSpinnerClosed()
    }

    companion object {
        fun setValueArrayList(min: Int, max: Int, step: Int, unit: String?, boundsPrefix: Boolean)
                : List<String> {
            // Example: min 0, max 10, step 5, unit "km" with prefixes on give "< 0 km", "5 km", ">
            // 10 km". A step of zero or less is treated as 1, and a null unit leaves the bare
            // number. A max that is not on the step grid, as with 0..10 step 3, is never listed
            // and so gets no "> " entry.
            return ArrayList<String>().also {
                (min..max step maxOf(1, step)).forEach { item ->
                    val itemAdapted = listOfNotNull(item.toString(), unit).joinToString(" ")
                    it.add(when {
                        !boundsPrefix -> itemAdapted
                        item == min -> "< $itemAdapted"
                        item == max -> "> $itemAdapted"
                        else -> itemAdapted
                    })
                }
            }
        }

        fun setSpinner(
            container: View,
            spinner: SpinnerCustom,
            data: ArrayList<String>,
            defaultValue: String?,
            capitalize: Boolean = false,
            onSpinnerOpened: (() -> Unit)? = null,
            onSpinnerClosed: (() -> Unit)? = null,
            onSelected: (String) -> Unit
        ) {
            val adapter = TextDropDownAdapter(data = data, itemPosition = null, transform = capitalize, showDropMenuItem = true)
            spinner.adapter = adapter
            defaultValue?.let {
                // A default that is missing from data gives index -1, which setSelection below
                // turns into the first item.
                spinner.setSelection(data.indexOf(it))
            }
            spinner.setEventsListener(object : OnSpinnerEventsListener {
                override fun onSpinnerOpened() {
                    onSpinnerOpened?.invoke()
                }

                override fun onSpinnerClosed() {
                    onSpinnerClosed?.invoke()
                }
            })

            // The first selection event comes from the initial setup, not from the user
            var selectedCheck = 0

            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    (adapterView?.selectedItem as String).also {
                        adapter.setSelectedItem(it)
                        selectedCheck++
                        if(selectedCheck > 1) { onSelected.invoke(it) }
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {

                }
            }

            container.setOnClickListener { spinner.performClick() }

            // Resizes the popup to fit data.size items, up to the dropDownHeight cap.
            spinner.setDropDownHeight(data.size)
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
        // Runs after the attributes are read, so the popup height and the closed background use
        // the styled values.
        init()
    }

    fun init() {
        setDropdownHeight()
        background = backgroundClose
    }

    override fun onSaveInstanceState(): Parcelable? {
        super.onSaveInstanceState()
        return null
    }
    override fun performClick(): Boolean {
        mOpenInitiated = true
        // The open event fires only when the adapter has items. mOpenInitiated is set either way,
        // so the next time the window regains focus it can report the close.
        if (adapter?.isEmpty == false) { onSpinnerOpened() }
        return super.performClick()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (mOpenInitiated && hasFocus) {
            mOpenInitiated = false
            // Close is reported only when the adapter holds at least one item, as for the open.
            if (adapter?.isEmpty == false) { onSpinnerClosed() }
        }
    }

    // Reads Spinner's private popup through reflection to control its height
    fun setDropdownHeight() {
        try {
            val spinnerClass = Spinner::class.java
            val spinnerPopupField = spinnerClass.getDeclaredField("mPopup")
            spinnerPopupField.isAccessible = true
            val listPopupWindow = spinnerPopupField[this]
            // If the field is missing or is not a ListPopupWindow, the error is logged and
            // popupWindow stays null, so neither height setter does anything.
            popupWindow = (listPopupWindow as ListPopupWindow)
            popupWindow?.apply { height = dropDownHeight }
        } catch (e: NoClassDefFoundError) { LogHelper.e(throwable = e)
        } catch (e: ClassCastException) { LogHelper.e(throwable = e)
        } catch (e: NoSuchFieldException) { LogHelper.e(throwable = e)
        } catch (e: IllegalAccessException) { LogHelper.e(throwable = e) }
    }

    fun onSpinnerOpened() {
        background = backgroundOpen
        mListener?.onSpinnerOpened()
    }

    fun onSpinnerClosed() {
        background = backgroundClose
        mListener?.onSpinnerClosed()
    }

    fun setDropDownHeight(numberOfItems: Int) {
        val itemsHeight = numberOfItems.times(dropDownItemHeight)
        // Example: with 32dp items and a 150dp cap, 3 items give 96dp and 10 items, which come to
        // 320dp, are cut to 150dp.
        popupWindow?.height = if(itemsHeight >= dropDownHeight) { dropDownHeight } else { itemsHeight }
    }

    override fun setSelection(position: Int) { super.setSelection(if(position < 0) { 0 } else { position }) }

    /**
     * Only one listener is kept, so setSpinner replaces any earlier one.
     */
    fun setEventsListener(listener: OnSpinnerEventsListener) { mListener = listener }
}
