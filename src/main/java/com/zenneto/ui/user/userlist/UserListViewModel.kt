/*
 * Loads users of a given type from UserListRepository in a coroutine and turns each emitted Result
 * into UserViewModel wrappers. It publishes them through the inherited data and result-state
 * LiveData. First-page and next-page loads share one conversion and posting path, so each emission
 * with users replaces the list shown.
 */
package com.zenneto.ui.user.userlist

import androidx.lifecycle.viewModelScope

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.data.user.User
import com.zenneto.data.user.userlist.UserListRepository
import com.zenneto.ui.user.UserViewModel
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class UserListViewModel @Inject constructor(val userListRepository: UserListRepository) :
  BaseDataViewModel<UserListViewModel.UserList>() {

  /**
   * Holds only the job started by getUserList; getUserListNext launches without storing its job.
   */
  var getContactJob: Job? = null

  fun reset() {
    // Once applied, a null value makes the next posted result build a fresh UserList instead of
    // reusing the current one.
    dataLiveData.postValue(null)

  }

  fun getUserList(userType: String, forceRefresh: Boolean = false, uiRefresh: Boolean = false) {
    getContactJob = viewModelScope.launch {
      userListRepository.getUserList(ResultState.Action.GET_USERS, userType, forceRefresh, uiRefresh)
        .collect { result ->
          postViewModelDataToLiveData(getViewModelDataFromData(result))
        }
    }
  }

  fun getUserListNext(userType: String) {
    viewModelScope.launch {
      userListRepository.getUserListNext(ResultState.Action.GET_USERS, userType).collect { result ->
        postViewModelDataToLiveData(getViewModelDataFromData(result))
      }
    }
  }

  fun toTop() {
    eventsLiveData.postValue(Event(Events.ToTop()))
  }

  /**
   * A SUCCESS with users yields one UserViewModel per user, each wired to this view model's
   * result-state and event LiveData; a SUCCESS with zero users, or any other status, passes null
   * data on.
   */
  private fun getViewModelDataFromData(result: Result<List<User>?>): Result<List<UserViewModel>?> {
    var users: MutableList<UserViewModel>? = mutableListOf()
    when (result.status) {
      ResultState.Status.SUCCESS -> {
        result.data?.let { data ->
          for (user in data) {
            users?.add(UserViewModel().also {
              it.setLiveData(resultStateLiveData, eventsLiveData)
              it.setUser(user)
            })
          }

        }
      }
      else -> {
      }
    }
    when (result.status) {
      ResultState.Status.SUCCESS -> {
        if (users?.isEmpty() == true) users = null
      }
      else -> {
        users = null
      }
    }

    return result.updateAndRetrieve(users)
  }

  private fun postViewModelDataToLiveData(result: Result<List<UserViewModel>?>) {
    result.data?.let { users ->
      if (users.isNotEmpty()) {
        // Null or empty data leaves the shown list untouched, but the result state is still posted
        // below.
        val uL: UserList = if (dataLiveData.value != null) dataLiveData.value as UserList
        else UserList()

        uL.users = users
        dataLiveData.postValue(uL)
      }
    }
    resultStateLiveData.postValue(result)
  }

  inner class UserList {
    var users: List<UserViewModel>? = null
  }

}
