package com.obvalin.bidaai.mvp.model

/**
 * One barrage entry: who, what and when, with the avatar URL.
 */
class BarrageViewBean(val content: String, val time: String, val headPictureUrl: String)
