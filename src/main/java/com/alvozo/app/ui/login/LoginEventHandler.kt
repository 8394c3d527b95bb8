/*
 * Works as a one-argument callback whose branch is fixed by the type number. Types 0, 2 and all
 * others cast the value to LoadResult and publish it on the view model's eventSubject. Type 1
 * publishes a benefit reward on tokenSubject instead.
 */
package com.alvozo.app.ui.login

import group.deny.alvozo.common.config.CommonConfig
import app.model.BenefitItem
import app.model.Benefits
import app.net.mime.LoadResult

class LoginEventHandler(private val viewModel: LoginViewModel, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                viewModel.eventSubject.onNext(value as LoadResult<*>)
            }
            1 -> {
                // A value that is not Benefits throws ClassCastException here. Only the first
                // selected item in status "hang_in_the_air" is used, and with no match
                // tokenSubject gets nothing.
                val item = (value as Benefits).onceList.filterIsInstance<BenefitItem>().find {
                    it.selected && it.statusCode == "hang_in_the_air"
                }
                if (item != null) {
                    CommonConfig
                    viewModel.tokenSubject.onNext(item.rewardValue)
                }
            }
            2 -> {
                viewModel.eventSubject.onNext(value as LoadResult<*>)
            }
            else -> {
                viewModel.eventSubject.onNext(value as LoadResult<*>)
            }
        }
    }
}
