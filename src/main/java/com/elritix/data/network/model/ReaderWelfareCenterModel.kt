package com.elritix.data.network.model

/**
 * The reader's welfare entries: daily, loyal and newcomer.
 */
data class ReaderWelfareCenterModel(
    val daily: ReaderWelfareModel = ReaderWelfareModel(),
    val loyal: ReaderWelfareModel = ReaderWelfareModel(),
    val newcomer: ReaderWelfareModel = ReaderWelfareModel(),
)
