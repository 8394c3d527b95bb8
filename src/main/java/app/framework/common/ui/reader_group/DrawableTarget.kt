/*
 * Glide target that writes the loaded drawable into a shared Ref.ObjectRef, where the caller
 * holding the same ref reads it.
 */
package app.framework.common.ui.reader_group

import android.graphics.drawable.Drawable
import kotlin.jvm.internal.Ref

class DrawableTarget(
    val drawableRef: Ref.ObjectRef<in Drawable>,
) : com.bumptech.glide.request.target.CustomTarget<Drawable>() {
    /**
     * Clearing does nothing, so the ref keeps the last drawable it received.
     */
    override fun onLoadCleared(drawable: Drawable?) {

    }

    override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
        drawableRef.element = resource
    }

}
