package barcode

import encoding.EncodingState

/** One Data Matrix encodation mode: encodes the message from the state's position into its codewords. */
interface SymbolEncoder {
    fun encode(output: EncodingState)
}
