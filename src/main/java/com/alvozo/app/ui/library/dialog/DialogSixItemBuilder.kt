package com.alvozo.app.ui.library.dialog

import com.airbnb.epoxy.EpoxyController
import landetro.DialogSixItemModel

/** Epoxy's generated builder: a DialogSixItemModel set up by [init], added to this controller. */
inline fun EpoxyController.dialogSixItem(init: DialogSixItemModel.() -> Unit) =
    DialogSixItemModel().apply(init).addTo(this)
