/*
 * Turns a flat list of home cells into one RecyclerView of mixed rows: search bar, promo picture,
 * recent-visit strip, reminder block, section titles, lab article pager and user entries.
 * getItemViewType maps each cell's type string to a number, and onCreateViewHolder inflates the
 * binding for that number. onBindViewHolder casts the holder back and passes the cell's matching
 * field to Bind_Home or Bind_User, together with the FeatureHelper listener. User rows get an
 * index counted from the first user row bound, and binding the last row when it is a user asks the
 * base listener for more.
 */
package com.zenneto.ui.adapter.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenneto.data.model.Reminder
import com.zenneto.data.model.home.Home
import com.zenneto.data.realmAum.Autopromo
import com.zenneto.data.realmAum.LabArticle
import com.zenneto.databinding.BlocReminderBinding
import com.zenneto.databinding.ItemAutopromoBinding
import com.zenneto.databinding.ItemEmptyBinding
import com.zenneto.databinding.ItemHomeRecentVisitRecyclerviewBinding
import com.zenneto.databinding.ItemHomeSearchBarBinding
import com.zenneto.databinding.ItemHomeTitleBinding
import com.zenneto.databinding.ItemHomeViewpagerBinding
import com.zenneto.databinding.ItemUserBinding
import com.zenneto.datamvvm.user.User
import com.zenneto.helper.listener.FeatureHelper
import com.zenneto.ui.adapter.Ad_Base
import com.zenneto.ui.adapter.binder.Bind_Home
import com.zenneto.ui.adapter.binder.Bind_User

/**
 * mMeBoy is only passed to Bind_User.getUserActionType, so it affects which view type a user row
 * receives.
 */
