package com.zenneto.data

/**
 * State of one data operation: its [status], the [action] that produced it and the error message
 * to show, if any. [Result] adds the data and headers.
 */
open class ResultState(
    val status: Status,
    val action: Action,
    val errorMessage: String?
) {

    /**
     * Family of a [Status], so views can handle every error status in one branch.
     */
    enum class StatusType {
        TYPE_SUCCESS,
        TYPE_LOADING,
        TYPE_ERROR
    }

    enum class Status(val type: StatusType) {
        SUCCESS(StatusType.TYPE_SUCCESS),
        LOADING(StatusType.TYPE_LOADING),
        LOADING_MORE(StatusType.TYPE_LOADING),
        LOADING_REFRESH(StatusType.TYPE_LOADING),
        NEED_SUB(StatusType.TYPE_ERROR),
        ERROR(StatusType.TYPE_ERROR),
        FAILURE(StatusType.TYPE_ERROR)
    }

    /**
     * The operation a result belongs to; observers shared by several operations switch on it.
     */
    enum class Action {
        // account
        GET_ACCOUNT_ONBOARDING,
        GET_ACCOUNT_TRIGGER,
        EDIT_ACCOUNT,
        EDIT_ACCOUNT_ONBOARDING,
        EDIT_ACCOUNT_PASSWORD,
        DEACTIVATE_ACCOUNT,
        DELETE_ACCOUNT,
        GET_EMAIL_SETTINGS,
        POST_EMAIL_SETTINGS,
        GET_LEGAL_TERMS,
        POST_LEGAL_TERMS,
        GET_SEARCH_SETTINGS,
        POST_SEARCH_SETTINGS,
        // pictures and uploads
        GET_PICTURES,
        GET_PICTURES_FROM_UPLOAD,
        GET_PICTURE_CONFIG,
        POST_PICTURE,
        POST_PICTURE_COVER,
        DELETE_PICTURE,
        POST_SMARTCHOICE,
        POST_UPLOAD_REQUEST,
        POST_UPLOAD_PICTURE,
        GET_UPLOAD_STATUS,
        // lists and content
        GET_USERS,
        GET_MORE_USERS,
        GET_USERS_BY_SEARCH_MAGIC,
        GET_USERS_BY_SEARCH_MAGIC_FROM_AUDIO,
        GET_NEWS,
        GET_THREADS,
        DELETE_THREAD,
        BLOCK_USER,
        GET_REMINDER,
        GET_INAPP_PROMO,
        GET_SURVEY,
        GET_SURVEY_ANSWERS,
        POST_SURVEY_ANSWERS,
        // parsing of a server answer
        PARSING_PROCESSING,
        PARSING_AUTH_FAILURE
    }
}
