package entropy

/** A source of seed entropy for a random generator: its size in bits and the bytes it gives. */
interface EntropyInput {
    fun entropySize(): Int

    fun getEntropy(): ByteArray
}
