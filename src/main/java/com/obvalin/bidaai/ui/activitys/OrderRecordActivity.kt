package com.obvalin.bidaai.ui.activitys

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.bidaai.R
import com.obvalin.bidaai.mvp.model.BaseResponse
import com.obvalin.bidaai.mvp.model.OrderRecordBean
import com.obvalin.bidaai.ui.activitys.base.BaseActivity
import com.obvalin.bidaai.utils.ClipboardUtils
import com.obvalin.library.net.neterror.Throwable
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.refresh.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.api.ApiRequester
import adapters.OrderAdapter
import listener.ItemClickListener
import app.net.HttpObserver

/**
 *<pre>
 *     desc   : 订單记录
 *</pre>
 */
@Suppress("SameParameterValue", "PropertyName")
class OrderRecordActivity : BaseActivity(), View.OnClickListener, OnRefreshListener {

    /**
     * This same list instance is handed to the adapter. It is refilled in place with clear and
     * addAll, so notifyDataSetChanged makes the adapter show the new records.
     */
    private val orderList: MutableList<OrderRecordBean.RecordsBean> = mutableListOf<OrderRecordBean.RecordsBean>()
    private lateinit var adapter: OrderAdapter

    override fun hasPrimaryBackground(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_record
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_title).text = "我的订单"
        findViewById<ImageView>(R.id.iv_left_icon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_left_icon).setImageResource(R.mipmap.ic_arrow_back)
        findViewById<ImageView>(R.id.iv_left_icon).setOnClickListener(this)
        
        findViewById<SmartRefreshLayout>(R.id.srl_drawcash).A(this)
        initRecyclerView()
        // initRecyclerView runs first, so the adapter exists before any response is handled.
        loadOrders()
    }

    private fun loadOrders() {
        ApiRequester.create(getMintsApp()).getOrderRecord(this.mintsApp.getUserManager().getToken(),
            object : HttpObserver<BaseResponse<OrderRecordBean>>() {
                override fun onError(e: Throwable) {
                    findViewById<SmartRefreshLayout>(R.id.srl_drawcash).s(false)
                }

                override fun onSuccess(t: BaseResponse<OrderRecordBean>) {
                    // Only status 200 replaces the list. Any other status, or an error, leaves the
                    // previous orders on screen.
                    if (t.getStatus() == 200) {
                        findViewById<SmartRefreshLayout>(R.id.srl_drawcash).s(true)
                        orderList.clear()
                        orderList.addAll(t.getData().records)
                        adapter?.notifyDataSetChanged()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.srl_drawcash).s(false)
                    }
                }
            })
    }

    private fun initRecyclerView() {

        adapter = OrderAdapter(this, orderList)
        findViewById<RecyclerView>(R.id.recy_drawcash).setAdapter(adapter)

        adapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A tap copies the tapped row's orderid to the clipboard.
                if (orderList != null && orderList.size > 0) {
                    showToast("订单号已复制到剪切板!")
                    val orderid = orderList.get(position).orderid
                    ClipboardUtils.copyToClipboard(orderid)
                }
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left_icon -> finish()
        }
    }

    /**
     * Pull-to-refresh reloads the whole list instead of appending to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadOrders()
    }

}
