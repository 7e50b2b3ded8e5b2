package com.zenneto.helper

/**
 * Multi button click issue helper
 */
object ActionLimiterHelper {
    /**
     * Actions blocked through their string.
     */
    enum class Action(val string: String) {
        POST_AUTHORIZATION("POST_AUTHORIZATION")
    }

    // Saving a list of actions that have been made (Current user ; Actions)
    @JvmField
    var madeActions = HashMap<Long?, ArrayList<String>>()

    /**
     * To prevent action(s) on behalf of a user for some time (prevents multi-click)
     *
     * @param userId (Long) ID of the user behalf of which an action must not be made.
     * @param action (String) the action to block
     * @return true if the action has just been blocked, false if it was already blocked
     */
    fun blockButton(userId: Long?, action: String): Boolean {
        // Whether the action is already registered for this user
        val actionUsed = isActionUsed(userId, action)

        // If the action has not been used, we save it for avoiding a future usage
        if (!actionUsed) {
            // already registered actions for userId
            if (madeActions.containsKey(userId)) {
                // isActionUsed has already ruled out this action for the user, so each action is
                // stored at most once per user.
                madeActions[userId]?.let { it -> it.add(action) }
            } else {
                // HashMap accepts a null key, so a null userId is tracked separately from 0.
                madeActions[userId] = arrayListOf(action)
            }
        }

        // Only the first call returns true; repeated clicks get false until releaseButton is
        // called.
        return !actionUsed
    }

    /**
     * To prevent action(s) (for current user) for some time (prevents multi-click)
     *
     * @param action (String) the action to block
     * @return true if the action has just been blocked, false if it was already blocked
     */
    fun blockButton(action: String): Boolean {
        // 0 is used as the current-user key. It is a different entry from a null userId.
        return blockButton(0, action)
    }

    /**
     * To allow an action made prevously by current user
     *
     * @param userId (Long) ID of the user behalf of which an action must not be made.
     * @param action (String) the action to release
     * @return true if the action was blocked and has been released, else false
     */
    fun releaseButton(userId: Long?, action: String): Boolean {
        // Whether the action is registered for this user
        val actionUsed = isActionUsed(userId, action)

        // If the action has been used, we release it
        if (actionUsed) {
            // remove action from userId's registered actions
            madeActions[userId]?.remove(action)

            // no action for userId to be saved
            if (madeActions[userId]?.isEmpty() == true)
                // Empty lists are removed, so the map only keeps users that still have a blocked
                // action.
                madeActions.remove(userId)
        }

        return actionUsed
    }

    /**
     * To allow an action made prevously by current user
     *
     * @param action (String) the action to release
     * @return true if the action was blocked and has been released, else false
     */
    fun releaseButton(action: String): Boolean {
        return releaseButton(0, action)
    }

    /**
     * Checks if an action has already been made by current user and must therefore be blocked.
     *
     * @param userId (Long) ID of the user behalf of which an action must not be made.
     * @param actionName (String) the action to check
     * @return true if the action is registered for the user, else false
     */
    fun isActionUsed(userId: Long?, actionName: String?): Boolean {
        // An unknown user gives false; "== true" turns the nullable result into a plain Boolean.
        return madeActions[userId]?.contains(actionName) == true
    }
}