class Ad_Home (mDataset: List<Home.HomeCell>,
               private val mMeBoy : Boolean,
               private val listener: FeatureHelper,
               private val baseListener: Ad_Base.BaseAdapterActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setter is private, so only the adapter can replace the list; getItemCount and every
     * lookup by position read it directly.
     */
    var mDataset = mDataset
        private set

    /**
     * All four title strings share type 4, so they reuse one TitleViewHolder pool. A type string
     * not listed here yields -1, which onCreateViewHolder turns into an EmptyViewHolder and
     * onBindViewHolder leaves unbound.
     */
    override fun getItemViewType(position: Int): Int =
        when (mDataset[position].type) {
            "homeUsersTitle",
            "homeRecentVisitTitle",
            "homeLabTitle",
            "homeAutopromoTitle"        -> 4
            "homeUsersList"             -> Bind_User.getUserActionType(mMeBoy, mDataset[position].user)
            "homeSearchBar"             -> 0
            "homeRecentVisit"           -> 2
            "homeAutopromo"             -> 1
            "homeReminder"              -> 3
            "homeLab"                   -> 5
            else                        -> -1
        }

    /**
     * Holds -1 until the first user row is bound, then that row's position; the check below only
     * writes it while it is -1, so later binds measure user indexes from this value.
     */
    private var firstUserPos = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0,-> {
                HomeSearchBarViewHolder( ItemHomeSearchBarBinding.inflate(layoutInflater, parent, false) )
            }
            1 -> {
                HomeAutopromoViewHolder( ItemAutopromoBinding.inflate(layoutInflater, parent, false))
            }
            2 -> {
                HomeRecentVisitsViewHolder(ItemHomeRecentVisitRecyclerviewBinding.inflate(layoutInflater, parent, false))
            }
            3 -> {   // Reminders
                HomeBoostViewHolder( BlocReminderBinding.inflate(layoutInflater, parent, false))
            }
            4 -> {
                TitleViewHolder( ItemHomeTitleBinding.inflate(layoutInflater, parent, false) )
            }
            5 -> {
                HomeLabViewHolder( ItemHomeViewpagerBinding.inflate(layoutInflater,parent,false) )
            }
            in 10..13 ->  { //Users 0,1,2,3
                // Every view type from 10 to 13 shares this holder class; the exact number reaches
                // Bind_User later through itemViewType.
                HomeUserViewHolder( ItemUserBinding.inflate(layoutInflater, parent, false))
            }
            else -> EmptyViewHolder( ItemEmptyBinding.inflate(layoutInflater,parent,false) )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = mDataset[position].type
        // Dispatch uses the holder's view type rather than the cell's type string, so each cast
        // matches the class created for that number in onCreateViewHolder.
        when(holder.itemViewType) {
            0 -> Bind_Home.bindSearchBar((holder as HomeSearchBarViewHolder).bind.searchQueryText, holder.bind.searchButton, listener)
            1 -> Bind_Home.bindAutopromo((holder as HomeAutopromoViewHolder).bind.itemAutopromoPicture, listener, mDataset[position].homeAutopromo )
            2 -> Bind_Home.bindVisitsRecent((holder as HomeRecentVisitsViewHolder).bind.homeRecentVisitRecyclerview, listener, mDataset[position].homeVisitsRecent )
            3 -> Bind_Home.bindReminder((holder as HomeBoostViewHolder).bind, listener, mDataset[position].reminder )
            4 -> (holder as TitleViewHolder).bind( mDataset[position].title )
            5 -> Bind_Home.bindLabArticles((holder as HomeLabViewHolder).bind.homeViewpager, holder.bind.pagerIndicator, listener, mDataset[position].labArticles )
            in 10..13 -> { // Bind Users
                // Example: if the first user row bound sits at position 6, a later bind of
                // position 9 passes index 3.
                if (firstUserPos == -1) {
                    firstUserPos = position
                }

                (holder as HomeUserViewHolder).bind(mDataset[position].user, position - firstUserPos)
            }
        }

        // Load more for the user section
        if (position >= itemCount - 1 && type == "homeUsersList")
            // Runs only when the bound row is the last one and is a user entry; with 20 cells only
            // a bind of position 19 triggers it, and a list ending in any other row type never
            // asks for more.
            baseListener.loadMore()
    }

    override fun getItemCount(): Int = mDataset.size

    inner class TitleViewHolder(val bind : ItemHomeTitleBinding) : RecyclerView.ViewHolder(bind.root) {
        fun bind(title : String?) { bind.itemTitle.text = title }
    }

    /**
     * Holders are inner classes so their bind helpers can reach the adapter's listener.
     */
    inner class HomeSearchBarViewHolder(val bind : ItemHomeSearchBarBinding) : RecyclerView.ViewHolder(bind.root){
        fun bind() = Bind_Home.bindSearchBar(bind.searchQueryText, bind.searchButton, listener)
    }

    inner class HomeLabViewHolder (val bind : ItemHomeViewpagerBinding) : RecyclerView.ViewHolder(bind.root){
        fun bind(item : List<LabArticle>)= Bind_Home.bindLabArticles(bind.homeViewpager, bind.pagerIndicator, listener, item)
    }

    inner class HomeAutopromoViewHolder(val bind : ItemAutopromoBinding) : RecyclerView.ViewHolder(bind.root){
        fun bind(item: Autopromo?)= Bind_Home.bindAutopromo(bind.itemAutopromoPicture, listener, item)
    }

    inner class HomeRecentVisitsViewHolder (val bind : ItemHomeRecentVisitRecyclerviewBinding) : RecyclerView.ViewHolder(bind.root){
        fun bind(list: List<User>) = Bind_Home.bindVisitsRecent(bind.homeRecentVisitRecyclerview, listener, list)
    }

    inner class HomeBoostViewHolder(val bind : BlocReminderBinding) : RecyclerView.ViewHolder(bind.root) {
        fun bind(item : Reminder?)=Bind_Home.bindReminder(bind, listener, item)
    }

    inner class HomeUserViewHolder(val bind : ItemUserBinding) : RecyclerView.ViewHolder(bind.root){
        /**
         * itemViewType is the value getItemViewType returned, so Bind_User receives the same 10 to
         * 13 variant that chose this holder; the source tag is fixed to "localProducts".
         */
        fun bind(user : User?, pos : Int) = Bind_User.bind(itemViewType, bind, listener, user, pos, type = "localProducts")
    }

    inner class EmptyViewHolder(bind : ItemEmptyBinding) : RecyclerView.ViewHolder(bind.root)
}
