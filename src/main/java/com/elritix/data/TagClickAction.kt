package com.elritix.data

/** MultiCallback under the name the gift dialog gives it (its kinds 11 to 14). */
typealias TagClickAction = MultiCallback
