/*
 * Shows the plans in a RecyclerView and keeps one selected index that decides which row gets the
 * framed background. A tap only reports the position to the listener and does not move the
 * selection, so the caller must call setSelectedPosition and then refresh the rows for the frame
 * to move.
 */
package adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.bidaai.R
import com.obvalin.bidaai.mvp.model.VipBean.ListBean
import java.math.BigDecimal

/**
 * The plan grid: title, price, old price struck through and the optional top label; the selected
 * plan is framed. A tap reports the plan's position to the listener.
 */
class VipAdapter(private val list: List<ListBean>) : RecyclerView.Adapter<VipAdapter.Holder>() {

    interface OnVipSelectListener {
        fun onVipSelected(position: Int)
    }

    private var listener: OnVipSelectListener? = null

    /** The selected plan. */
    var position = 0
        /**
         * Read on each bind, so a new value shows only after the affected rows are rebound.
         */
        private set

    fun setOnVipSelectListener(listener: OnVipSelectListener) {
        this.listener = listener
    }

    fun setSelectedPosition(position: Int) {
        this.position = position
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvVipItemTitle)
        val money: TextView = view.findViewById(R.id.tvVipItemMoney)
        val oldMoney: TextView = view.findViewById(R.id.tvVipItemCurMoney)
        val label: TextView = view.findViewById(R.id.tvVipItemLable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_rv_vip, parent, false))
        holder.oldMoney.paintFlags = holder.oldMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.itemView.setOnClickListener {
            // The position is read at click time, so a recycled holder reports its current row;
            // NO_POSITION during a pending layout is dropped.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) listener?.onVipSelected(holder.adapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        holder.title.text = bean.title
        holder.money.text = "¥" + price(bean.price)
        // An old price of zero or below leaves the field empty rather than showing a
        // struck-through ¥0.
        holder.oldMoney.text = if (bean.oldPrice > 0) "¥" + price(bean.oldPrice) else ""
        holder.label.text = bean.topTitle
        holder.label.visibility = if (bean.topTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setBackgroundResource(
            if (position == this.position) R.drawable.shape_vip_adapter else R.drawable.shape_vip_adapter_none
        )
    }

    override fun getItemCount() = list.size

    /**
     * 30.0 becomes 30 and 19.90 becomes 19.9; stripTrailingZeros turns 100.0 into 1E+2, and
     * toPlainString writes it back as 100.
     */
    private fun price(value: Double) = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()
}
