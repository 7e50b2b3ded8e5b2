/*
 * Shows UserViewModel rows in a ListAdapter diffed by DiffCallback and implements SectionIndexer
 * for A to Z fast scrolling. bindViewModels reuses or installs the adapter, attaches the list view
 * model and submits data. Once the diff is committed, it rebuilds the letter positions. When the
 * first row's user changes, the list view model is asked to scroll to the top.
 */
package com.zenneto.uimvvm.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.databinding.ItemContactBinding
import com.zenneto.uimvvm.user.UserListViewModel
import com.zenneto.uimvvm.user.UserViewModel

class ContactAdapter : ListAdapter<UserViewModel, BindViewHolder>(DiffCallback()), SectionIndexer {
    /**
     * Optional; while it is unset, list changes never trigger a scroll.
     */
    private var listViewModel : UserListViewModel? = null
    fun setViewModel(listViewModel : UserListViewModel) {
        this.listViewModel = listViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder {
        val binding = ItemContactBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return BindViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindViewHolder, position: Int) {
        val item = getItem(position)
        // setVariable takes data-binding variable ids, which must match those declared by the item
        // and picture layouts.
        holder.bind.setVariable(7, item)
        holder.bind.blocListPictureUser.setVariable(6, item.userPictureOnListViewModel)
    }

    override fun onCurrentListChanged(previousList: MutableList<UserViewModel>, currentList: MutableList<UserViewModel>) {
        super.onCurrentListChanged(previousList, currentList)

        // Scrolls only when both lists are non-empty and the first user id differs. An append
        // keeps the same first row and does not scroll.
        if(previousList.isNotEmpty() && currentList.isNotEmpty() && (previousList[0].user.id != currentList[0].user.id)){
            listViewModel?.toTop()
        }
    }

    // First item position for each letter; 0 means no item found for that letter
    private lateinit var mSectionPositions: java.util.ArrayList<Int>
    /**
     * Also rebuilds mSectionPositions, which getPositionForSection reads, so it must run first;
     * bindViewModels calls it after each submit.
     */
    override fun getSections(): Array<String>{
        val sections = arrayOf("A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z")
        mSectionPositions = java.util.ArrayList()
        for (i in 0..sections.size) {
            mSectionPositions.add(0)
        }
        val itemCount = itemCount
        // For each letter, finds the first index whose uppercased pseudoNormalized initial matches
        // and skips null or empty values. For example, with items alice, bob and brian, B gets 1.
        for (i in sections.indices) {
            for (j in 0 until itemCount) {
                val user = getItem(j).user
                val normalized = user.summary?.pseudoNormalized
                if (!normalized.isNullOrEmpty()){
                    val section = normalized[0].uppercaseChar().toString()
                    if (sections[i] == section && mSectionPositions[i] == 0) {
                        mSectionPositions[i] = j
                        break
                    }
                }
            }
        }
        return sections
    }
    override fun getPositionForSection(i: Int): Int {
        // A letter with no match falls back to the nearest earlier letter that has one, otherwise
        // 0. For example, C missing with B at 1 returns 1.
        if (mSectionPositions[i] != 0)
            return mSectionPositions[i]
        else {
            for (x in i - 1 downTo 0) {
                if (mSectionPositions[x] != 0)
                    return mSectionPositions[x]
            }
        }
        return 0
    }
    override fun getSectionForPosition(i: Int): Int {
        return 0
    }
}
fun RecyclerView.bindViewModels(listViewModel : UserListViewModel, data: MutableList<UserViewModel>?) {
    this.getOrCreateAdapter().run {
        setViewModel(listViewModel)
        // The callback runs after the new list is committed, so getSections sees the new items.
        submitList(data){
            this.getSections()
        }
    }
}
/**
 * Reusing the existing adapter keeps its list and view model across repeated binding.
 */
fun RecyclerView.getOrCreateAdapter(): ContactAdapter {
    return if (adapter is ContactAdapter) {
        adapter as ContactAdapter
    } else {
        ContactAdapter().also {
            adapter = it
        }
    }
}
