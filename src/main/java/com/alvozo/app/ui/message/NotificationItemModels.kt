package com.alvozo.app.ui.message

// The notification rows' Epoxy models under the generated names NotificationController builds
// them by; the models carry Epoxy's builder setters themselves.
typealias NotificationBookItemModel_ = NotificationBookItemModel
typealias NotificationActiveItemModel_ = NotificationActiveItemModel
typealias NotificationItemModel_ = NotificationItemModel

/** The list's header row (the page's kind and its read-all button) under the controller's name. */
typealias NotificationHeaderModel_ = NotificationTopItemModel
