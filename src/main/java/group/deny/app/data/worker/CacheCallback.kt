package group.deny.app.data.worker

import android.graphics.drawable.Drawable
import app.model.ActOperationGroup
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elritix.data.ExchangeRepository

/**
 * The splash activity's picture preload: once the first operation's image is in Glide's cache,
 * the operations are kept (ActOperationCacher) for the next start's splash; a failed load keeps
 * nothing.
 */
class CacheCallback(val repository: ExchangeRepository, val operations: ActOperationGroup) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        ActOperationCacher(repository, operations).cacheActOperation(resource, model, dataSource)
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean =
        false
}
