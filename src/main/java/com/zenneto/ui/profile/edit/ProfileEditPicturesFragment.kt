/*
 * Binds the own profile's picture editing screen. The fragment inflates its layout, hands the
 * shared pictureScreenViewModel to the pictures bloc, and adds a back toolbar and the smart choice
 * switch on top of what the base fragment does. bindPicturesBloc fills that bloc from an Account:
 * the picture list, the large cover, and the smart choice row and switch. The switch listener
 * compares the new value with the stored features, so only a change from the stored setting
 * reaches the view model.
 */
package com.zenneto.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load

import com.adopteunmec.androidmx.R
import com.zenneto.data.account.Account
import com.zenneto.data.application.ApplicationDao
import com.zenneto.databinding.ProfileEditPicturesBlocBinding
import com.zenneto.databinding.ProfileEditPicturesFragmentBinding
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.picture.BasePicturesEditFragment
import com.zenneto.ui.picture.PictureScreenViewModel
import com.zenneto.ui.picture.bindPictureAdapter

/**
 * Pictures of the own profile (Pictures_Edit): add, crop, delete, set the cover and the smart
 * choice, all handled by BasePicturesEditFragment.
 */
class ProfileEditPicturesFragment : BasePicturesEditFragment() {

    private lateinit var bind: ProfileEditPicturesFragmentBinding

    private lateinit var mActivity: LoggedActivity

    override fun setLayoutConfiguration() = setLayoutConfiguration(null, true, true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = ProfileEditPicturesFragmentBinding.inflate(inflater, container, false)
        // Without a lifecycle owner the bloc's binding does not observe LiveData, so its views
        // would not follow the view model.
        bind.blocPicturesEditMvvm.lifecycleOwner = viewLifecycleOwner
        bind.blocPicturesEditMvvm.setPictureScreenViewModel(pictureScreenViewModel)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the host activity is not a LoggedActivity.
        mActivity = activity as LoggedActivity
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setToolbar() {
        super.setToolbar()

        bind.toolbar.title = null
        bind.toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressedDispatcher.onBackPressed() }
    }

    override fun initOtherListeners() {
        super.initOtherListeners()

        // Setting isChecked from code, as bindPicturesBloc does, also fires this listener. That
        // value equals the stored one, so nothing is sent. With no features loaded, null differs
        // from both true and false, so every change is sent.
        bind.blocPicturesEditMvvm.smartchoiceSwitch.setOnCheckedChangeListener { _, value ->
            val features = pictureScreenViewModel.pictureDataViewModel.accountDataViewModel.data.value?.features
            // Only a change from the stored setting is sent.
            if (features?.smartphotoUserEnabled != value) pictureScreenViewModel.onCheckOnSmartChoice(value)
        }
    }
}

/**
 * Fills the pictures bloc from the account: the pictures list, the cover and the smart choice.
 */
fun bindPicturesBloc(bind: ProfileEditPicturesBlocBinding, pictureScreenViewModel: PictureScreenViewModel, account: Account?) {
    val user = account?.user

    bind.picturesList.bindPictureAdapter(pictureScreenViewModel, user?.summary?.pictures)

    bind.cover.load(user?.coverLarge) {
        placeholder(R.drawable.ic_default_picture_500x500_dark)
        error(R.drawable.ic_default_picture_500x500_dark)
    }

    val features = account?.features
    // A null features object or a null flag counts as unavailable, so the row is hidden.
    bind.smartchoice.visibility =
        if (ApplicationDao.isModuleSmartphotoEnable() && features?.smartphotoUserAvailable == true) View.VISIBLE else View.GONE
    bind.smartchoiceSwitch.isChecked = features?.smartphotoUserEnabled == true
}
