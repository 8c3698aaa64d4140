/*
 * Runtime-visible annotation marking classes or functions with an optional string tag.
 */
package com.melvitix.tools.event

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Event(val tag: String = "")
