/*
 * Turns an array of picture urls into a pager of fragments. getItem builds a fresh page for a
 * position with its url in the arguments bundle, and the page reads it back in onCreateView to
 * load it through Glide into a PhotoView. Only the current page is resumed, and off-screen pages
 * may be destroyed and rebuilt from those arguments.
 */
package pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.hotbuku.hotbuku.R

/** One zoomable page for each picture of the preview, loaded from its url. */
class PreviewPagerAdapter(fragmentManager: FragmentManager, private val urls: Array<String>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = urls.size

    override fun getItem(position: Int): Fragment = PreviewPageFragment().apply {
        // The url travels in the arguments so a recreated fragment still finds it.
        arguments = Bundle().apply { putString("url", urls[position]) }
    }

    /** A page: the picture, zoomable, on a black ground. */
    class PreviewPageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val photo = PhotoView(inflater.context)
            photo.setBackgroundColor(android.graphics.Color.BLACK)
            Glide.with(this).load(arguments?.getString("url")).placeholder(R.drawable.bg_boxing_default_image).into(photo)
            return photo
        }
    }
}
