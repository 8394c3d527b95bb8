package com.alvozo.app.ui.home.model_helpers

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * The holder of a [ViewBindingEpoxyModelWithHolder]: binds the row's view with the static
 * `bind(View)` of the binding class that the model names as its type argument.
 */
class ViewBindingHolder(private val epoxyModelClass: Class<*>) : EpoxyHolder() {

    private val bindingMethod: Method by lazy { initLazyValue(this) }

    lateinit var viewBinding: ViewBinding
        private set

    override fun bindView(itemView: View) {
        viewBinding = bindingMethod.invoke(null, itemView) as ViewBinding
    }

    companion object {
        private val bindMethods = ConcurrentHashMap<Class<*>, Method>()

        /** The `bind(View)` of the binding class of [holder]'s model, looked up once a class. */
        @JvmStatic
        fun initLazyValue(holder: ViewBindingHolder): Method =
            bindMethodOf(holder.epoxyModelClass, ViewBindingEpoxyModelWithHolder::class.java)

        /**
         * The static `bind(View)` of the [ViewBinding] class given as the type argument where
         * [modelClass] (or one of its superclasses) extends [base].
         */
        internal fun bindMethodOf(modelClass: Class<*>, base: Class<*>): Method =
            bindMethods.getOrPut(modelClass) {
                var type: Type? = modelClass
                while (type != null) {
                    val raw = if (type is ParameterizedType) type.rawType as Class<*> else type as Class<*>
                    val superType = raw.genericSuperclass
                    if (superType is ParameterizedType && superType.rawType == base) {
                        val bindingClass = superType.actualTypeArguments[0] as Class<*>
                        return@getOrPut bindingClass.getDeclaredMethod("bind", View::class.java)
                    }
                    type = superType
                }
                throw IllegalArgumentException("$modelClass names no ViewBinding class for $base")
            }
    }
}
