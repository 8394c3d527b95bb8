/*
 * Opens a discount screen for one integer discount id. The id is taken from the digits of a deep
 * link path, or else from an existing "discount_id" extra. Writing the parsed id back into the
 * intent puts both sources into the same extra. That extra is read only when the fragment is first
 * added.
 */
package com.alvozo.app.ui.home.discount

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.discount.DiscountFragment
import java.util.regex.Matcher
import java.util.regex.Pattern

@SensorsDataIgnoreTrackAppViewScreen
class DiscountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A deep link path like /discount/zone/123 carries the discount id
        intent.data?.let { uri ->
            val regexStr = "/discount/zone/(\\d+)"
            val pattern: Pattern = Pattern.compile(regexStr)
            // A link whose path is null is matched against an empty string, which finds nothing
            // and leaves the extra untouched.
            val matcher: Matcher = pattern.matcher(intent.data?.path ?: "")
            if (matcher.find()) {
                // A digit run beyond Int range, such as 3000000000, yields null here and the
                // fallback is used.
                intent.putExtra("discount_id", matcher.group(1)?.toIntOrNull() ?: intent.getIntExtra("discount_id", 0))
            }
        }

        if (savedInstanceState != null) return
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.add(android.R.id.content, DiscountFragment().apply {
            // Example: for /discount/zone/15 the fragment gets 15. For no match and no extra it
            // gets 0.
            arguments = bundleOf("discount_id" to (intent.getIntExtra("discount_id", 0)))
        }, null)
        transaction.commit()
    }
}
