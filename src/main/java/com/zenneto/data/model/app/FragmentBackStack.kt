/*
 * Keeps an ordered list of fragment entries (stack name, tag and optional Bundle) and makes the
 * whole list Parcelable so it can be saved and rebuilt. addTag appends entries in call order, and
 * entries are removed per stack or by the first matching tag. writeToParcel writes the count and
 * then each entry; CREATOR reads them back in that same layout and order.
 */
package com.zenneto.data.model.app

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.zenneto.helper.log.LogHelper
import java.util.ConcurrentModificationException

/**
 * Used to re create fragments backstack.
 */
class FragmentBackStack(val fragmentBackStack: ArrayList<Fragment> = arrayListOf()) : Parcelable {

    fun addTag(stack:String?, tag: String, bundle: Bundle?) {
        fragmentBackStack.add(Fragment(stack, tag, bundle))
    }

    fun removeStack(stack: String) {
        // Walks from the end so that removeAt does not shift entries not yet checked; e.g. with
        // stacks [a, b, a], removing a drops index 2 and then index 0, leaving [b].
        var i = fragmentBackStack.size
        while (i > 0) {
            if (fragmentBackStack[i - 1].stack == stack) {
                fragmentBackStack.removeAt(i - 1)
            }
            i -= 1
        }
    }

    fun removeFragmentByTag(tag: String) {
        try {
            // Only the first entry with this tag is removed; later entries with the same tag stay.
            val fragment = fragmentBackStack.firstOrNull { it.tag == tag }
            fragment?. let {
                fragmentBackStack.remove(it)
            }
        }
        catch (e: ConcurrentModificationException) {
            LogHelper.e("FragmentBackStack.removeFragmentByTag", e.message)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(fragmentBackStack.size)
        fragmentBackStack.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class Fragment(val stack: String?, val tag: String, val bundle: Bundle?): Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(stack)
            out.writeString(tag)
            out.writeBundle(bundle)
        }

        companion object CREATOR : Parcelable.Creator<Fragment> {

            override fun createFromParcel(parcelIn: Parcel): Fragment {
                // Reads stack, tag and bundle in the order writeToParcel wrote them; the tag is
                // required to be non-null.
                return Fragment(parcelIn.readString(), parcelIn.readString()!!, parcelIn.readBundle(Fragment::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<Fragment?> {
                return arrayOfNulls(size)
            }
        }

    }



    companion object CREATOR : Parcelable.Creator<FragmentBackStack> {

        override fun createFromParcel(parcelIn: Parcel): FragmentBackStack {
            // The count comes first, matching writeToParcel, and sets both the list capacity and
            // how many entries are read.
            val size = parcelIn.readInt()
            return FragmentBackStack(ArrayList<Fragment>(size).apply{
                repeat(size){
                    add(Fragment.CREATOR.createFromParcel(parcelIn))
                }
            })
        }

        override fun newArray(size: Int): Array<FragmentBackStack?> {
            return arrayOfNulls(size)
        }

    }

}
