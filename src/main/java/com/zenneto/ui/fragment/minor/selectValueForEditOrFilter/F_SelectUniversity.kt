/*
 * Lets the user choose a university in a given country by typing a name, querying the server once
 * more than two characters are entered and listing the labels that come back, with an optional
 * two-way working choice. The factory copies bundle extras into fields, initView fills the view
 * from them and only then allows searching. Each search cancels the pending call, and its callback
 * rebuilds the one list shared with the adapter. Tapping a row puts it in the text field and goes
 * back; when the fragment becomes hidden, the text and working choice are saved as a profile edit
 * if it was opened from "Profile_Edit".
 */
package com.zenneto.ui.fragment.minor.selectValueForEditOrFilter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.geo.GeoResult
import com.zenneto.data.parser.ParserGeo
import com.zenneto.databinding.FMinorSelectUniversityBinding
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.preferences.PreferencesAccountHelper
import com.zenneto.helper.user.profile.edit.ProfileEditHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.CallbackStatus
import com.zenneto.ui.activity.base.Ac_Aum
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.adapter.recyclerview.Ad_University
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.util.Utils
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class F_SelectUniversity : F_Base(), Ad_University.OnActionListener{
	
	companion object {
		/**
		 * Returns null when the bundle is null or lacks "EXTRA_COUNTRY", because every search
		 * needs the country, so callers must handle a null fragment.
		 */
		fun newInstance(bundle: Bundle?) : F_SelectUniversity?{
			val selectUni = F_SelectUniversity()
			bundle?.run {
				selectUni.mFragmentFrom = getString("EXTRA_FROM")
				selectUni.mCountry = getString("EXTRA_COUNTRY")
				selectUni.mValue = getString("EXTRA_VALUE");
				selectUni.mWorking = getBoolean("EXTRA_WORKING", false)
				selectUni.mWorkingValue = getBoolean("EXTRA_WORKING_VALUE", false)
			}
			return if(selectUni.mCountry == null) null else selectUni
		}
	}
	
	private lateinit var bind: FMinorSelectUniversityBinding
	
	private var mActivity: Ac_Aum? = null
	private var mFragmentFrom: String? = null
	private var mCountry: String? = null
	private var mValue: String? = null
	private var mWorking: Boolean = false
	private var mWorkingValue : Boolean = false
	private var mCall: Call<ApiReturn>? = null
	private var mAdapter: Ad_University? = null
	private lateinit var universityCallback: BaseCallback<ApiReturn>
	private var canSearch = false
	private val universitiesHashMap = HashMap<String, String>()
	private var universitiesList = ArrayList<String>()
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		bind = FMinorSelectUniversityBinding.inflate(inflater, container, false)
		return bind.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		mActivity = activity as? Ac_Aum
		super.onViewCreated(view, savedInstanceState)
		
		// When already hidden, initView is skipped, so canSearch stays false and typing starts no
		// search.
		if(isHidden) return
		
		if(mActivity is Ac_Logged) setActivityBottomNavigationVisibility(mActivity as Ac_Logged, false)
		
		initView()
	}
	
	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		
		// Saving runs only on the change to hidden; becoming visible again does nothing here.
		if(!hidden) return
		
		var value = bind.edittext.text.toString()
		// The "no result" placeholder row text counts as empty, so it is never saved as a
		// university name.
		if (value.isEmpty() || value == getString(R.string.no_result))
			value = ""
		
		if(mFragmentFrom == "Profile_Edit")
			edit(value);
		
		KeyboardHelper.closeKeyboard(activity, bind.edittext)
		if(mActivity is Ac_Logged) setActivityBottomNavigationVisibility(mActivity as Ac_Logged, true)
	}
	
	override fun initCallbacks() {
		
		universityCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
			override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
				val status = CallbackStatus.NormalCallback.onResponse(response)
				// Statuses other than these two leave the list as it is.
				when(status){
					"callbackSuccess" -> {
						updateUniversitiesList(
							ParserGeo.parseGeo(
							response.body()?.data,
							"university")
						)
					}
					"callbackError" -> updateUniversitiesList()
				}
			}
			
			override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
				// Cancelled calls are ignored because each keystroke cancels the previous request,
				// and a "no result" row would otherwise replace the newer results.
				if (!call.isCanceled) updateUniversitiesList()
			}
		})
	
	}
	
	override fun setToolbar() {
		mActivity?.setSupportActionBar(bind.toolbar)
		bind.toolbar.title = null
		bind.toolbar.navigationIcon = Utils.getVectorDrawable(R.drawable.ic_arrow_left)
		bind.toolbar.setNavigationOnClickListener {
			mActivity?.onBackPressed()
		}
		
		super.setToolbarAnimation(bind.toolbarAnimation.animation)
	}
	
	override fun initOtherListeners() {
		// The two checkboxes act as a radio pair: checking one clears the other through
		// refreshView, and clearing one only clears that same box again, which fires nothing.
		bind.universityWorkingTrue.setOnCheckedChangeListener { _, b ->
			refreshView(b)
		}
		
		bind.universityWorkingFalse.setOnCheckedChangeListener { _, b ->
			refreshView(!b)
		}
		
		bind.universityWorkingTrueLabel.setOnClickListener { bind.universityWorkingTrue.isChecked = true }
		
		bind.universityWorkingFalseLabel.setOnClickListener { bind.universityWorkingFalse.isChecked = true }
		
		bind.edittext.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
			
			override fun afterTextChanged(editable: Editable) {
				val s = bind.edittext.text.toString()
				
				// Search only once more than two characters are typed
				if (canSearch && s.length > 2) {
					getUniversities(s)
				}
				else {
					mCall?.cancel()
					updateUniversitiesList(isEmpty = true)
				}
			}
		})
	}
	
	fun initView() {
		bind.universityWorking.visibility = if(mWorking) View.VISIBLE else View.GONE
		bind.universityWorkingTrue.isChecked = mWorkingValue
		bind.universityWorkingFalse.isChecked = !mWorkingValue
		bind.universityWorkingFalseLabel.text = AumApp.getString(if(PreferencesAccountHelper.userSexIsBoy(sharedPref)) R.string.working_false_boy else R.string.working_false_girl)
		bind.universityWorkingTrueLabel.text = AumApp.getString(if(PreferencesAccountHelper.userSexIsBoy(sharedPref)) R.string.working_true_boy else R.string.working_true_girl)
		
		try {
			// A JSON-quoted value such as "\"Name\"" is unquoted by Gson; if parsing throws, the
			// raw text is shown instead.
			mValue = Gson().fromJson<String>(mValue, String::class.java)
			bind.edittext.setText(mValue)
		} catch (e: Exception) {
			bind.edittext.setText(mValue)
		}
		
		// Set after setText so the prefilled value does not start a search.
		canSearch = true
		
		if (mValue == null) {
			bind.edittext.requestFocus()
			KeyboardHelper.openKeyboard(mActivity, bind.edittext)
		}
	}
	
	fun getUniversities(value: String) {
		if (mCall != null)
			mCall?.cancel()
		
		// If ApiCall returns no call, mCall becomes null and nothing is enqueued.
		mCall = ApiCall.getUniversities(mCountry, value)?.apply {
			enqueue(universityCallback)
		}
	}
	
	/**
	 * isEmpty is true only when input is too short, which suppresses the "no result" row.
	 */
	fun updateUniversitiesList(data: ArrayList<GeoResult>? = null, isEmpty: Boolean = false) {
		
		universitiesList.clear()
		
		if (data != null) {
			universitiesList.addAll(GeoResult.getStrings(data))
			
			// Label-to-id pairs build up across searches; a label seen again keeps the latest id.
			data.forEach { geoResult -> universitiesHashMap[geoResult.label] = geoResult.id }
		}
		
		// An empty result or an error yields one "no result" row, which onHiddenChanged treats as
		// empty if it lands in the field.
		if (universitiesList.isEmpty() && !isEmpty)
			universitiesList.add(AumApp.getString(R.string.no_result))
		
		// The adapter is created once with universitiesList and later given the same list object
		// to redraw.
		if (mAdapter == null) {
			mAdapter = Ad_University(universitiesList, this)
			bind.list.adapter = mAdapter
		}
		else {
			mAdapter?.update(universitiesList)
		}
	}
	
	override fun onClick(value: String) {
		// The chosen label goes into the field because onHiddenChanged saves whatever the field
		// holds; setting it also fires the text watcher, so a label over two characters starts one
		// more search.
		bind.edittext.setText(value)
		mActivity?.onBackPressed()
	}
	
	fun edit(value: String?){
		val map = HashMap<String, String?>()
		map["univ_country"] = mCountry
		map["university"] = value
		// A checked "working true" box sends "1"; any other state, including neither box checked,
		// sends "2".
		map["working"] = if(bind.universityWorkingTrue.isChecked) "1" else "2"
		
		if(mActivity is Ac_Logged)
			// The map is saved only when the host activity is Ac_Logged.
			ProfileEditHelper.saveProfileModification(mActivity as Ac_Logged, map)
	}
	
	fun refreshView(b: Boolean) {
		if(b) {
			bind.universityWorkingFalse.isChecked = false
		}else{
			bind.universityWorkingTrue.isChecked = false
		}
	}
}
