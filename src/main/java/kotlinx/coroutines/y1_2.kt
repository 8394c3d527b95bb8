package kotlinx.coroutines

/**
 * Recovered short name for kotlinx.coroutines' ThreadContextElement, the context element whose
 * thread state the last kinds of ReaderGroupFunction2 count and find.
 */
typealias y1_2 = ThreadContextElement<*>
