package com.zenneto.data.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events

/**
 * Class defining base data that is shared in [ViewModel].
 */
open class BaseDataViewModel<T> : ViewModel() {
    /**
     * LiveData containing result state.
     */
    var resultStateLiveData = MutableLiveData<ResultState>()
        /**
         * Only setLiveData can replace this instance, so shared live data is swapped in one place.
         */
        private set

    /**
     * The result state of the last object retrieved or updated.
     */
    open val resultState: LiveData<ResultState> get() = resultStateLiveData

    /**
     * LiveData holding the retrieved object.
     */
    val dataLiveData = MutableLiveData<T>()

    /**
     * The object retrieved or updated.
     */
    val data: LiveData<T> get() = dataLiveData

    /**
     * Liva data which each event onto the view.
     */
    var eventsLiveData = MutableLiveData<Event<Events>>()
        private set

    /**
     * Liva data which each event onto the view.
     */
    val events: LiveData<Event<Events>> get() = eventsLiveData

    /**
     * @param resultStateLiveData live data which will be updated with each update or retrieval.
     * @param eventsLiveData Liva data which each event onto the view.
     */
    open fun setLiveData(
        resultStateLiveData: MutableLiveData<ResultState>,
        eventsLiveData: MutableLiveData<Event<Events>>
    ) {
        // Observers attached before this call stay on the old instances, because resultState and
        // events read these fields on each access, so call it before observing.
        this.resultStateLiveData = resultStateLiveData
        this.eventsLiveData = eventsLiveData
    }

    /**
     * Returns a success result carrying the data when the result succeeded with data,
     * otherwise the result as updated by [Result.updateAndRetrieve].
     * @param result result state.
     * @return the result state and data parsed as object.
     */
    fun <T> getCleanedResult(result: Result<T?>): Result<T> =
        if (result.status == ResultState.Status.SUCCESS && result.data != null)
            /**
             * The null check narrows data from T? to T, and headers and action carry over
             * unchanged.
             */
            Result.success(result.data, result.headers, result.action)
        else
            result.updateAndRetrieve<T>()
}
