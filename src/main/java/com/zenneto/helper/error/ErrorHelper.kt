package com.zenneto.helper.error

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp

object ErrorHelper {

    /**
     * The action of an error view, with the label of its button.
     */
    enum class ErrorType(val stringRes: Int) {
        ERROR_TYPE_RETRY(R.string.retry),
        ERROR_TYPE_RETRY_PAYMENT(R.string.retry),
        ERROR_TYPE_SEARCH(R.string.search_button),
        // The profile can no longer be shown: its action passes it
        ERROR_TYPE_PROFILE_DEAD_OR_BLOCKED(R.string.next)
    }

    /**
     * Resolves the resource ids to strings, then calls the String overload. A null id is treated
     * as an absent title or text.
     */
    fun getErrorView(errorRessourceTitle: Int? = null, errorRessourceText: Int? = null, errorType: ErrorType? = null, listener: OnErrorActionListener): View {
        return getErrorView(
                errorRessourceTitle?.let { AumApp.getString(it) },
                errorRessourceText?.let { AumApp.getString(it) },
                errorType,
                listener
        )
    }

    /**
     * A text-only error view (text given as a resource or as a string), with the action of type.
     */
    fun getErrorView(type: ErrorType? = null, content: Int? = null, contentString: String? = null, onOkClickListener: OnErrorActionListener): View =
        getErrorView(null, contentString ?: content?.let { AumApp.getString(it) }, type, onOkClickListener)

    fun getErrorView(errorTitle: String? = null, errorText: String? = null, errorType: ErrorType? = null, listener: OnErrorActionListener): View {
        // This is inflated with no parent, so the caller attaches it. Despite its name,
        // layoutInflater holds the inflated view.
        val layoutInflater = LayoutInflater.from(AumApp.context).inflate(R.layout.bloc_error, null)

        // Set Error View title
        val title = layoutInflater.findViewById<TextView>(R.id.error_text_title)
        if (errorTitle != null) title?.text = errorTitle else title?.visibility = View.GONE

        // The text is only shown when there is no title
        val text = layoutInflater.findViewById<TextView>(R.id.error_text_text)
        if (errorTitle == null && errorText != null) text?.text = errorText else text?.visibility = View.GONE

        // Error View button
        val button = layoutInflater.findViewById<TextView>(R.id.error_btn)
        // With no errorType, the view has no action button.
        if (errorType == null) button?.visibility = View.GONE
        else {
            button?.text = AumApp.getString(errorType.stringRes)
            button?.setOnClickListener {
                // errorType is non-null in this branch. It is passed back so the listener can tell
                // which action was tapped.
                listener.onError(errorType)
            }
        }

        return layoutInflater
    }

    interface OnErrorActionListener {
        fun onError(errorType: ErrorType)
    }
}
