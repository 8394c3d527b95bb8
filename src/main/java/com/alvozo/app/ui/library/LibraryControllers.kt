package com.alvozo.app.ui.library

// The shelf's book and folder list controllers as BookDetailFactory's kinds 25 and 22 build them.
// Nothing asks those kinds and nothing calls a member: the shelf shows its books through
// LibrarySelectAdapter and LibraryFolderBookAdapter (kinds 20 and 21).
class LibraryBookController
class LibraryFolderController
