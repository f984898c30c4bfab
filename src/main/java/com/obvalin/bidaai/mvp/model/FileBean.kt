/*
 * An immutable data record with value equality, where image is an untyped Any and size a Long.
 */
package com.obvalin.bidaai.mvp.model

data class FileBean(
    val image: Any,
    val path: String,
    val time: String,
    val name: String,
    val size: Long
)
