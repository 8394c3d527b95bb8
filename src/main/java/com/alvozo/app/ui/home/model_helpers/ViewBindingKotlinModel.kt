package com.alvozo.app.ui.home.model_helpers

import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel
import java.lang.reflect.Method

/**
 * An Epoxy model of the row layout [layoutRes] that binds the row through the view binding class
 * named as its type argument, and fills it in [bind] on that binding.
 */
abstract class ViewBindingKotlinModel<T : ViewBinding>(@LayoutRes private val layoutRes: Int) : EpoxyModel<View>() {

    private val bindingMethod: Method by lazy { initLazyValue(this) }

    abstract fun T.bind()

    @Suppress("UNCHECKED_CAST")
    override fun bind(view: View) {
        (bindingMethod.invoke(null, view) as T).bind()
    }

    override fun getDefaultLayout(): Int = layoutRes

    companion object {
        /** The `bind(View)` of the binding class of [model], looked up once a class. */
        @JvmStatic
        fun initLazyValue(model: ViewBindingKotlinModel<*>): Method =
            ViewBindingHolder.bindMethodOf(model.javaClass, ViewBindingKotlinModel::class.java)
    }
}
