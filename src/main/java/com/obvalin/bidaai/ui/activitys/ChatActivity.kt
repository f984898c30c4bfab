/*
 * Runs a chat screen for the topic chosen by CHAT_TYPE. It loads past messages through
 * ChatPresenter, sends typed questions to it, and shows the answers through the ChatView
 * callbacks. All rows live in one list that ChatAdapter renders, and the code assumes questions
 * and replies alternate: an odd size means a reply is still owed, and an even size means the last
 * row is a reply or its placeholder. A send adds the question, and 400 ms later an empty
 * placeholder row, which a reply, failure or VIP notice then overwrites in place. remainingCount
 * and waitingReply together gate sending.
 */
package com.obvalin.bidaai.ui.activitys

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.obvalin.bidaai.R
import com.obvalin.bidaai.mvp.model.ChatListBean
import com.obvalin.bidaai.mvp.model.MsgBean
import com.obvalin.bidaai.ui.activitys.base.BaseActivity
import com.obvalin.bidaai.ui.widgets.DialogListener
import com.obvalin.bidaai.ui.widgets.VipDialog

import app.presenter.ChatPresenter
import contract.ChatView
import adapters.ChatAdapter
import kotlinx.android.synthetic.main.activity_chat.*

open class ChatActivity : BaseActivity(), View.OnClickListener, ChatView {

    // ChatAdapter is given this same list, so every change here must be followed by a notify call
    // on adapter.
    private var messages = mutableListOf<MsgBean>()
    private val chatPresenter by lazy { ChatPresenter() }
    private var adapter: ChatAdapter? = null
    // Questions left, as set by the history load; a send is only allowed while this is above zero,
    // and each received reply lowers it by one. Example: a count of 1 allows one send, the reply
    // drops it to 0, and the next send opens the VIP dialog.
    private var remainingCount = 0
    // Topic code passed to the adapter and presenter; readIntentExtras replaces it with an empty
    // string when the bundle lacks CHAT_TYPE, which selects the else title.
    private var chatType = "1"
    // Set when a question is sent and cleared by any reply, failure or VIP callback; while it is
    // set, a further send only shows a toast.
    private var waitingReply = false
    private var vipDialog: VipDialog? = null

    override fun hasPrimaryBackground(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_chat

    override fun readIntentExtras(params: Bundle?) {
        super.readIntentExtras(params)
        params?.let { chatType = it.getString("CHAT_TYPE", "") }
    }

    override fun initView() {
        // Attached before loadChatList below so the history callback has a view to deliver to;
        // paired with detachView in onDestroy.
        chatPresenter.attachView(this)
        // 标题
        tv_title.text = when (chatType) {
            "1" -> "百事通"
            "2" -> "玄机"
            "3" -> "厨师"
            "4" -> "编程"
            "5" -> "翻译官"
            "6" -> "诗人"
            "7" -> "作家"
            "8" -> "解惑"
            else -> "问答"
        }
        iv_left_icon.visibility = View.VISIBLE
        iv_left_icon.setImageResource(R.mipmap.ic_arrow_back)
        bindClickListeners()
        (rv_msg.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        (rv_msg.itemAnimator as SimpleItemAnimator).setChangeDuration(0)
        rv_msg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val chatAdapter = ChatAdapter(this, messages, chatType)
        adapter = chatAdapter
        chatAdapter.setOnItemClickListener(ItemClickListener())
        rv_msg.adapter = adapter
        chatPresenter.loadChatList(chatType)
    }

    private fun bindClickListeners() {
        ib_send.setOnClickListener(this)
        iv_left_icon.setOnClickListener(this)
    }

    override fun onHistoryLoaded(data: ChatListBean) {
        this.remainingCount = data.count
        for (dto in data.list) {
            // Rows whose type is "que" are the user's own questions; any other type counts as a
            // received reply, and the parity checks elsewhere depend on this history alternating.
            val isReceived = !dto.type.equals("que")
            messages.add(MsgBean(1, isReceived, dto.str))
        }
        adapter?.notifyDataSetChanged()
        scrollToBottom()
    }

    // The 500 ms delay is posted after the 400 ms placeholder task, so the placeholder row already
    // exists and the failure text overwrites it rather than the question.
    override fun onReplyFailed(data: String) {
        waitingReply = false
        Handler(Looper.getMainLooper()).postDelayed({
            updateLastReply(data)
        }, 500)
    }

    override fun onReplyReceived(data: String) {
        // Counts down only while non-negative, so the value stops at -1.
        if (remainingCount >= 0) remainingCount--
        waitingReply = false
        // An even size means the placeholder is already present and is overwritten; an odd size
        // means the reply beat the 400 ms placeholder, so it is appended, and the later
        // placeholder call then sees an even size and adds nothing.
        if (messages.size % 2 == 0) {
            messages[messages.size - 1].type = 1
            messages[messages.size - 1].isReceive = true
            messages[messages.size - 1].content = data
            adapter?.notifyItemChanged(messages.size - 1)
        } else {
            messages.add(MsgBean(1, true, data))
            adapter?.notifyItemInserted(messages.size - 1)
        }
        scrollToBottom()
    }

    override fun onEmpty() {}

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left_icon -> finish()
            // Checks run in order: empty input, remaining count, then a pending reply. Only when
            // all pass is the trimmed question added, the field cleared, the placeholder timer
            // started and the question sent.
            R.id.ib_send -> {
                val input = et_input.text.toString()
                if (TextUtils.isEmpty(input)) {
                    showToast("请输入内容")
                    return
                }
                val trimmed = input.trim()
                if (remainingCount <= 0) {
                    showVipDialog()
                    return
                }
                if (waitingReply) {
                    showToast("正在处理中，请稍候...")
                    return
                }
                messages.add(MsgBean(1, false, trimmed))
                adapter?.notifyItemInserted(messages.size - 1)
                et_input.setText("")
                startWaitingReply()
                chatPresenter.askQuestion(trimmed, chatType)
            }
        }
    }

