package delegate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * An activity's headless helper fragment (the ad delegate), made by [factory] and added to the
 * activity the first time it is asked for; later asks find it by its tag.
 */
class ActivityLazy<T : Fragment>(
    private val activity: FragmentActivity,
    private val factory: () -> T,
) : Lazy<T> {
    private var fragment: T? = null

    override val value: T
        get() = fragment ?: run {
            val tag = "delegate:" + activity.javaClass.name
            val manager = activity.supportFragmentManager
            @Suppress("UNCHECKED_CAST")
            ((manager.findFragmentByTag(tag) as T?) ?: factory().also {
                manager.beginTransaction().add(it, tag).commitNowAllowingStateLoss()
            }).also { fragment = it }
        }

    override fun isInitialized(): Boolean = fragment != null
}
