// Stand-in for the per-app checked-change callback class that the DataBinding compiler generates (com.zenneto.generated.callback), which is not run here: only the members this app's bindings call.
package com.zenneto.generated.callback;

import android.widget.CompoundButton;

/** A checked-change listener that hands the change to its binding together with the source id. */
public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
        mListener._internalCallbackOnCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
    }

    /** Implemented by a binding: dispatches a checked change by the source id of the listener. */
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0,
                boolean callbackArg_1);
    }
}
