package pager

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.alvozo.app.ui.feedback.preview.PreviewActivity

/** Lights the indicator dot of the page that the preview turns to. */
class PageChangeListener(private val activity: PreviewActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val dots = activity.mIndicatorContainer
        for (i in 0 until dots.childCount) {
            (dots.getChildAt(i) as ImageView).setImageDrawable(if (i == position) activity.mSelected else activity.mDefault)
        }
    }
}
