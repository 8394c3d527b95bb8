package com.alvozo.app.ui.home

import listing.ListingFragment

/** A home page list that DispatchRunnable kind 7 scrolls to the top and reloads. */
interface HomeListFragment : ListingFragment
