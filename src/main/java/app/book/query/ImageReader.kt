package app.book.query

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser.ImageType

/**
 * Reads one image from its source for a decoder (Glide's own reader interface is package-private):
 * the bitmap, the buffer cap once decoding is done, and the header's orientation and type.
 */
interface ImageReader {
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap?

    fun stopGrowingBuffers()

    fun getImageOrientation(): Int

    fun getImageType(): ImageType
}
