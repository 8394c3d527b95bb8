package app.theme

import android.net.Uri
import com.alvozo.app.ui.profile.ImageUCopActivity
import com.yalantis.ucrop.callback.BitmapCropCallback

/** Ends the crop screen with the written picture's uri, or with the error when writing failed. */
class ThemeOne(private val activity: ImageUCopActivity) : BitmapCropCallback {
    override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        activity.setResultUri(resultUri)
        activity.finish()
    }

    override fun onCropFailure(t: Throwable) {
        activity.setResultError(t)
        activity.finish()
    }
}
