package com.zenneto.ui.search

import androidx.lifecycle.viewModelScope
import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.data.search.setting.SearchSetting
import com.zenneto.data.search.setting.SearchSettingDao
import com.zenneto.data.search.setting.SearchSettingsRepository
import com.zenneto.helper.PermissionHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Search criteria of the home list. A successful POST_SEARCH_SETTINGS tells the home screen to
 * reload its list.
 */
@HiltViewModel
class SearchSettingsViewModel @Inject constructor(private val searchSettingsRepository: SearchSettingsRepository) :
    BaseDataViewModel<List<SearchSetting>>() {

    companion object {
        /**
         * Type of the "around me" criterion, which needs the location permission.
         */
        const val TYPE_LOCALIZE = "localize"
        const val VALUE_ON = "1"
        const val VALUE_OFF = "0"
    }

    fun getSearchSettings() {
        viewModelScope.launch {
            searchSettingsRepository.getSearchSettings(ResultState.Action.GET_SEARCH_SETTINGS).collect { result ->
                postViewModelDataToLiveData(getCleanedResult(result))
            }
        }
    }

    /**
     * @param params criteria to change, keyed by setting id.
     */
    fun postSearchSettings(params: HashMap<String, Any>) {
        if (params.isEmpty()) return
        viewModelScope.launch {
            resultStateLiveData.postValue(Result.loading<List<SearchSetting>>(action = ResultState.Action.POST_SEARCH_SETTINGS))
            searchSettingsRepository.postSearchSettings(ResultState.Action.POST_SEARCH_SETTINGS, params).collect { result ->
                postViewModelDataToLiveData(getCleanedResult(result))
            }
        }
    }

    /**
     * The "around me" criterion cannot stay on once the location permission was withdrawn: it is
     * then turned off on the server too.
     */
    fun synchronizedGeoPermission() {
        if (PermissionHelper.arePermissionsGranted(PermissionHelper.geoPermissions)) return
        val localize = (data.value ?: SearchSettingDao.getAll())?.firstOrNull { it.type == TYPE_LOCALIZE } ?: return
        val id = localize.id ?: return
        if (localize.value == VALUE_ON) postSearchSettings(hashMapOf(id to VALUE_OFF))
    }

    private fun postViewModelDataToLiveData(result: Result<List<SearchSetting>>) {
        // A result without data keeps the criteria shown.
        result.data?.let { dataLiveData.postValue(it) }
        resultStateLiveData.postValue(result)
    }
}
