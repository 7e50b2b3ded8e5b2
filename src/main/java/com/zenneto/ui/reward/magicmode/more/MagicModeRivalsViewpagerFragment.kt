/*
 * Shows, on a view pager page, the rivals of one user who have a picture. It reads them from a
 * stored user list keyed by that user's id, and fetches them from the API when that list is empty.
 * onViewCreated sets a one-shot flag so that the first onResume runs init, which shows the loader
 * and then either shows the stored rivals or sends the request. The callback saves the response
 * under the same key, then reads it back and shows it; fewer than three rivals with a picture, or
 * a failed call, show the error text instead.
 */
package com.zenneto.ui.reward.magicmode.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.user.User
import com.zenneto.data.user.UserDao
import com.zenneto.data.user.userlist.UserListDao
import com.zenneto.databinding.RivalsViewpagerFragmentBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.realm.RealmListHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LoggedActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MagicModeRivalsViewpagerFragment : Fragment() {

    companion object {
        fun newInstance(user: User?): MagicModeRivalsViewpagerFragment {
            val fragment = MagicModeRivalsViewpagerFragment()
            if (user != null)
                fragment.user = user
            // Key that ties the stored list to this user: for example, id 42 gives "userRivals42",
            // and with a null user Kotlin's string concatenation gives "userRivalsnull".
            fragment.mFilter = "userRivals" + user?.id
            // Kept in the arguments too, which the system gives back when it recreates the fragment
            fragment.arguments = Bundle().apply { user?.let { putLong("ID", it.id) } }

            return fragment
        }
    }

    var user: User? = null
    lateinit var bind: RivalsViewpagerFragmentBinding

    /**
     * Set in onViewCreated, and getRivalsCallback reads it, so that method must not be called
     * before then.
     */
    private lateinit var mActivity: LoggedActivity
    /**
     * True from onViewCreated until the next onResume has run init, so later resumes don't reload
     * the list.
     */
    private var shouldExecuteOnResume = false
    private var mFilter = "userRivals"
    private var rivalsList: ArrayList<User>? = null

    /**
     * On success the response is stored under mFilter, and once saving finishes the list is read
     * back through getRivalList, so the same picture filter and three-rival rule apply to fresh
     * data. An error response or a network failure shows the error text, and any other status is
     * only logged.
     */
    fun getRivalsCallback(): BaseCallback<ApiReturn> {
        return BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                val status = response.getStatus()
                when (status) {
                    CallbackStatus.SUCCESS -> RealmListHelper.saveUsersOnRealm(
                        response,
                        mFilter,
                        null,
                        onSaveFinished = {
                            rivalsList = getRivalList()
                            showRivals()
                        }
                    )
                    CallbackStatus.ERROR -> setError(APIError.getErrorMessage(response))
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                setError(APIError.getFailureMessage(t))
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = RivalsViewpagerFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as LoggedActivity
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the fragment has only its arguments: the user and key come from them
        arguments?.takeIf { user == null && it.containsKey("ID") }?.getLong("ID")?.let { user = UserDao.get(it); mFilter = "userRivals$it" }
        shouldExecuteOnResume = true

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, before the early return, so the list goes back to its top each
        // time the page comes back.
        bind.rivalsRecyclerview.smoothScrollToPosition(0)
        if (!shouldExecuteOnResume)
            return

        init()
        shouldExecuteOnResume = false
    }

    fun init() {
        setVisibility(false)
        rivalsList = getRivalList()

        // A request is sent only when the filtered stored list is empty; one or two rivals with a
        // picture go straight to the error in showRivals.
        if (rivalsList == null || rivalsList!!.isEmpty()) {
            user?.let { ApiCall.getRivals(it.id, getRivalsCallback()) }
            return
        }

        showRivals()
    }

    fun getRivalList(): ArrayList<User> {
        // Users without a picture are dropped, and a missing list gives an empty result rather
        // than null.
        val rivals = UserListDao.get(mFilter)
            ?.users ?: listOf()
        val rivalsFiltered = ArrayList<User>()

        for (rival in rivals) {
            if (rival.hasPicture())
                rivalsFiltered.add(rival)
        }

        return rivalsFiltered
    }

    fun showRivals() {
        // At least three rivals with a picture are needed to display the list
        if (rivalsList.isNullOrEmpty() || rivalsList!!.size < 3) {
            setError(AumApp.getString(R.string.magic_mode_infos_incomplete))
            return
        }

        bind.rivalsRecyclerview.adapter = MagicModeRivalsAdapter(rivalsList)
        setVisibility(true)
    }

    private fun setVisibility(hasData: Boolean) {
        // Swaps the list and the loader with 200 ms fades: with data the list appears and the
        // loader goes, otherwise the reverse happens.
        AnimationHelper.toggleAlphaAnimation(200, if (hasData) View.VISIBLE else View.GONE, bind.rivalsRecyclerview)
        AnimationHelper.toggleAlphaAnimation(200, if (hasData) View.GONE else View.VISIBLE, bind.loader)
    }

    private fun setError(errorText: String?) {
        AnimationHelper.toggleAlphaAnimation(200, View.VISIBLE, bind.errorText)
        AnimationHelper.toggleAlphaAnimation(200, View.GONE, bind.loader)

        // A null message keeps whatever text the view already holds.
        if (errorText != null)
            bind.errorText.text = errorText
    }

}
