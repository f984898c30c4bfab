package app.presenter

import app.net.HttpObserver
import com.obvalin.bidaai.mvp.model.BaseResponse
import com.obvalin.bidaai.mvp.model.ChatListBean
import com.obvalin.library.net.neterror.Throwable
import contract.ChatView
import manager.UserManager

class ChatPresenter : Presenter<ChatView>() {

    fun loadChatList(type: String) {
        api.getChatList(UserManager.getInstance().token, type, object : HttpObserver<BaseResponse<ChatListBean>>() {
            override fun onSuccess(t: BaseResponse<ChatListBean>) {
                val data = t.data
                // Missing data and any error both lead to onEmpty, so the view can't tell a
                // failure from an empty history.
                if (data == null) view?.onEmpty() else view?.onHistoryLoaded(data)
            }

            override fun onError(e: Throwable) {
                view?.onEmpty()
            }
        })
    }

    /**
     * The answer is the first item the server sends back. No question left without VIP is status
     * 403; any other failure, or no answer, is shown in the answer's place without using a question.
     */
    fun askQuestion(question: String, type: String) {
        api.askQuestion(UserManager.getInstance().token, question, type, object : HttpObserver<BaseResponse<ChatListBean>>() {
            override fun onSuccess(t: BaseResponse<ChatListBean>) {
                // Only the first item is used, whatever its type. A null or empty str counts as no
                // answer.
                val answer = t.data?.list?.firstOrNull()?.str
                if (answer.isNullOrEmpty()) view?.onReplyFailed(NO_ANSWER) else view?.onReplyReceived(answer)
            }

            override fun onError(e: Throwable) {
                // Only 403 asks for VIP; every other code is shown as a failed reply.
                if (e.code == 403) view?.onVipRequired() else view?.onReplyFailed(NO_ANSWER)
            }
        })
    }

    private companion object {
        const val NO_ANSWER = "网络异常，请稍后再试"
    }
}
