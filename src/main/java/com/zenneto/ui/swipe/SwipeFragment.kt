package com.zenneto.ui.swipe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.adopteunmec.androidmx.R
import com.zenneto.Constants.SwipeType
import com.zenneto.Constants.UserTypeOnSwipe
import com.zenneto.cardswipe.CardContainer
import com.zenneto.cardswipe.CardListener
import com.zenneto.cardswipe.CardModel
import com.zenneto.cardswipe.helper.EffectHelper
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.user.User
import com.zenneto.data.user.UserDao
import com.zenneto.data.user.userlist.UserListDao
import com.zenneto.databinding.CardItemBinding
import com.zenneto.databinding.ProfileOtherBlocBinding
import com.zenneto.databinding.SwipeFragmentBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.parser.ParserAccountUser
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.helper.swipe.SwipeAnimationHelper
import com.zenneto.helper.swipe.SwipeHelper
import com.zenneto.helper.user.profile.UserProfileHeaderHelper
import com.zenneto.helper.user.profile.UserProfileHeaderHelper.ButtonAction
import com.zenneto.helper.user.profile.UserProfileHelper
import com.zenneto.network.APIError
import com.zenneto.network.TrackerHelper.SourceType
import com.zenneto.network.TrackerHelper.SourceValue
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.user.UserViewModel

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Profiles shown as a stack of cards: a profile opened from a list (and the next users of that
 * list), the carousel of charms received or the secret admirers. A card is swiped right to charm,
 * accept or authorize, left to pass or refuse.
 */
class SwipeFragment : BaseFragment(), CardListener {

    companion object {

        /**
         * Reads the user id ("ID"), where it was opened from ("FROM") and the swipe type
         * ("SWIPE_TYPE").
         */
        fun newInstance(bundle: Bundle?): SwipeFragment {
            return SwipeFragment().apply {
                bundle?.let {
                    mIdUser = it.getString("ID")
                    mFrom = it.getString("FROM") ?: mFrom
                    (it.getSerializable("SWIPE_TYPE") as? SwipeType)?.let { swipeType -> mSwipeType = swipeType }
                }
            }
        }

        /**
         * Carousels are opened from their own lists; any other origin shows the profile with the
         * users of its list.
         */
        fun getSwipeTypeWithFromValue(from: String): SwipeType {
            return when (from) {
                SwipeType.CHARMS_CAROUSEL.key -> SwipeType.CHARMS_CAROUSEL
                SwipeType.SECRET_ADMIRERS.key -> SwipeType.SECRET_ADMIRERS
                else -> SwipeType.USER_AND_RECOMMENDATIONS
            }
        }
    }

    /* ****************************************************************************************** */
    // region > Attributes
    /* ****************************************************************************************** */

    lateinit var mActivity: LoggedActivity

    private lateinit var bind: SwipeFragmentBinding

    var mSwipeType: SwipeType = SwipeType.USER_AND_RECOMMENDATIONS

    private var mIdUser: String? = null

    private var mFrom: String = "profile"

    /**
     * Users of the cards; the top card shows the one at mIndex.
     */
    private val mUsers = ArrayList<User>()

    private var mIndex = 0

    /**
     * The three containers of the layout, top card first.
     */
    private lateinit var mCards: MutableList<CardContainer>

    val topCard: CardContainer
        get() = mCards.first()

    // endregion

    /* ****************************************************************************************** */
    // region > Life Cycle
    /* ****************************************************************************************** */

