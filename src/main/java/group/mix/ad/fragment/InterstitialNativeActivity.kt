/*
 * Hosts an InterstitialNativeFragment full-screen in portrait and passes on the page key that the
 * launching intent supplies under ad_page_key.
 */
package group.mix.ad.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class InterstitialNativeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        val intent = intent
        // A missing extra becomes an empty page key rather than null.
        val pageKey = intent.getStringExtra("ad_page_key") ?: ""

        val fragment = InterstitialNativeFragment().apply {
            arguments = Bundle().apply {
                putString("ad_page_key", pageKey)
            }
        }
        // On recreation the fragment manager restores the old fragment, so adding only on first
        // creation avoids a duplicate. Otherwise an empty transaction commits.
        if (savedInstanceState == null) fragmentTransaction.add(android.R.id.content, fragment)

        // Commit the transaction
        fragmentTransaction.commit()

    }
}
