/*
 * A serializable value object that carries one string in its type field.
 */
package com.obvalin.bidaai.eventbus

import java.io.Serializable

class SelectTextEvent(val type: String):Serializable
