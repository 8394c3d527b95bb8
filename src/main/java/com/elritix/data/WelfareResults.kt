package com.elritix.data

import app.model.Benefits
import app.model.Message
import app.model.WelfareSign
import com.alvozo.app.view.actiondialog.viewmodel.ModelMapper as ViewModelMapper
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.WelfareSignModel

/*
 * The welfare repository's results as the app's models, under the names it gives them.
 */

typealias WelfareSignMessageData = Message
typealias WelfareBenefitsData = Benefits
typealias WelfareSignData = WelfareSign
typealias CollectResultData = Message

/** A welfare call's message (a claim's or the welfare page's). */
fun MessageModel.toData(): Message = com.bumptech.glide.c.V(this)

/** The daily benefits (the action dialogs' mapping, kind 19). */
fun BenefitsModel.toData(): Benefits = ViewModelMapper(19).invoke(this) as Benefits

/** The check-in calendar (the action dialogs' mapping, kind 20). */
fun WelfareSignModel.toData(): WelfareSign = ViewModelMapper(20).invoke(this) as WelfareSign
