package com.zenneto.data.registration

import android.content.Context
import android.net.Uri
import com.zenneto.helper.picture.PictureHelper
import io.realm.kotlin.types.RealmObject

/**
 * A picture chosen during registration, kept on the device until the account exists and it can
 * be uploaded. Realm requires the empty constructor.
 */
class PictureLocal : RealmObject {

    var picture: ByteArray? = null
        private set
    var mimeType: String? = null
        private set
    var isFromCamera: Boolean = false
        private set

    constructor()

    /**
     * The bytes are read by the caller; the MIME type is read here from the same uri.
     */
    constructor(context: Context, uri: Uri, picture: ByteArray?, isFromCamera: Boolean) {
        this.picture = picture
        this.mimeType = PictureHelper.getMimeType(context, uri)
        this.isFromCamera = isFromCamera
    }
}
