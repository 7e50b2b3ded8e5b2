/*
 * Shows one user's large pictures in a full-screen looping pager. newInstance reads the start
 * position and user id from a bundle and fills the picture list from UserDao; when none is found,
 * no fragment is returned. On recreation, onViewCreated restores the id, position and list, and
 * initUi binds them to the pager. When the fragment is hidden, it sends the page being shown back
 * to the Profile and Swipe pagers so they match. The toolbar's edit entry is shown only when the
 * id matches the stored logged-in user id.
 */
package com.zenneto.ui.picture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenneto.data.user.User
import com.zenneto.data.user.UserDao
import com.zenneto.databinding.PictureGalleryFragmentBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.ui.base.TalravanActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.profile.ProfileFragment
import com.zenneto.ui.swipe.SwipeFragment
import com.adopteunmec.androidmx.R

class PictureGalleryFragment : BaseFragment(), PicturesZoomableViewPagerAdapter.OnActionListener {

    companion object {

        /**
         * Returns null unless both an id and at least one picture were found. For example, a
         * bundle with ID "12" whose user has no large pictures gives null, and so does a null
         * bundle. An id that is not numeric makes toLong throw.
         */
        fun newInstance(bundle: Bundle?): PictureGalleryFragment? {
            val fragment = PictureGalleryFragment()
            bundle?.apply {
                fragment.mPos = this.getInt("PICTURES_POS", 0)
                fragment.mUserId = bundle.getString("ID", null)
                fragment.mUser = fragment.mUserId?.toLong()?.let { UserDao.get(it) }
                fragment.mUser?.let {
                    fragment.mPicturesList.addAll(it.picturesLarge)
                }
            }

            return if (fragment.mPicturesList.isEmpty() || fragment.mUserId == null) null else fragment
        }
    }

    private var mPos: Int = 0
    private var mUserId: String? = null
    private var mUser: User? = null
    private val mPicturesList = ArrayList<String>()
    private lateinit var bind: PictureGalleryFragmentBinding
    private lateinit var mActivity: TalravanActivity

    /**
     * Top insets are applied to this screen but the bottom inset is not.
     */
    override fun setLayoutConfiguration() = setLayoutConfiguration(needToUpdateInsets = true, needToUpdateInsetsBottom = false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = PictureGalleryFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    /**
     * The id, position and list are restored and mActivity is set before super.onViewCreated runs,
     * so anything that call triggers reads the restored values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            mUserId = getString("SAVEINSTANCE_USER_ID")
            mPos = getInt("SAVEINSTANCE_POSITION")
            // The list is appended to, not replaced.
            mPicturesList.addAll(getStringArrayList("SAVEINSTANCE_PICTURES") as ArrayList<String>)
        }

        mActivity = activity as TalravanActivity
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The two target fragments are looked up by tag and may be absent. The safe cast plus ?. makes
     * that a no-op.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            val currentItem = bind.viewpager.currentItem
            (FragmentHelper.findFragment(mActivity, "Profile") as ProfileFragment?)?.setCurrentItemOnViewPager(currentItem)
            (FragmentHelper.findFragmentStartingWithTag(mActivity, "Swipe") as SwipeFragment?)?.setCurrentItemOnViewPager(currentItem)
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // onSaveInstanceState can run before the view exists. In that case the last known mPos is
        // saved instead of reading the pager.
        if (::bind.isInitialized) mPos = bind.viewpager.currentItem
        savedInstanceState.apply {
            putString("SAVEINSTANCE_USER_ID", mUserId)
            putInt("SAVEINSTANCE_POSITION", mPos)
            putStringArrayList("SAVEINSTANCE_PICTURES", mPicturesList)
        }
    }

    override fun setToolbar() {
        super.setToolbar()
        bind.toolbar.title = null
        bind.toolbar.navigationIcon = ResourceExtension.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressedDispatcher.onBackPressed() }
        updateMenu()
    }

    private fun updateMenu() {
        bind.toolbar.menu.clear()
        bind.toolbar.inflateMenu(R.menu.menu_picture_gallery)
        bind.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_edit) {
                getLoggedActivity()?.toPicturesEdit()
            }
            true
        }

        // Edit is only offered on the logged-in user's own gallery
        val menuEdit = bind.toolbar.menu?.findItem(R.id.menu_edit)
        // The stored id is a Long and is compared as text. For example, a stored 42 becomes "42"
        // and matches mUserId "42". With no stored id, the default -1 becomes "-1".
        menuEdit?.isVisible = mUserId == SharedPreferencesHelper.get().getLong("Pref_User_Id", -1).toString()
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)

        // The user is fetched from UserDao again on each initUi, only to show the pseudo in the
        // header.
        mUserId?.let {
            mUser = UserDao.get(it.toLong())
            mUser?.apply {
                bind.pseudo.text = summary?.pseudo
            }
        }

        // The adapter works straight on mPicturesList and loops. This fragment is its
        // OnActionListener, so the adapter's back() calls land here.
        val adapter = PicturesZoomableViewPagerAdapter(mPicturesList, true, this)
        bind.viewpager.adapter = adapter
        bind.viewpager.setCurrentItem(mPos, true)
        bind.pagerIndicator.setupWithViewPager(bind.viewpager, true, bind.viewpager.indicatorCount)
    }

    /**
     * This is the adapter's OnActionListener callback. It goes through the same back dispatcher as
     * the toolbar arrow.
     */
    override fun back() {
        mActivity.onBackPressedDispatcher.onBackPressed()
    }
}
