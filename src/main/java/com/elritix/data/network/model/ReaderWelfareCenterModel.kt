package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The reader's three switches (version.system_switch): the welfare centre entry, the similar-book
 * popup and the ads tips popup. The property names are the ones the popup mapper reads them by
 * (ModelMapper kind 17, which builds a ReaderWelfareCenter); the JSON names are the app's.
 */
data class ReaderWelfareCenterModel(
    @Json(name = "welfareCenter") val daily: ReaderWelfareModel = ReaderWelfareModel(),
    @Json(name = "similarBookPupop") val loyal: ReaderWelfareModel = ReaderWelfareModel(),
    @Json(name = "adsTipsPopup") val newcomer: ReaderWelfareModel = ReaderWelfareModel(),
)
