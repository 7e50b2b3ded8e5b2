/*
 * Lets a logged-in user report another user. Report reasons come from ReportReasonDao; when none
 * are stored they are fetched from the API, parsed and saved first. The reasons are then shown as
 * a choice sheet, and picking one opens a confirmation dialog whose acceptance posts the report.
 * The caller's sendActionCallback builds the callback for that final request.
 */
package com.zenneto.helper.report

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.reportReason.ReportReason
import com.zenneto.data.reportReason.ReportReasonDao
import com.zenneto.data.user.User
import com.zenneto.extension.getStatus
import com.zenneto.extension.CallbackStatus
import com.zenneto.helper.parser.Parser
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.bsd.ChoicesBSD
import com.zenneto.ui.base.dialog.CancelableDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ReportHelper {

    fun reportUser(activity: LoggedActivity, user: User, sourceType: String, sourceValue: String, sendActionCallback: (User, possibleReason: String) -> BaseCallback<ApiReturn>) {
        val reportReasons = ReportReasonDao.getAll()

        // Stored reasons are used directly, skipping the network call.
        if (!reportReasons.isNullOrEmpty()) {
            askForReason(activity, user, reportReasons, sourceType, sourceValue, sendActionCallback)
            return
        }

        ApiCall.getReportReasons(BaseCallback(activity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // SUCCESS parses and stores the reasons; ERROR shows the API message; any other
                // status is only logged.
                when (val status = response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        // If the body, its data or the parse result is null, nothing is shown.
                        response.body()?.data?.let { data ->
                            Parser.parseReportReasons(data)?.let {
                                // The sheet opens from update's completion block, using the parsed
                                // list rather than a reread from the DAO.
                                ReportReasonDao.update(it) {
                                    askForReason(activity, user, it, sourceType, sourceValue, sendActionCallback)
                                }
                            }
                        }
                    }
                    CallbackStatus.ERROR -> APIError.showErrorMessage(response)
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            // Network failures show a failure message and no sheet.
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        }))
    }

    fun askForReason(activity: LoggedActivity, user: User, reportReasons: List<ReportReason>, sourceType: String, sourceValue: String, sendActionCallback: (User, possibleReason: String) -> BaseCallback<ApiReturn>) {
        val dialog = ChoicesBSD(activity)
        // A linked map keeps the reasons' order; since titles are keys, two reasons with the same
        // title keep the first one's position with the later one's action.
        val choices = linkedMapOf<String, (() -> Unit)?>()

        for (reason in reportReasons) {
            // Reasons without a title are skipped.
            choices[reason.title ?: continue] = {
                CancelableDialog(activity, object : CancelableDialog.OnActionListener {
                    override fun onAccepted() {
                        // The chosen reason's id goes to the API, while sendActionCallback always
                        // receives "FAKE" whatever reason was picked.
                        ApiCall.postReportReason(user.id, reason.id, sourceType, sourceValue, sendActionCallback(user, "FAKE"))
                    }
                }, user.userFakeWarning, AumApp.getString(R.string.dialog_confirm))
            }
        }

        dialog.addChoicesWithString(choices)
        dialog.show()
    }
}
