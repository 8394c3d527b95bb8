package app.book.query

import androidx.compose.runtime.State

/** Compose's State of a flag, as SharedStateHolder's emoji font load state is read. */
typealias y2_2 = State<Boolean>
