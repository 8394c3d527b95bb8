package com.alvozo.app.ui.feedback.submit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import io.reactivex.functions.Action
import java.io.ByteArrayOutputStream

/**
 * Without a kind: sends the feedback form. With one, what runs when the owner's work completes:
 * 4, the ad conversion was reported (the report_ad_convert switch goes off, so it is sent once);
 * 7, the auto-dismiss popup's timer ran out (it slides out through the top); 8, the selected
 * downloads are deleted (the manage screen leaves edit mode).
 */
class FeedbackActionRunnable(private val owner: Any, private val kind: Int) : Action {

    constructor(fragment: SubmitFeedBackFragment) : this(fragment, -1)

    private val fragment: SubmitFeedBackFragment get() = owner as SubmitFeedBackFragment

    override fun run() {
        when (kind) {
            4 -> (owner as com.elritix.data.ExchangeRepository).coreStore.cache.putBoolean("report_ad_convert", false)
            7 -> (owner as app.dialog.AutoDismissDialogFragment).run { view?.let { animateOut(it, -it.height.toFloat()) } }
            8 -> (owner as app.download2.DownloadChapterListViewModel).progressSubject.onNext(Unit)
            else -> submit()
        }
    }

    private fun submit() {
        val viewModel = fragment.mViewModel
        val content = fragment.binding.feedbackInput.text.toString().trim()
        // A new feedback (not a reply) always sends feedId 0.
        val feedId = if (fragment.isReply) fragment.feedId else 0
        val feedType = fragment.feedType
        val system = Build.VERSION.RELEASE
        val imgs = fragment.imgAdapter.data.filterIsInstance<ItemImg>().map { item ->
            val bitmap = fragment.requireContext().contentResolver
                    .openInputStream(item.imgUri)?.use { BitmapFactory.decodeStream(it) }
            // An undecodable image becomes an empty array, so imgs keeps one entry per picked
            // image.
            if (bitmap != null) {
                val stream = ByteArrayOutputStream()
                var quality = 90
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                // Lower the JPEG quality until the image is at most 50 KB
                while (stream.toByteArray().size / 1024 > 50) {
                    stream.reset()
                    quality -= 10
                    // Quality steps 90, 80 … 20. At 10 the image is compressed once more and kept
                    // even if it is still over the limit.
                    if (quality <= 10) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                        break
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                }
                stream.toByteArray()
            } else {
                ByteArray(0)
            }
        }
        viewModel.submitFeedBack(content, feedId, feedType, system, imgs)
    }
}
