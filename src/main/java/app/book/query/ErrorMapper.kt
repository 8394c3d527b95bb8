package app.book.query

import com.elritix.common.exception.ResolvedErrorException
import retrofit2.HttpException

/** Turns the failures of requests and jobs into the code and description the app reports. */
object ErrorMapper {

    /**
     * A failure already resolved is returned as it is; an HTTP failure gives its status code and
     * message; any other failure gives code -1 and its own message (or its class name when it has
     * none).
     */
    @JvmStatic
    fun resolve(error: Throwable): ResolvedErrorException = when (error) {
        is ResolvedErrorException -> error
        is HttpException -> ResolvedErrorException(error.code(), error.message())
        else -> ResolvedErrorException(-1, error.message ?: error.javaClass.simpleName)
    }

    /** The tab strip follows the pager: its scrolls and page selections go to the indicator. */
    @JvmStatic
    fun bindViewPager(pager: androidx.viewpager2.widget.ViewPager2, indicator: net.lucode.hackware.magicindicator.MagicIndicator) {
        pager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                indicator.onPageScrollStateChanged(state)
            }
        })
    }
}
