/*
 * Handles the application-config response. On success it parses the first item, stores the
 * application data and the reward derived from it, and broadcasts an upgrade request when a
 * redirect link is present. It then re-fetches profile fields and FAQ links when their stored
 * config etag differs from the one in the response. The returned status tells the caller whether
 * the data was usable.
 */
package com.zenneto.network.apiCallback

import com.zenneto.data.api.ApiReturn
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.config.faq.FaqLinkDao
import com.zenneto.data.config.profileField.ProfileFieldDao
import com.zenneto.data.reward.Reward
import com.zenneto.data.reward.RewardDao
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import retrofit2.Response

object ApiCallbackResponse {
    object ApplicationCallback {
        fun onResponse(response: Response<ApiReturn>): CallbackStatus {

            var parsingResponse = response.getStatus()
            when (parsingResponse) {
                CallbackStatus.SUCCESS -> {
                    // A missing body or first item leaves data null, so an HTTP success is still
                    // reported as ERROR.
                    val data = response.body()?.getFirstItem()?.let { Parser.parseApplication(it) }

                    if (data != null) {
                        // The reward is derived before either DAO update and is stored right after
                        // the application data.
                        val reward = Reward.setMagicModeInfoFromApplication(data)

                        val link = data.redirectUpgrade
                        if (!link.isNullOrEmpty()) {
                            val data = hashMapOf( "REDIRECT_UPGRADE" to data.redirectUpgrade )
                            BroadcastHelper.throwBroadcast("SHOULD_APP_UPGRADE", data)
                        }

                        ApplicationDao.update(data)
                        RewardDao.update(reward)
                        // If no profile-field config is stored yet, the comparison with a non-null
                        // etag is true, so the fields are fetched.
                        if (data.configEtagProfileFiels != ProfileFieldDao.getConfig()?.etag) {
                            ApiCall.getProfileFields(DefaultCallback.profileFieldsCallback())
                        }
                        // FAQ links are re-fetched only when the module check passes and the
                        // stored etag is missing or different.
                        if (ApplicationDao.isModuleFaqLinksEnable() &&
                            data.configEtagFaqLinks != FaqLinkDao.getConfig()?.etag) {
                            ApiCall.getFaqLinks(DefaultCallback.faqLinksCallback())
                        }
                        parsingResponse = CallbackStatus.SUCCESS
                    } else {
                        parsingResponse = CallbackStatus.ERROR
                    }
                }

                CallbackStatus.ERROR -> {
                    parsingResponse = CallbackStatus.ERROR
                }

                else -> {
                    // Other statuses are only logged and are returned unchanged.
                    APIError.logWrongResponseParsing(parsingResponse)
                }
            }

            return parsingResponse
        }
    }
}
