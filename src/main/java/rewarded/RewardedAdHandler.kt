package rewarded

/** A rewarded ad's load, show and reward callbacks (the tree's RewardedAdListeners). */
typealias RewardedAdHandler = app.ads2.RewardedAdListeners