    override fun setLayoutConfiguration() = setLayoutConfiguration(null, true, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = SwipeFragmentBinding.inflate(inflater, container, false)
        bind.lifecycleOwner = viewLifecycleOwner
        mCards = mutableListOf(bind.cardContainer1, bind.cardContainer2, bind.cardContainer3)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as LoggedActivity

        savedInstanceState?.apply {
            mIdUser = getString("SAVEINSTANCE_ID")
            mFrom = getString("SAVEINSTANCE_FROM") ?: mFrom
            (getSerializable("SAVEINSTANCE_SWIPE_TYPE") as? SwipeType)?.let { mSwipeType = it }
        }

        super.onViewCreated(view, savedInstanceState)

        init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("SAVEINSTANCE_ID", mIdUser)
        outState.putString("SAVEINSTANCE_FROM", mFrom)
        outState.putSerializable("SAVEINSTANCE_SWIPE_TYPE", mSwipeType)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) stopTopCardAnimation() else if (mUsers.isNotEmpty()) initTopCard()
    }

    override fun onDestroyView() {
        stopTopCardAnimation()
        mCards.forEach { (it.cardModel?.cardController as? SwipeCardUserController)?.onDestroy() }
        super.onDestroyView()
    }

    override fun setToolbar() {
        super.setToolbar()

        bind.toolbar.title = null
        bind.toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressedDispatcher.onBackPressed() }

        updateTitle()
        (topCard.cardModel?.data as? User)?.let { updateMenu(it) }
    }

    /**
     * The back press is not blocked: the animations of the top card are only stopped.
     */
    fun onBackPressed() {
        stopTopCardAnimation()
    }

    // endregion

    /* ****************************************************************************************** */
    // region > Cards
    /* ****************************************************************************************** */

    /**
     * Loads the users of the cards. A forced refresh rebuilds every card.
     */
    fun init(forceRefresh: Boolean = false) {
        if (!forceRefresh && mUsers.isNotEmpty()) {
            initCards()
            return
        }

        when (mSwipeType) {
            SwipeType.CHARMS_CAROUSEL -> {
                bind.swipeLoader.visibility = View.VISIBLE
                ApiCall.getCarousel(getUsersCallback())
            }
            SwipeType.SECRET_ADMIRERS -> {
                bind.swipeLoader.visibility = View.VISIBLE
                ApiCall.getSecretAdmirersLimit(getUsersCallback(), 0)
            }
            SwipeType.USER_AND_RECOMMENDATIONS -> setUsers(getUsersFromList())
        }
    }

    /**
     * The profile opened, followed by the users after it in the list it was opened from.
     */
    private fun getUsersFromList(): List<User> {
        val user = mIdUser?.toLongOrNull()?.let { UserDao.get(it) } ?: return emptyList()
        val listUsers = UserListDao.getUsers(mFrom).orEmpty()
        val position = listUsers.indexOfFirst { it.id == user.id }

        return if (position >= 0) listOf(user) + listUsers.drop(position + 1).filter { it.needFullProfile() }
        else listOf(user)
    }

    private fun getUsersCallback(): BaseCallback<ApiReturn> {
        return BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                bind.swipeLoader.visibility = View.GONE

                when (response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        val users = response.body()?.data?.let { ParserAccountUser.parseCharmsUsers(it, response.body()?.included) }.orEmpty()
                        UserListDao.update(mSwipeType.key, users)
                        if (view != null) setUsers(users)
                    }
                    CallbackStatus.ERROR -> APIError.showErrorMessage(response)
                    else -> APIError.logWrongResponseParsing(response.getStatus())
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                bind.swipeLoader.visibility = View.GONE
                APIError.showFailureMessage(t)
            }
        })
    }

    private fun setUsers(users: List<User>) {
        mUsers.clear()
        mUsers.addAll(users)
        mIndex = 0

        if (mUsers.isEmpty()) {
            // Nothing (left) to show: the screen is left.
            mActivity.onBackPressedDispatcher.onBackPressed()
            return
        }

        initCards()

        // The swipe gesture is shown once, on the first cards ever displayed.
        if (!SharedPreferencesHelper.get().getBoolean("Pref_swipe_tuto", false)) {
            viewLifecycleOwner.lifecycleScope.launch { showSwipeTutorial() }
        }
    }

    private fun initCards() {
        mCards.forEachIndexed { position, cardContainer -> initCard(cardContainer, mUsers.getOrNull(mIndex + position)) }
        setCardsElevation()
        initTopCard()
    }

    /**
     * Builds the card of the user in the container: the profile, its header bound to a
     * UserViewModel, and the full profile fetched when only a summary is known.
     */
    private fun initCard(cardContainer: CardContainer, user: User?) {
        (cardContainer.cardModel?.cardController as? SwipeCardUserController)?.onDestroy()

        cardContainer.removeAllViews()
        cardContainer.translationX = 0f
        cardContainer.translationY = 0f
        cardContainer.rotation = 0f
        cardContainer.blockMove = true

        if (user == null) {
            cardContainer.cardModel = null
            cardContainer.cardSubBinding = null
            cardContainer.visibility = View.GONE
            return
        }

        val cardModel = CardModel(user.id, CardModel.Type.USER, user)
        cardContainer.cardModel = cardModel

        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        val bindCard = CardItemBinding.inflate(layoutInflater)
        val profileBinding = ProfileOtherBlocBinding.inflate(layoutInflater)
        // First child: the swipe icons of the card stay drawn over the profile.
        bindCard.layout.addView(profileBinding.root, 0, params)

        val userViewModel = UserViewModel().apply { setUser(user, true) }
        profileBinding.lifecycleOwner = viewLifecycleOwner
        profileBinding.blocProfileHeader.setFrom(mFrom)
        profileBinding.blocProfileHeader.setUserViewModel(userViewModel)

        cardModel.dataViewModel = userViewModel
        cardModel.cardController = SwipeCardUserController(viewLifecycleOwner, userViewModel, profileBinding)
        cardContainer.cardSubBinding = profileBinding
        cardContainer.setOnCardActionListener(this)

        cardContainer.addView(bindCard.root, params)
        cardContainer.visibility = View.VISIBLE

        UserProfileHeaderHelper.bindButtonsAction(mActivity, cardContainer, profileBinding, user, mSwipeType.userType)
        SwipeAnimationHelper.setIconAccordingToSwipeAction(cardContainer)

        if (user.needFullProfile()) {
            // A user stored with nothing due but the matching section (a card built again, e.g.
            // after the survey) shows the stored profile, and only that section is asked again.
            val onlyMatchingSection = user.getFieldsAndIncludes(myLocalization = true, myCover = true, myDetails = true, myPrivacy = true, matchingSection = false).isEmpty()
            if (onlyMatchingSection) UserProfileHelper.bindFullProfile(mActivity, profileBinding, user, userViewModel)
            UserProfileHelper.bindNotFullProfile(mActivity, cardContainer, profileBinding, user, onlyMatchingSection, trackHeader = null)
        } else {
            UserProfileHelper.bindErrorProfile(
                mActivity, cardContainer, user.id.toString(), profileBinding, cardModel.cardController as SwipeCardUserController,
                errorText = mActivity.getString(R.string.thread_error_user_not_available)
            )
        }
    }

    private fun initTopCard() {
        val cardContainer = topCard
        if (cardContainer.cardModel == null) return

        // The card can move once the previous one has flown off.
        if (mCards.none { it != cardContainer && it.isSwiping }) cardContainer.blockMove = false
        cardContainer.initScrollListener()
        cardContainer.initBoundsEffect()

        updateTitle()
        (cardContainer.cardModel?.data as? User)?.let { updateMenu(it) }
    }

    private fun stopTopCardAnimation() {
        if (!::mCards.isInitialized) return
        EffectHelper.boundsEffectJob?.cancel()
    }

    /**
     * The top card is above the others, the back card below.
     */
    private fun setCardsElevation() {
        mCards.forEachIndexed { position, cardContainer ->
            cardContainer.elevation = (mCards.size - position).toFloat()
        }
    }

    private fun updateTitle() {
        when (mSwipeType.userType) {
            UserTypeOnSwipe.USER -> SwipeHelper.setTitleVisibility(bind, true)
            else -> {
                SwipeHelper.setTitleVisibility(bind, false)
                bind.title.text = SwipeHelper.getCharmCountTitle((mUsers.size - mIndex).coerceAtLeast(0))
            }
        }
    }

    fun updateMenu(user: User) {
        UserProfileHelper.updateMenu(mActivity, bind.toolbar, user) { menuUser, action ->
            BaseCallback(mActivity, SwipeMessageCallback(action, menuUser, this))
        }
    }

    fun setCurrentItemOnViewPager(position: Int) {
        (topCard.cardSubBinding as? ProfileOtherBlocBinding)?.blocProfileHeader?.profilePagerPictures?.currentItem = position
    }

    /**
     * The action of the side the card went to, sent for the user of the card.
     */
    private fun sendSwipeAction(user: User, action: ButtonAction?) {
        val sourceType = SourceType.PROFILE.type
        val sourceValue = SourceValue.CLICK.value

        when (action) {
            ButtonAction.CHARM_ACCEPT, ButtonAction.SECRET_ADMIRER_ACCEPT -> ApiCall.acceptCharm(user.id, sourceType = sourceType, sourceValue = sourceValue)
            ButtonAction.CHARM_REFUSE, ButtonAction.SECRET_ADMIRER_REFUSE -> ApiCall.deleteCharm(user.id, null, sourceType, sourceValue)
            ButtonAction.SEND_CHARM -> ApiCall.postCharm(user.id, sourceType, sourceValue)
            ButtonAction.AUTHORIZE -> ApiCall.authorizeContactUser(mActivity, user.id, sourceType, sourceValue)
            // Passing on a recommended profile tells the recommendations not to show it again.
            ButtonAction.SWIPE_PASS -> if (user.fromRecommendations) ApiCall.recommendationRefuse(user.id, null, sourceType, sourceValue)
            ButtonAction.DISCUSS, null -> Unit
        }
    }

    // endregion

    /* ****************************************************************************************** */
    // region > CardListener
    /* ****************************************************************************************** */

    override fun onBoundsEffectLeft(cardContainer: CardContainer) {
        bind.lottieBoundsLeft.playAnimation()
    }

    override fun onBoundsEffectRight() {
        bind.lottieBoundsRight.playAnimation()
    }

    override fun onCardScrolledEnough(cardModel: CardModel?) {
        // Reading the profile down counts as a visit.
        (cardModel?.data as? User)?.postVisit(mFrom, SourceValue.CLICK.value)
    }

    /**
     * A profile already in contact opens the thread instead of flying off.
     */
    override fun canSwipe(swipedCardContainer: CardContainer, swipeState: CardContainer.SwipeState): Boolean {
        if (swipeState == CardContainer.SwipeState.SWIPING_RIGHT && swipedCardContainer.cardModel?.rightButtonAction == ButtonAction.DISCUSS) {
            mActivity.toThread(swipedCardContainer.cardModel?.id)
            return false
        }
        return true
    }

    override fun onCardSwipeGestureMove(cardContainer: CardContainer, swipeState: CardContainer.SwipeState, directionalDistance: Float) {
        SwipeAnimationHelper.onMoveAction(cardContainer, swipeState)
    }

    override fun onCardSwipeCancel(cardContainer: CardContainer) {
        SwipeAnimationHelper.onCancelAction(cardContainer)
    }

    /**
     * The swiped card goes to the back of the stack with the user three places further.
     */
    override fun onCardSwiped(swipedCardContainer: CardContainer, swipeState: CardContainer.SwipeState) {
        val cardModel = swipedCardContainer.cardModel ?: return
        val user = cardModel.data as? User

        val action = if (swipeState == CardContainer.SwipeState.SWIPING_RIGHT) cardModel.rightButtonAction else cardModel.leftButtonAction
        user?.let {
            sendSwipeAction(it, action as? ButtonAction)
            // A treated charm leaves its carousel list.
            if (mSwipeType.userType != UserTypeOnSwipe.USER) UserListDao.removeUserOnList(mSwipeType.key, it)
        }

        stopTopCardAnimation()

        mIndex++
        mCards.remove(swipedCardContainer)
        mCards.add(swipedCardContainer)
        initCard(swipedCardContainer, mUsers.getOrNull(mIndex + mCards.size - 1))
        setCardsElevation()

        if (topCard.cardModel == null) {
            // The last card is gone.
            mActivity.onBackPressedDispatcher.onBackPressed()
        } else {
            initTopCard()
        }
    }

    // endregion
}
