/*
 * Holds a shared photo's bitmap, URI, user-generated flag and caption, alongside the inherited
 * primary value.
 */
package app.ads

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.facebook.share.model.SharePhoto
import share.ActionFunction2

class SharePhotoParams(kd: Int) : ActionFunction2(kd) {

    var photo: Bitmap? = null
    var photoUri: Uri? = null
    var userGenerated = false
    var caption: String? = null

    /**
     * A null photo leaves every field unchanged; otherwise its values are merged into primary,
     * which must be a Bundle.
     */
    fun setPhoto(parcel: SharePhoto?) {
        parcel ?: return

        (primary as Bundle).putAll(parcel.a)
        this.photo = parcel.b
        this.photoUri = parcel.c
        this.userGenerated = parcel.d
        this.caption = parcel.e
    }
}
