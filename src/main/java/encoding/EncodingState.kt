package encoding

import com.google.zxing.datamatrix.encoder.SymbolInfo

/**
 * A Data Matrix message being encoded: the position of the next character, the codewords written
 * so far, the smallest symbol that holds them, and the mode an encoder asks to switch to.
 */
class EncodingState(val message: String) {
    var pos = 0
    val codewords = StringBuilder(message.length)
    var symbolInfo: SymbolInfo? = null
    var newEncoding = -1

    fun hasMoreCharacters(): Boolean = pos < message.length

    fun currentChar(): Char = message[pos]

    fun writeCodeword(codeword: Char) {
        codewords.append(codeword)
    }

    /** Picks a larger symbol when [count] codewords no longer fit the current one. */
    fun updateSymbolInfo(count: Int) {
        val info = symbolInfo
        if (info == null || count > info.dataCapacity) {
            symbolInfo = SymbolInfo.lookup(count)
        }
    }
}
