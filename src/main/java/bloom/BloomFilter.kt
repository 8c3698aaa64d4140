package bloom

import hashing.HashFunctionFactory
import java.io.Serializable
import java.util.BitSet

/**
 * A set of strings that may answer "maybe" for a string never added (about 1 in 100 with 10 bits
 * and 7 hashes per expected item) but never "no" for one that was.
 */
class BloomFilter(expected: Int, private val hashes: HashFunctionFactory) : Serializable {
    private val size = maxOf(64, expected * 10)
    private val bits = BitSet(size)

    fun add(value: String) = hashes.positions(value, HASH_COUNT, size).forEach { bits.set(it) }

    fun mightContain(value: String): Boolean = hashes.positions(value, HASH_COUNT, size).all { bits.get(it) }

    companion object {
        private const val HASH_COUNT = 7
    }
}
