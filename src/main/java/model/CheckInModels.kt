package model

/** The check-in dialog's sign list (WelfareSign) and its days (WelfareSignItem), under its names. */
typealias CheckInTask = app.model.WelfareSign
typealias CheckInDay = app.model.WelfareSignItem
