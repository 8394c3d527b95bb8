package app.framework.common.ui.reader_group

import android.graphics.drawable.Drawable
import kotlin.jvm.internal.Ref

class DrawableTarget(
    val drawableRef: Ref.ObjectRef<Drawable?>,
) : e8.c<Drawable>(0) {
    /**
     * Ignores its argument.
     */
    override fun f(drawable: Drawable?) {

    }

    /**
     * Hands the delivered drawable back through `drawableRef`, so the creating code can read it
     * once delivery has happened.
     */
    override fun c(resource: Drawable, transition: f8.c<in Drawable>?) {
        drawableRef.element = resource
    }

}
