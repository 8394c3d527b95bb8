package com.alvozo.app.ui.rewards

/** A listener of the rewards page, handed to it by the page's controller. */
interface RewardsListener
