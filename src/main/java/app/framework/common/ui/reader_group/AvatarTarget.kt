package app.framework.common.ui.reader_group

/** The Glide target that hands a loaded drawable back through a ref, as the author reply's avatar load names it. */
typealias AvatarTarget = DrawableTarget
