package com.alvozo.app.ui.main

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import functions.Callback2
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarMenuView
import com.hotbuku.hotbuku.R
import iconbadge.IconBadger
import app.model.UserBadge

/**
 * Handles badge state updates for the main bottom navigation.
 *
 * @param fragment The MainFragment instance managing navigation.
 */
class BadgeUpdater(val fragment: MainFragment, val kind: Int) : Callback2 {
    /**
     * Kind 0 shows or hides the bottom nav. Kind 1 drives the mine badge from a UserBadge. Any
     * other kind drives the library badge from an Int count. Always returns Unit.
     */
    override fun invoke(obj: Any): Any {
        when (kind) {
            0 -> {
                val visible = obj as Boolean
                // GONE rather than INVISIBLE, so the hidden nav takes no layout space.
                fragment.binding.bottomNav.visibility = if (visible) View.VISIBLE else View.GONE
            }
            1 -> {
                val userBadge = obj as UserBadge
                val badgeInfo = userBadge.badgeInfo
                // A null badgeInfo leaves both the nav badge and the launcher icon count as they
                // were.
                if (badgeInfo != null) {
                    val count = badgeInfo.count
                    if (badgeInfo.hasNew) {
                        // red count badge, capped at 99
                        val badge = fragment.binding.bottomNav.getOrCreateBadge(R.id.main_bottom_nav_mine)
                        badge.backgroundColor = Color.parseColor("#FFFF344C")
                        badge.number = count
                        // Counts over 99 show as "99+".
                        badge.maxCharacterCount = 3
                        // Mirrors the same count onto the launcher icon badge.
                        IconBadger.applyCount(count, fragment.requireContext())
                    } else {
                        // detach and drop the badge of the item
                        fragment.binding.bottomNav.removeBadge(R.id.main_bottom_nav_mine)
                        // Resets the launcher icon count along with the nav badge.
                        IconBadger.applyCount(0, fragment.requireContext())
                    }
                }
            }
            else -> {
                val count = obj as Int
                // Zero or a negative count removes the library badge instead of showing it.
                if (count > 0) {
                    // red count badge, capped at 99
                    val badge = fragment.binding.bottomNav.getOrCreateBadge(R.id.main_bottom_nav_library)
                    badge.backgroundColor = Color.parseColor("#FFFF344C")
                    badge.number = count
                    badge.maxCharacterCount = 3
                } else {
                    // detach and drop the badge of the item
                    fragment.binding.bottomNav.removeBadge(R.id.main_bottom_nav_library)
                }
            }
        }
        return Unit
    }

}
