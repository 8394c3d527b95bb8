package model

/**
 * The state the library's side drawer is handed (LibraryStreamHandler kind 7 passes it on to the
 * view model's drawerSubject); nothing in the app reads a field of it.
 */
class DrawerComicState
