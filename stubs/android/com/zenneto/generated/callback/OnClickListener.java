// Stand-in for the per-app click callback class that the DataBinding compiler generates (com.zenneto.generated.callback), which is not run here: only the members this app's bindings call.
package com.zenneto.generated.callback;

import android.view.View;

/** A click listener that hands the click to its binding together with the source id. */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    /** Implemented by a binding: dispatches a click by the source id of the listener. */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
