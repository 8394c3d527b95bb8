/*
 * Forwards exposure events from the home fragment to its HomeExposureViewModel: type 0 reports a
 * recommendation with its id, exposed flag and position, and other types report a book with its
 * id, tag and exposed flag. Returns Unit.
 */
package app.channel

import com.alvozo.app.ui.home.HomeExposureViewModel

class HomeRecommendHandler(val fragment: HomeFragment, val type: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        when (type) {
            0 -> {
                val recommendId = first as String
                val isExposed = second as Boolean
                val position = third as Int
                (fragment.userViewModel.value as HomeExposureViewModel).trackRecommendExposure(
                    position,
                    recommendId,
                    fragment.exposureSource(),
                    isExposed
                )
            }

            else -> {
                // Argument order differs from type 0: the flag comes first here.
                val isExposed = first as Boolean
                val bookId = second as String
                val tag = third as String
                (fragment.userViewModel.value as HomeExposureViewModel).trackBookExposure(bookId, tag, isExposed)
            }
        }
        return Unit
    }
}
