/*
 * Builds the profile screen from the configured field list, one section view per top-level entry.
 * getSection inflates a section, sets its title and bindings, and adds a header to section 0. It
 * then walks the field tree through addFieldToSection, which recurses into group entries and hands
 * leaves to addingField. addingField picks the top spacing and gets a view from getField, chosen
 * by id for custom entries and by style otherwise. The shared configProfileFieldOld holds the last
 * field added to the section being built, so sections must be built one at a time.
 */
package com.zenneto.helper.user.profile

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.config.profileField.ConfigProfileField
import com.zenneto.data.user.User
import com.zenneto.databinding.ProfileViewSectionBinding
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.user.profile.staticfield.AstroHelper
import com.zenneto.helper.user.profile.staticfield.MatchingSurveyHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.profile.ProfileScreenViewModel
import com.zenneto.ui.user.UserViewModel

object UserProfileViewHelper {

    /**
     * Last field added to the section being built. getSection resets it to null, and addingField
     * reads it for spacing before replacing it after each successful add.
     */
    @JvmField
    var configProfileFieldOld: ConfigProfileField? = null

    // For custom value, thanks to this mapping you can handle the content
    fun getField(
        activity: LoggedActivity, user: User, configProfileField: ConfigProfileField, value: String?,
        userViewModel: UserViewModel?, needExtraTopSpace: Boolean
    ): View? {
        val label = configProfileField.getFieldLabel()
        var view: View? = null
        if (label == null) {
            LogHelper.e("#profile " + configProfileField.id, "label doesn't find")
        }
        if (configProfileField.setup?.custom == true) {
            // Custom entries are matched by id; any other id leaves the view null, so the field is
            // not added.
            when (configProfileField.id) {
                "matching_survey" -> view = MatchingSurveyHelper.addSurveyMatchingOnProfile(activity, user, needExtraTopSpace)
                "astrolove" -> view = AstroHelper.addAstroOnProfile(activity, user, userViewModel, needExtraTopSpace)
            }
        }
        else {
            val highlightedKeys = user.more?.highlightedValues?.toList()
            // Unknown styles also return null. Multi-valued fields arrive pipe-separated: "a|b"
            // becomes the list [a, b] for chip-like styles, or the text "a, b" for inline_text.
            when (configProfileField.style) {
                "longtext" -> view = UserProfileSubViewHelper.getLongTextView(configProfileField, value, highlightedKeys, needExtraTopSpace, user.me)
                "title_chip" -> view = UserProfileSubViewHelper.getTitleChipIdledView(activity, label, value?.split("|"), highlightedKeys)
                "title_text" -> view = UserProfileSubViewHelper.getTitleTextView(label, value, highlightedKeys, needExtraTopSpace)
                "inline_text" -> view = UserProfileSubViewHelper.getTextView(value?.split("|")?.joinToString(", "), highlightedKeys, needExtraTopSpace, user.me)
                "question" -> view = UserProfileSubViewHelper.getQuestionView(value?.split("|"), highlightedKeys)
                "chip" -> view = UserProfileSubViewHelper.getChipView(activity, value?.split("|"), highlightedKeys)
                "label_text_italic" -> view = UserProfileSubViewHelper.getLabelTextItalicView(value?.split("|"), highlightedKeys)
                "cursors" -> view = UserProfileSubViewHelper.getCursorsView(configProfileField, user)
            }
        }
        return view
    }

    fun constructProfileSections(activity: LoggedActivity, profileSectionsContent: LinearLayout, user: User, profileScreenViewModel: ProfileScreenViewModel? = null, userViewModel: UserViewModel? = null, onlyFirstSection: Boolean = false) {
        profileSectionsContent.removeAllViews()
        ConfigProfileField.configList?.forEachIndexed { i, configProfileField ->
            if (!onlyFirstSection || i == 0) {
                // The list index becomes the section number, so only the first entry gets the
                // header, and onlyFirstSection limits building to that entry.
                val profileSection = getSection(activity, i, user, configProfileField, profileScreenViewModel, userViewModel)
                profileSection?.let {
                    profileSectionsContent.addView(it)
                }
            }
        }
    }