    override fun onVipRequired() {
        waitingReply = false
        // If the notice beat the placeholder, the placeholder is added now and overwritten, never
        // the question itself.
        addPlaceholderMessage()
        // The last row is now the reply slot, and it becomes a received VIP notice before the
        // dialog opens.
        messages[messages.size - 1].type = 1
        messages[messages.size - 1].isReceive = true
        messages[messages.size - 1].content = "未开通VIP"
        adapter?.notifyItemChanged(messages.size - 1)
        scrollToBottom()
        showVipDialog()
    }

    private fun startWaitingReply() {
        waitingReply = true
        Handler(Looper.getMainLooper()).postDelayed({
            addPlaceholderMessage()
        }, 400)
    }

    // Adds an empty received row only when the last row is an unanswered question (odd size); if a
    // reply or notice has already filled the slot, it only scrolls.
    private fun addPlaceholderMessage() {
        if (messages.size % 2 == 1) {
            val placeholder = MsgBean(1, true, "")
            messages.add(placeholder)
            adapter?.notifyItemInserted(messages.size - 1)
        }
        scrollToBottom()
    }

    // Waits 200 ms so rows that were just inserted or changed are laid out before the list scrolls
    // to the last adapter position.
    private fun scrollToBottom() {
        Handler(Looper.getMainLooper()).postDelayed({
            runOnUiThread { scrollListToBottom() }
        }, 200)
    }

    private fun scrollListToBottom() {
        adapter?.let { rv_msg.scrollToPosition(it.itemCount - 1) }
    }

    // Builds a new dialog on each call and keeps it in vipDialog so the click handler and
    // onDestroy can dismiss it; the pay button also opens VipActivity.
    private fun showVipDialog() {
        vipDialog = VipDialog(getActivityContext(), object : DialogListener() {
            override fun onClick(v: View) {
                if (!isFinishing) vipDialog?.let { if (it.isShowing) it.dismiss() }
                if (v.id == R.id.tvDialogVipPay) openActivity(VipActivity::class.java)
            }
        })
        vipDialog!!.show()
    }

    // Overwrites whatever row is last, which is the placeholder when called from onReplyFailed.
    private fun updateLastReply(data: String) {
        messages[messages.size - 1].type = 1
        messages[messages.size - 1].isReceive = true
        messages[messages.size - 1].content = data
        adapter?.notifyItemChanged(messages.size - 1)
        scrollToBottom()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing so it does not outlive the activity.
        vipDialog?.dismiss()
        chatPresenter.detachView()
    }

    class ItemClickListener : ChatAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, v: View?) {}
        override fun onLongItemClick(position: Int, v: View?) {}
    }
}
