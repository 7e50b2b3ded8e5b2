/*
 * Holds an ordered list of back-stack entries, each with a stack, tag and bundle, and makes the
 * list Parcelable. Entries are appended at the end. Removal by stack drops every match, and
 * removal by tag drops the first match. The parcel layout is a count followed by each entry's
 * flag, optional stack name, tag and bundle. Both CREATORs must read fields in exactly that order.
 */
package com.zenneto.data

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.zenneto.helper.FragmentHelper.Stack
import com.zenneto.helper.log.LogHelper
import java.util.ConcurrentModificationException

class FragmentBackStack(
    val fragmentBackStack: ArrayList<Fragment> = arrayListOf()
) : Parcelable {

    fun addFragment(stack: Stack?, tag: String, bundle: Bundle?) {
        fragmentBackStack.add(Fragment(
                stack, tag, bundle
        ))
    }

    fun removeStack(stack: Stack) {
        // The loop walks indices from the end so removeAt does not shift entries not yet visited;
        // with size 3, i takes 2, 1, 0.
        var i = fragmentBackStack.size
        while (0 < i--) {
            if (fragmentBackStack[i].stack == stack) {
                fragmentBackStack.removeAt(i)
            }
        }
    }

    fun removeFragmentByTag(tag: String) {
        // The back stack may be modified concurrently; such failures are only logged
        try {
            // Only the first entry with this tag is removed; later duplicates stay.
            fragmentBackStack.find {
                it.tag == tag
            }?.let {
                fragmentBackStack.remove(it)
            }
        } catch (e: ConcurrentModificationException){
            LogHelper.e("FragmentBackStack.removeFragmentByTag", e.message)
        }
    }

    class Fragment(
        val stack: Stack?,
        val tag: String,
        val bundle: Bundle?
    ) : Parcelable {
        /**
         * getStackAndTag
         * @return String that support stack + tag
         */
        fun getStackAndTag(): String {
            // A null stack is interpolated as the text null, so a null stack with tag "a" gives
            // "nulla".
            return "${stack?.name}$tag"
        }

        override fun toString(): String {
            return "stack:$stack - tag:$tag - bundle:$bundle"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes 0 for no stack, or 1 followed by the enum name, which createFromParcel turns
            // back with Stack.valueOf.
            stack.let { stack ->
                if (stack == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeString(stack.name)
                }
            }
            dest.writeString(tag)
            dest.writeBundle(bundle)
        }

        companion object CREATOR : Parcelable.Creator<Fragment> {
            override fun createFromParcel(parcel: Parcel): Fragment {
                return Fragment(
                        if (parcel.readInt() == 0) null else Stack.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        parcel.readBundle(Fragment::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Fragment?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many entries follow and can size its
        // list.
        dest.writeInt(fragmentBackStack.size)
        for (fragment in fragmentBackStack) {
            fragment.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FragmentBackStack> {
        override fun createFromParcel(parcel: Parcel): FragmentBackStack {
            val parcelSize = parcel.readInt()
            val list = ArrayList<Fragment>(parcelSize)
            for (index in 0 until parcelSize) {
                list.add(Fragment.createFromParcel(parcel))
            }
            return FragmentBackStack(list)
        }

        override fun newArray(size: Int): Array<FragmentBackStack?> {
            return arrayOfNulls(size)
        }
    }
}
