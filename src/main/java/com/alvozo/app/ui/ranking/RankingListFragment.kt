package com.alvozo.app.ui.ranking

import listing.ListingFragment

/** The ranking page's list as DispatchRunnable kind 8 reads it; RankingFragment2 builds that kind on resume. */
interface RankingListFragment : ListingFragment
