package xs

/** Hears a tap on an operation (banner) slot: its position and its ActOperation. */
interface ActionListener {
    fun onOperationClicked(operationRef: Int, operation: Any?)
}
