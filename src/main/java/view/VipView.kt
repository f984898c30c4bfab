package view

import com.obvalin.bidaai.mvp.model.VipBean
import com.obvalin.bidaai.mvp.model.WxPayParamBean

/** What VipPresenter reports to the VIP screen. */
interface VipView {
    fun onVipData(data: VipBean)

    fun onPayParams(payChannel: String, paramsBean: WxPayParamBean)

    /** true only when the server says the order is paid. */
    fun onPayResult(success: Boolean)
}
