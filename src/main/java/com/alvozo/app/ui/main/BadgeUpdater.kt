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
                        val badge = fragment.binding.bottomNav.a(R.id.main_bottom_nav_mine)
                        val badgeState = badge.badgeState
                        val parseColor = Color.parseColor("#FFFF344C")
                        val overridingState = badgeState.overridingState
                        val currentState = badgeState.currentState
                        overridingState.b = parseColor
                        currentState.b = parseColor
                        val list = ColorStateList.valueOf(currentState.b)
                        val shapeDrawable = badge.shapeDrawable
                        // This is an identity check, not equals, so the fill is reset and the
                        // drawable redrawn unless this exact instance is already set.
                        if (shapeDrawable.shapeState.fillColor !== list) {
                            shapeDrawable.setFillColor(list)
                            badge.invalidateSelf()
                        }
                        badge.setCount(count)
                        val state = badgeState.currentState
                        // The max count is written, and onMaxCountChanged fired, only when it
                        // differs from 99.
                        if (state.m != 99) {
                            badgeState.overridingState.m = 99
                            state.m = 99
                            badge.onMaxCountChanged()
                        }
                        // Mirrors the same count onto the launcher icon badge.
                        IconBadger.applyCount(count, fragment.requireContext())
                    } else {
                        // detach and drop the badge of the item
                        val menuView = fragment.binding.bottomNav.b
                        NavigationBarMenuView.e(R.id.main_bottom_nav_mine)
                        NavigationBarMenuView.e(R.id.main_bottom_nav_mine)
                        val buttons = menuView.f_3
                        var itemView: NavigationBarItemView? = null
                        // The buttons array can be null; then no item view is found and only the
                        // badge map entry below is cleared.
                        if (buttons != null) {
                            for (button in buttons) {
                                if (button.id == R.id.main_bottom_nav_mine) {
                                    itemView = button
                                    break
                                }
                            }
                        }
                        if (itemView != null) {
                            val icon: View? = itemView.n
                            if (itemView.F != null) {
                                if (icon != null) {
                                    // Clipping is turned back on for the item view as its badge is
                                    // detached.
                                    itemView.setClipChildren(true)
                                    itemView.setClipToPadding(true)
                                    val attachedBadge = itemView.F
                                    if (attachedBadge != null) {
                                        // A badge with a custom parent is drawn as that parent's
                                        // foreground; otherwise it sits in the icon's overlay.
                                        // Removal has to target whichever host holds it.
                                        if (attachedBadge.getCustomParent() != null) {
                                            attachedBadge.getCustomParent().setForeground(null)
                                        } else {
                                            icon.overlay.remove(attachedBadge)
                                        }
                                    }
                                }
                                // Cleared even when the icon view is null, so the item keeps no
                                // reference to the badge.
                                itemView.F = null
                            }
                        }
                        // Leaves the id mapped to null in the menu view's badge map.
                        menuView.s.put(R.id.main_bottom_nav_mine, null)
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
                    val badge = fragment.binding.bottomNav.a(R.id.main_bottom_nav_library)
                    val badgeState = badge.badgeState
                    val parseColor = Color.parseColor("#FFFF344C")
                    val overridingState = badgeState.overridingState
                    val currentState = badgeState.currentState
                    overridingState.b = parseColor
                    currentState.b = parseColor
                    val list = ColorStateList.valueOf(currentState.b)
                    val shapeDrawable = badge.shapeDrawable
                    if (shapeDrawable.shapeState.fillColor !== list) {
                        shapeDrawable.setFillColor(list)
                        badge.invalidateSelf()
                    }
                    badge.setCount(count)
                    val state = badgeState.currentState
                    if (state.m != 99) {
                        badgeState.overridingState.m = 99
                        state.m = 99
                        badge.onMaxCountChanged()
                    }
                } else {
                    // detach and drop the badge of the item
                    val menuView = fragment.binding.bottomNav.b
                    NavigationBarMenuView.e(R.id.main_bottom_nav_library)
                    NavigationBarMenuView.e(R.id.main_bottom_nav_library)
                    val buttons = menuView.f_3
                    var itemView: NavigationBarItemView? = null
                    if (buttons != null) {
                        for (button in buttons) {
                            if (button.id == R.id.main_bottom_nav_library) {
                                itemView = button
                                break
                            }
                        }
                    }
                    if (itemView != null) {
                        val icon: View? = itemView.n
                        if (itemView.F != null) {
                            if (icon != null) {
                                itemView.setClipChildren(true)
                                itemView.setClipToPadding(true)
                                val attachedBadge = itemView.F
                                if (attachedBadge != null) {
                                    if (attachedBadge.getCustomParent() != null) {
                                        attachedBadge.getCustomParent().setForeground(null)
                                    } else {
                                        icon.overlay.remove(attachedBadge)
                                    }
                                }
                            }
                            itemView.F = null
                        }
                    }
                    // Unlike the mine badge, the launcher icon count is not touched for the
                    // library item.
                    menuView.s.put(R.id.main_bottom_nav_library, null)
                }
            }
        }
        return Unit
    }

}
