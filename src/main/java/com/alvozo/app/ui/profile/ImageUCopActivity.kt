/*
 * Builds the crop screen in code and reads its settings from the intent extras, using the uCrop
 * option keys: title, compression format and quality, aspect ratio, and the input and output uris.
 * It then hands the picture to GestureCropImageView. The crop view starts fully transparent, and
 * blockingView lies over everything. The image listener and the Confirm listener are both given
 * this activity, and results leave through setResultUri or setResultError. If either uri is
 * missing, or loading the picture throws, the screen returns RESULT_ERROR and closes.
 */
package com.alvozo.app.ui.profile

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.profile.CropImageListener
import app.profile.CropOptionClickListener
import app.theme.ThemeOne
import androidx.appcompat.app.AppCompatActivity
import com.hotbuku.hotbuku.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.view.GestureCropImageView

/**
 * The avatar crop screen: shows the picked picture under a crop frame of the requested aspect
 * ratio and writes the framed part to the output uri in the requested format on Confirm. The
 * bottom controls are left out, as the profile page asks for them hidden.
 */
class ImageUCopActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val DEFAULT_COMPRESS_FORMAT: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        const val DEFAULT_COMPRESS_QUALITY = 90

        /** The result code the profile page takes as a finished crop. */
        const val RESULT_CROPPED = 2
        /**
         * These match uCrop's own error result code and error extra key, so UCrop.getError can
         * read the failure from the result intent.
         */
        const val RESULT_ERROR = 96
        const val EXTRA_ERROR = "com.yalantis.ucrop.Error"
    }

    lateinit var gestureCropImageView: GestureCropImageView
    lateinit var cropView: FrameLayout
    lateinit var blockingView: View
    lateinit var confirmTextView: TextView
    @JvmField
    var rotateTextView: TextView? = null
    @JvmField
    var scaleTextView: TextView? = null
    @JvmField
    val aspectRatioViews = ArrayList<ViewGroup>()
    private val stateWidgets = ArrayList<View>()
    @JvmField
    var compressFormat: Bitmap.CompressFormat = DEFAULT_COMPRESS_FORMAT
    @JvmField
    var compressQuality = DEFAULT_COMPRESS_QUALITY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val root = FrameLayout(this)
        cropView = FrameLayout(this)
        cropView.alpha = 0f
        gestureCropImageView = GestureCropImageView(this)
        cropView.addView(gestureCropImageView, FrameLayout.LayoutParams(match, match))
        root.addView(cropView, FrameLayout.LayoutParams(match, match))
        confirmTextView = TextView(this)
        confirmTextView.text = getString(R.string.confirm)
        confirmTextView.setOnClickListener(CropOptionClickListener(this, 1))
        root.addView(
            confirmTextView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END
            )
        )
        // Takes touches until the picture has loaded, and again while the crop is written.
        blockingView = View(this)
        blockingView.isClickable = true
        // Added last, so it is drawn above the crop view and Confirm and receives their touches
        // first.
        root.addView(blockingView, FrameLayout.LayoutParams(match, match))
        setContentView(root)

        val extras = intent.extras ?: Bundle()
        title = extras.getString(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR) ?: getString(R.string.crop_avatar_page_title)
        // valueOf takes only an exact enum name such as JPEG, PNG or WEBP; any other name throws
        // here, outside the try below.
        compressFormat = extras.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME)
            ?.let { Bitmap.CompressFormat.valueOf(it) } ?: DEFAULT_COMPRESS_FORMAT
        // When the extra is absent the quality is 90.
        compressQuality = extras.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, DEFAULT_COMPRESS_QUALITY)
        val ratioX = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        // Both ratio parts must be positive: for example, 1 and 1 set a square frame (1f), while a
        // missing or zero part leaves the view's own ratio.
        if (ratioX > 0f && ratioY > 0f) {
            gestureCropImageView.setTargetAspectRatio(ratioX / ratioY)
        }
        gestureCropImageView.setTransformImageListener(CropImageListener(this))
        val input = extras.getParcelable<Uri>(UCrop.EXTRA_INPUT_URI)
        val output = extras.getParcelable<Uri>(UCrop.EXTRA_OUTPUT_URI)
        // A missing uri is thrown on purpose, so it takes the same error-result-and-finish path as
        // a failure inside setImageUri.
        try {
            if (input == null || output == null) throw IllegalArgumentException("No picture to crop")
            gestureCropImageView.setImageUri(input, output)
        } catch (e: Exception) {
            setResultError(e)
            finish()
        }
    }

    /** Selects the control of the given id among the state controls. */
    fun setWidgetState(id: Int) {
        // Exactly the control whose id matches ends up selected, and all others are deselected; an
        // unknown id deselects every control.
        stateWidgets.forEach { it.isSelected = it.id == id }
    }

    fun setResultUri(uri: Uri) {
        // The output uri goes back under uCrop's output key.
        setResult(RESULT_CROPPED, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, uri))
    }

    fun setResultError(error: Throwable) {
        setResult(RESULT_ERROR, Intent().putExtra(EXTRA_ERROR, error))
    }
}
