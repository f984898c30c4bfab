package com.obvalin.bidaai.utils

import com.obvalin.bidaai.mvp.model.BarrageViewBean

/**
 * toList copies, so later changes to the passed list don't change what BarrageView cycles through.
 */
object BarrageDataUtils {
    /** The entries BarrageView shows, in order; a null list shows nothing. */
    fun toDisplayList(list: List<BarrageViewBean>?): List<Any> = list?.toList() ?: emptyList()
}
