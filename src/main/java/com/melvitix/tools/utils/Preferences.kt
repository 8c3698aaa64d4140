package com.melvitix.tools.utils

import b0.f_2

/**
 * Every accessor wraps the same name. Which property is chosen does not change what is passed to
 * f_2.
 */
class Preferences(val name: String) {

    fun <T : Any> any(): Key<T> {

        return Key(f_2(this.name))
    }

    val int: f_2
        get() {

            return f_2(this.name)
        }

    val long: f_2
        get() {

            return f_2(this.name)
        }

    val double: f_2
        get() {

            return f_2(this.name)
        }

    val float: f_2
        get() {

            return f_2(this.name)
        }

    val string: f_2
        get() {

            return f_2(this.name)
        }

    val byteArray: f_2
        get() {

            return f_2(this.name)
        }

    val stringSet: f_2
        get() {

            return f_2(this.name)
        }

    val boolean: f_2
        get() {

            return f_2(this.name)
        }

    /**
     * T exists only at compile time. The key holds just the wrapped name.
     */
    class Key<T>(val key: f_2)
}
