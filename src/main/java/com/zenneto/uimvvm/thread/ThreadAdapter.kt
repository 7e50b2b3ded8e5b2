/*
 * Shows ThreadViewModel rows in a RecyclerView through ListAdapter, which diffs each submitted
 * list with DiffCallback. The bindViewModels binding adapter attaches or reuses a ThreadAdapter,
 * gives it the ThreadListViewModel and submits the list. The adapter then calls back into that
 * view model: getThreadsNext when the last row binds, toTop when the first thread changes, and
 * block or delete from the swipe buttons. These callbacks do nothing until setViewModel has run,
 * and swiping needs a separate setSwipeHelper call.
 */
package com.zenneto.uimvvm.thread

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.ItemThreadBinding
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.adapter.helper.ThreadSwipe
import com.zenneto.ui.customView.RecyclerViewCustom

class ThreadAdapter : ListAdapter<ThreadViewModel, BindViewHolder>(DiffCallback()) {

    /**
     * Null until setViewModel runs; every callback below uses a safe call, so it is skipped while
     * this is unset.
     */
    var listViewModel : ThreadListViewModel? = null
        private set

    /**
     * Only assigned by setSwipeHelper.
     */
    var threadSwipe     : ThreadSwipe?  = null
        private set

    fun setViewModel(listViewModel: ThreadListViewModel) {
        this.listViewModel = listViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder {
        val binding = ItemThreadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindViewHolder, position: Int) {
        val itemModel = getItem(position)
        // Data binding variable ids of the item layout and of the included picture block
        holder.bind.setVariable(4, itemModel)
        holder.bind.blocListPictureUser.setVariable(6, itemModel.userPictureOnListViewModel)

        // Paging trigger: with 20 items, binding position 19 asks for the next page, and it asks
        // again whenever that last row is rebound.
        if (position >= itemCount - 1) {
            listViewModel?.getThreadsNext()
        }
    }

    override fun onCurrentListChanged(previousList: List<ThreadViewModel>, currentList: List<ThreadViewModel>) {
        super.onCurrentListChanged(previousList, currentList)
        // Check if top has changed and if thread is not empty
        if (previousList.isNotEmpty() && currentList.isNotEmpty() && previousList[0].thread.id != currentList[0].thread.id) {
            // Skipped when either list is empty, so the first non-empty submission does not call
            // toTop.
            listViewModel?.toTop()
        }
    }

    //region SWIPE
    fun setSwipeHelper(recyclerView: RecyclerViewCustom) {
        this.threadSwipe = object : ThreadSwipe(AumApp.context, recyclerView) {
            override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, underlayButtons: MutableList<UnderlayButton>, pos: Int) {

                // Swiped position may be out of the current list
                if (pos >= itemCount) {
                    // No buttons are added for a stale position, and the full rebind resyncs the
                    // rows with the current list.
                    NotificationHelper.displayNotification(R.string.error)
                    notifyDataSetChanged()
                    FirebaseHelper.sendLog("debug", "size:$itemCount pos:$pos", "AdThread_swipe")
                    return
                }

                // A thread without a user gets no buttons at all.
                this@ThreadAdapter.getItem(pos).thread.user?.let { user ->

                    if (user.summary?.isBlocked() != true) {
                        underlayButtons.add(UnderlayButton(R.drawable.ic_block, ContextCompat.getColor(AumApp.context, R.color.gray_dark), object : UnderlayButtonClickListener {
                            override fun onClick(pos: Int) {
                                listViewModel?.onUserBlockClick(user)
                            }
                        }))
                    }

                    // The delete button is always offered for a thread with a user, and it acts on
                    // the user's id rather than the thread's.
                    underlayButtons.add(UnderlayButton(R.drawable.ic_delete, ContextCompat.getColor(AumApp.context, R.color.pink), object : UnderlayButtonClickListener {
                        override fun onClick(pos: Int) {
                            listViewModel?.deleteThread(user.id)
                        }
                    }))

                }
            }
        }
    }

//endregion
}

//region BINDING
@BindingAdapter(value = ["viewModel", "models"])
fun bindViewModels(recyclerView: RecyclerView, listViewModel: ThreadListViewModel, list: List<ThreadViewModel>?) {
    // Runs whenever either attribute changes; reusing the attached adapter lets submitList diff
    // against the previous list.
    recyclerView.getOrCreateAdapter().apply {
        setViewModel(listViewModel)
        submitList(list)
    }
}

/**
 * Any other adapter already set on the RecyclerView is replaced.
 */
private fun RecyclerView.getOrCreateAdapter(): ThreadAdapter {
    return if (adapter is ThreadAdapter) {
        adapter as ThreadAdapter
    } else {
        ThreadAdapter().also {
            adapter = it
        }
    }
}
//endregion
