package transcode

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/** Turns a loaded bitmap into a drawable: Glide's ResourceTranscoder under the callers' name. */
typealias Identity = com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Bitmap, BitmapDrawable>
