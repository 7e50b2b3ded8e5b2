/*
 * Lists plain strings as clickable text rows and hands the tapped string to OnActionListener.
 * update replaces the held list and calls notifyDataSetChanged, so every visible row rebinds with
 * no diffing or item animation.
 */
package com.zenneto.ui.adapter.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.databinding.ItemTextviewBinding

class Ad_University(
    private var mDataset: List<String>,
    private val listener: OnActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The passed list is held by reference, so later changes the caller makes to it show up only
     * after another update or rebind.
     */
    fun update(dataset: List<String>) {
        mDataset = dataset
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val bind = ItemTextviewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(bind)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(mDataset[position])
    }

    override fun getItemCount() = mDataset.size

    inner class ViewHolder(private val bind: ItemTextviewBinding) : RecyclerView.ViewHolder(bind.root) {

        fun bind(string: String) {
            bind.text.text = string
            // The listener is set again on each bind, so a recycled row reports the string it now
            // shows.
            bind.layout.setOnClickListener {
                listener.onClick(string)
            }
        }
    }

    /*************************************
     * INTERFACE
     *************************************/
    interface OnActionListener {
        fun onClick(string: String)
    }
}
