/*
 * Holds a contact's name and phone, both null until set.
 */
package com.melvitix.tools.bean

class Contact {
    var name: String? = null
    var phone: String? = null
}
