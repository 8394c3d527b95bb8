/*
 * Runs one click action on the profile screen, chosen by the constructor's type. Type 0 launches
 * the system media picker through the fragment's pickImageLauncher. Type 1 opens nickname editing
 * when a user id is set and the login screen otherwise. Type 2 opens reading preferences, and any
 * other value triggers back navigation. Every branch passes the clicked view to
 * SensorsDataAutoTrackHelper after acting.
 */
package app.profile

import app.locator.ServiceLocator
import com.alvozo.app.ui.login.LoginActivity
import android.content.Intent
import android.view.View
import com.alvozo.app.ui.profile.nickname.NickNameActivity
import com.alvozo.app.ui.reading_preference.ReadingPreferenceActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly

/** Click handlers of the profile screen; [type] selects which one this instance is. */
class UserInfoClickListener(
    private val fragment: ProfileFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The second setMediaType call replaces the first on the builder, so the built
                // request asks for images only.
                val request = androidx.activity.result.PickVisualMediaRequest.Builder()
                    .setMediaType(ImageAndVideo)
                    .setMediaType(ImageOnly).build()
                fragment.pickImageLauncher.launch(request)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                // A user id of 0 is treated as not logged in and redirects to login.
                if (ServiceLocator.userId() != 0) {
                    val context = fragment.requireContext()
                    context.startActivity(Intent(context, NickNameActivity::class.java))
                } else {
                    fragment.startActivity(LoginActivity.intent(fragment.requireContext()))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, ReadingPreferenceActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // If the fragment has no activity, the safe calls skip the back press.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

}
