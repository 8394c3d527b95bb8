package com.elritix.data

import app.model.ReaderWelfareCenter
import com.alvozo.app.view.actiondialog.viewmodel.ModelMapper
import com.elritix.data.network.model.ReaderWelfareCenterModel

/** The reader's switches as the app keeps them (the popup mapper's kind 17). */
fun ReaderWelfareCenterModel.toReaderWelfareCenter(): ReaderWelfareCenter = ModelMapper(17).invoke(this) as ReaderWelfareCenter
