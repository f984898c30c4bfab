/*
 * A mutable message record whose content may be null and whose isShowCopy flag defaults to false.
 */
package com.obvalin.bidaai.mvp.model

class MsgBean(var type: Int, var isReceive:Boolean, var content:String?, var isShowCopy: Boolean = false)
