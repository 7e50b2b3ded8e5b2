/*
 * Stores one picture's raw bytes and MIME type for Realm. The Uri constructor reads both through
 * PictureHelper, and only this class can set them.
 */
package com.zenneto.data.realmAum.registration

import android.net.Uri
import com.zenneto.helper.picture.PictureHelper
import com.zenneto.ui.activity.main.LaunchActivity
import io.realm.RealmObject

open class PictureLocal : RealmObject {

    var picture: ByteArray? = null
        private set
    var mimeType: String? = null
        private set

    /**
     * Realm builds instances through the no-argument constructor, which leaves both fields null.
     */
    constructor(){}
    constructor(activity: LaunchActivity, uri: Uri){
        picture = PictureHelper.getPictureByteArray(activity, uri)
        mimeType = PictureHelper.getMimeType(activity, uri)
    }

}
