package com.zenneto.data.api

import androidx.annotation.Keep
import com.zenneto.data.user.User
import com.google.gson.annotations.SerializedName

/**
 * The thread sent in meta.thread by the message routes; the stored thread is updated from it.
 */
@Keep
class MetaThread {
    val id: Long? = null
    val title: String? = null
    val timestamp: Long? = null
    val status: String? = null
    @SerializedName("remote_status")
    val remoteStatus: String? = null
    @SerializedName("is_special")
    val isSpecial: Boolean? = null
    @SerializedName("authorization_audio")
    val authorizationAudio: Boolean? = null
    val user: ThreadUser? = null
    val preface: Preface? = null

    @Keep
    class ThreadUser {
        val basic: User.UserBasic? = null
    }

    @Keep
    class Preface {
        val text: String? = null
    }
}