    // The parent of the section, with label and the content
    fun getSection(activity: LoggedActivity, sectionNumber: Int, user: User, configProfileField: ConfigProfileField, profileScreenViewModel: ProfileScreenViewModel?, userViewModel: UserViewModel?): View? {
        val sectionBinding = ProfileViewSectionBinding.inflate(LayoutInflater.from(AumApp.context))
        // stringRes is a key resolved at runtime; when it does not resolve, the title is hidden
        // with GONE rather than shown empty.
        val title = configProfileField.setup?.stringRes?.let { AumApp.getStringFromStringKey(it) }
        if (title == null) {
            LogHelper.e("#profile " + configProfileField.id, "Title is not found")
        }
        sectionBinding.title.also {
            it.visibility = if (title != null) {
                it.text = title
                View.VISIBLE
            }
            else { View.GONE }
        }
        sectionBinding.setUser(user)
        sectionBinding.setProfileScreenViewModel(profileScreenViewModel)
        sectionBinding.setConfigProfileField(configProfileField)
        sectionBinding.setEditConfigProfileField(ConfigProfileField.editConfigList?.firstOrNull { it.id == configProfileField.id } ?: ConfigProfileField())

        var sectionHasContent = false
        // The header counts as content, so the first section is never dropped even when it has no
        // fields.
        if (sectionNumber == 0) {
            sectionBinding.profileSectionContainer.addView(UserProfileSubViewHelper.getHeaderFirstSection(user))
            sectionHasContent = true
        }
        configProfileFieldOld = null
        if (addFieldToSection(activity, user, configProfileField, userViewModel, sectionBinding)) {
            sectionHasContent = true
        }

        // Empty sections show a not-set text on the user's own profile; for anyone else null is
        // returned, and constructProfileSections skips the section.
        if (user.me && !sectionHasContent) {
            val noDataTextView = UserProfileSubViewHelper.getNotSetTextView(AumApp.getString(R.string.not_set), true, user.me)
            sectionBinding.profileSectionContainer.addView(noDataTextView)
        }
        else if (!sectionHasContent) {
            return null
        }
        return sectionBinding.root
    }

    // To get correct view
    fun addFieldToSection(activity: LoggedActivity, user: User, configProfileField: ConfigProfileField, userViewModel: UserViewModel?, bind: ProfileViewSectionBinding): Boolean {
        var sectionHasField = false
        // An entry with no style that is not custom is a group. It is added if any of its
        // subfields is, and its own value is never read.
        if (configProfileField.style == null && configProfileField.setup?.custom != true) { // it's the parent
            configProfileField.subfields?.forEach { subField ->
                if (addFieldToSection(activity, user, subField, userViewModel, bind)) {
                    sectionHasField = true
                }
            }
            return sectionHasField
        }


        val value = configProfileField.getValue(user)
        // A leaf is attempted when it has a value, is custom or always visible, or has a not-set
        // text on the user's own profile; the final && binds before the ||s.
        if (value != null || configProfileField.setup?.custom == true || configProfileField.setup?.alwaysVisible == true
            || configProfileField.setup?.notSetStringRes != null && user.me) {
            sectionHasField = addingField(activity, user, configProfileField, userViewModel, bind, value)
        }
        return sectionHasField
    }

    fun addingField(activity: LoggedActivity, user: User, configProfileField: ConfigProfileField, userViewModel: UserViewModel?, bind: ProfileViewSectionBinding, value: String?): Boolean {
        // Extra space goes above inline_text or title_text when it is the section's first field,
        // above longtext when it follows another field, and above label_text when it is first or
        // follows a chip. For example, title_text placed after a chip gets none.
        val needExtraTopSpace = (configProfileField.style == "inline_text" || configProfileField.style == "title_text") && configProfileFieldOld == null
                || configProfileField.style == "longtext" && configProfileFieldOld != null
                || configProfileField.style == "label_text" && (configProfileFieldOld == null || configProfileFieldOld?.style == "chip")
        val fieldView = getField(activity, user, configProfileField, value, userViewModel, needExtraTopSpace)
        // Only a non-null view counts: it is appended, becomes the previous field for the next
        // spacing decision, and reports true up through addFieldToSection.
        fieldView?.let {
            bind.profileSectionContainer.addView(fieldView)
            configProfileFieldOld = configProfileField
            return true
        }
        return false
    }

}
