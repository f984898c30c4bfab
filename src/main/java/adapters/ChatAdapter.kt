/*
 * Renders chat messages with one row layout that holds both a left and a right side, hiding the
 * unused side for each view type. isReceive picks the type, and the type picks which text view the
 * holder binds. One avatar, chosen once from chatType, goes on every row's left image. Clicks and
 * long clicks on the text are forwarded with the holder's current position.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.bidaai.R
import com.obvalin.bidaai.mvp.model.MsgBean

/**
 * Chat rows of two kinds: an answer on the left beside the topic's avatar, a question on the right.
 * An answer without text yet is the placeholder and reads "thinking".
 */
class ChatAdapter(private val context: Context, private val messages: List<MsgBean>, chatType: String) :
    RecyclerView.Adapter<ChatAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int, v: View?)
        fun onLongItemClick(position: Int, v: View?)
    }

    private var listener: OnItemClickListener? = null
    /**
     * chatType is a 1-based number: "3" picks the third avatar. A non-number counts as 1, and an
     * out-of-range value such as "0" or "9" falls back to the first.
     */
    private val avatar = AVATARS.getOrElse((chatType.toIntOrNull() ?: 1) - 1) { AVATARS[0] }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount() = messages.size

    override fun getItemViewType(position: Int) = if (messages[position].isReceive) ANSWER else QUESTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_msg_text, parent, false)
        val answer = viewType == ANSWER
        // An answer hides the right side and a question hides the left; this holds because a
        // holder's view type never changes.
        view.findViewById<View>(if (answer) R.id.right else R.id.left).visibility = View.GONE
        view.findViewById<ImageView>(R.id.iv_head_left).setImageResource(avatar)
        // The holder keeps only the text view that belongs to its type.
        return Holder(view.findViewById(if (answer) R.id.tv_content else R.id.tv_msg_content), view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val content = messages[position].content
        // Null or empty content shows the placeholder string, which is how an answer still waiting
        // for its text appears.
        holder.text.text = if (content.isNullOrEmpty()) context.getString(R.string.chat_thinking) else content
        // Listeners are set again on every bind, and the position is read at click time so a
        // recycled row is not reported stale.
        holder.text.setOnClickListener { listener?.onItemClick(holder.adapterPosition, it) }
        // Returning true consumes the long press, so no plain click follows it.
        holder.text.setOnLongClickListener { listener?.onLongItemClick(holder.adapterPosition, it); true }
    }

    class Holder(val text: TextView, view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        const val ANSWER = 0
        const val QUESTION = 1
        val AVATARS = intArrayOf(
            R.mipmap.ic_chat_left1, R.mipmap.ic_chat_left2, R.mipmap.ic_chat_left3, R.mipmap.ic_chat_left4,
            R.mipmap.ic_chat_left5, R.mipmap.ic_chat_left6, R.mipmap.ic_chat_left7, R.mipmap.ic_chat_left8
        )
    }
}
