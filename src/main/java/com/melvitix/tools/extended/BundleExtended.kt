/*
 * Builds a Bundle from name–value pairs by picking the put method that fits each value's runtime
 * type, and reads values back through a cast to the type the caller asks for.
 */
package com.melvitix.tools.extended

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import java.io.Serializable

fun bundle(vararg extras: Pair<String, Any?>): Bundle {
    return Bundle().apply {
        // Pairs are applied in order and Bundle puts replace earlier entries, so a repeated name
        // keeps the value of its last stored pair.
        extras.forEach {
            val name = it.first
            val type = it.second
            // Branches are tried top to bottom and the first match wins: a String goes to
            // putString rather than putCharSequence, and a Bundle to putBundle rather than
            // putParcelable; e.g. "n" to 3 matches Int and calls putInt("n", 3).
            when (type) {
                is Boolean -> putBoolean(name, type)
                is Int -> putInt(name, type)
                is Long -> putLong(name, type)
                is Double -> putDouble(name, type)
                is String -> putString(name, type)
                is Byte -> putByte(name, type)
                is Char -> putChar(name, type)
                is Short -> putShort(name, type)
                is Float -> putFloat(name, type)
                is CharSequence -> putCharSequence(name, type)
                is Size -> putSize(name, type)
                is SizeF -> putSizeF(name, type)
                is Bundle -> putBundle(name, type)
                is IBinder -> putBinder(name, type)
                is Parcelable -> putParcelable(name, type)
                is Serializable -> putSerializable(name, type)
                else -> {
                    // Reached by values that none of the cases above claim, such as null or a
                    // SparseArray; a value matching no case here is skipped without error, leaving
                    // its name absent from the Bundle.
                    when {
                        type is Array<*> && type.isArrayOf<Boolean>() -> putBooleanArray(name, (type as? Array<Boolean>)?.toBooleanArray())
                        type is Array<*> && type.isArrayOf<Int>() -> putIntArray(name, (type as? Array<Int>)?.toIntArray())
                        type is Array<*> && type.isArrayOf<Long>() -> putLongArray(name, (type as? Array<Long>)?.toLongArray())
                        type is Array<*> && type.isArrayOf<Double>() -> putDoubleArray(name, (type as? Array<Double>)?.toDoubleArray())
                        type is Array<*> && type.isArrayOf<String>() -> putStringArray(name, type as? Array<String>)
                        type is Array<*> && type.isArrayOf<Parcelable>() -> putParcelableArray(name, type as? Array<Parcelable>)
                        type is ArrayList<*> -> putParcelableArrayList(name, type as? ArrayList<Parcelable>)
                        // Generic type arguments are erased, so this cast succeeds without
                        // checking the elements.
                        type is SparseArray<*> -> putSparseParcelableArray(name, type as? SparseArray<Parcelable>)
                        type is ArrayList<*> -> putIntegerArrayList(name, type as? ArrayList<Int>)
                        type is ArrayList<*> -> putStringArrayList(name, type as? ArrayList<String>)
                        type is ArrayList<*> -> putCharSequenceArrayList(name, type as? ArrayList<CharSequence>)
                        type is Array<*> && type.isArrayOf<Byte>() -> putByteArray(name, (type as? Array<Byte>)?.toByteArray())
                        type is Array<*> && type.isArrayOf<Short>() -> putShortArray(name, (type as? Array<Short>)?.toShortArray())
                        type is Array<*> && type.isArrayOf<Char>() -> putCharArray(name, (type as? Array<Char>)?.toCharArray())
                        type is Array<*> && type.isArrayOf<Float>() -> putFloatArray(name,(type as? Array<Float>)?.toFloatArray())
                        type is Array<*> && type.isArrayOf<CharSequence>() -> putCharSequenceArray(name, type as? Array<CharSequence>)
                    }

                }
            }
        }
    }
}

/**
 * Looks the name up with Bundle.get and casts the result to the reified T at the call site, so a
 * stored value of another type throws ClassCastException.
 */
inline fun <reified T> Bundle.getExtra(name: String): T {
    return get(name) as T
}
