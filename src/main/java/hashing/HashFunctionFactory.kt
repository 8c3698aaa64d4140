package hashing

import java.io.Serializable

/**
 * The hash functions of a bloom filter. Kind 0: double hashing of String.hashCode and FNV-1a, giving
 * count positions below size.
 */
class HashFunctionFactory(val kind: Int) : Serializable {
    fun positions(value: String, count: Int, size: Int): IntArray {
        val h1 = value.hashCode()
        var h2 = 0x811c9dc5.toInt()
        value.forEach { h2 = (h2 xor it.code) * 0x01000193 }
        return IntArray(count) { Math.floorMod(h1 + it * h2, size) }
    }
}
