/*
 * Drives the avatar change from picked image to displayed result. In onActivityResult, type 0
 * takes the picked image Uri, prepares a "boxing" cache directory and launches a square uCrop
 * session through takePhotoLauncher. Any other type takes an ActivityResult and pushes the cropped
 * File into nicknameViewModel.avatarSubject. In accept, type 2 only dismisses the loading dialog;
 * other types show a message, load avatarSubject's current File into the avatar view and dismiss
 * the dialog. That accept branch reads the subject's value, so it depends on a File having been
 * emitted first.
 */
package app.profile

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.profile.ImageUCopActivity
import com.yalantis.ucrop.UCrop
import functions.ValueConsumer
import app.ui.binding.AccountCenterBinding
import java.io.File

/** Result and upload callbacks of the avatar flow; [type] selects which one this instance is. */
class UserInfoResultHandler(
    private val fragment: ProfileFragment,
    private val type: Int
) : androidx.activity.result.ActivityResultCallback<Any?>, ValueConsumer {
    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                (result as Uri?)?.let { imageUri ->
                    var filePath: String? = null
                    fragment.requireContext().applicationContext.run {
                        // If cacheDir is null, filePath stays null and the error message branch
                        // runs.
                        val cacheFile = cacheDir
                        if (cacheFile != null) {
                            val boxingCropPath = cacheFile.absolutePath + "/boxing"
                            try {
                                if (!TextUtils.isEmpty(boxingCropPath)) {
                                    val dir = File(boxingCropPath)
                                    if (!dir.exists()) {
                                        // The path is recorded even when mkdirs returns false. An
                                        // exception leaves filePath null and leads to the error
                                        // branch.
                                        dir.mkdirs()
                                    }
                                }
                                filePath = boxingCropPath
                            } catch (e: Exception) {
                            }
                        }

                        if (filePath?.isNotEmpty() == true && filePath != null) {
                            // The file name comes from the current time in milliseconds, so each
                            // launch gets a new name; for example, 12345 gives "12345.jpg".
                            val uCropTempUri =
                                Uri.Builder().scheme("file").appendPath(filePath).appendPath(
                                    String.format("%s.jpg", System.currentTimeMillis())
                                ).build()
                            // uCrop will create smaller image
                            val options = UCrop.Options().apply {
                                setCompressionFormat(Bitmap.CompressFormat.JPEG)
                                // Quality 100 is the highest JPEG setting, so the size reduction
                                // comes only from the 200 by 200 limit below.
                                setCompressionQuality(100)
                                // Turning free-style cropping off and setting a 1:1 ratio fixes
                                // the crop frame to a square.
                                setFreeStyleCropEnabled(false)
                                withAspectRatio(
                                    1F,
                                    1F
                                ) // Set the default starting aspect ratio that the user starts with
                                withMaxResultSize(200, 200) // Specify maximum dimensions allowed for resulting Bitmap
                                setToolbarTitle(fragment.getString(R.string.crop_avatar_page_title))
                                setHideBottomControls(true)
                            }

                            // UCrop's intent keeps its extras, and setClass redirects it to
                            // ImageUCopActivity instead of uCrop's own screen.
                            val intent = UCrop.of(imageUri, uCropTempUri)
                                .withOptions(options)
                                .getIntent(fragment.requireContext())
                                .setClass(fragment.requireContext(), ImageUCopActivity::class.java)

                            fragment.takePhotoLauncher.launch(intent)

                        } else {
                            com.bumptech.glide.c.O(
                                fragment.requireContext(),
                                fragment.getString(R.string.error_reading_storage_device)
                            )
                        }
                    }


                }
            }
            else -> {
                val activityResult = result as ActivityResult
                // Only a result code of exactly 2 is acted on; every other code, including cancel
                // (0), leaves state unchanged.
                if (activityResult.resultCode == 2) {
                    val data = activityResult.data
                    if (data != null) {
                        val viewModel = fragment.nicknameViewModel
                        val file = File(UCrop.getOutput(data)?.path.toString())
                        // The File emitted here is what accept's default branch later reads back
                        // from avatarSubject.
                        viewModel.avatarSubject.onNext(file)
                        // loadingDialog is accessed through value, so this access creates it if it
                        // does not exist yet.
                        fragment.loadingDialog.value.setCancelable(true)
                    }
                }
            }
        }
    }

    override fun accept(result: Any?) {
        when (type) {
            2 -> fragment.loadingDialog.value.dismiss()
            else -> {
                com.bumptech.glide.c.O(fragment.context, fragment.getString(R.string.user_info_page_upload_complete))
                com.bumptech.glide.Glide.with(fragment).asDrawable()
                    .load(fragment.nicknameViewModel.avatarSubject.value as File)
                    .into((fragment.binding!! as AccountCenterBinding).avatar)
                fragment.loadingDialog.value.dismiss()
            }
        }
    }


}
