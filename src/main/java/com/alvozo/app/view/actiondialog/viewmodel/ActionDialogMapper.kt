package com.alvozo.app.view.actiondialog.viewmodel

/** The model mappers of this package under the name the rewards handlers give them. */
typealias ActionDialogMapper = ModelMapper
