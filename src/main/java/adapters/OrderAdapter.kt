/*
 * Binds order records to RecyclerView rows, one record per row, and forwards row taps to an
 * optional ItemClickListener with the tapped view and its position. The list is used as given,
 * with no copying or sorting.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.bidaai.R
import com.obvalin.bidaai.mvp.model.OrderRecordBean
import listener.ItemClickListener

/**
 * Rows of the order list: title, amount, order id and time. A tap on a row goes to the listener.
 */
class OrderAdapter(private val context: Context, private val list: List<OrderRecordBean.RecordsBean>) :
    RecyclerView.Adapter<OrderAdapter.Holder>() {

    private var listener: ItemClickListener? = null

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_list_orderrecord, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.name.text = item.title
        // balance is concatenated as is, so its format comes from the record; a null would show as
        // "¥null".
        holder.money.text = "¥" + item.balance
        holder.no.text = "订单号：" + item.orderid
        holder.date.text = item.time
        // The listener is looked up at click time, so one set after binding still takes effect.
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.adapterPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_orderrecord_name)
        val money: TextView = view.findViewById(R.id.tv_orderrecord_money)
        val no: TextView = view.findViewById(R.id.tv_orderrecord_no)
        val date: TextView = view.findViewById(R.id.tv_orderrecord_date)
    }
}
