package contract

import com.obvalin.bidaai.mvp.model.ChatListBean

interface ChatView {
    /** The topic's history and the questions left. */
    fun onHistoryLoaded(data: ChatListBean)

    /** Text shown in place of the answer when none came (an error); no question is used up. */
    fun onReplyFailed(data: String)

    /**
     * The reply text of a question that got an answer.
     */
    fun onReplyReceived(data: String)

    /** The history call gave nothing. */
    fun onEmpty()

    /** No question left and no VIP. */
    fun onVipRequired()
}
