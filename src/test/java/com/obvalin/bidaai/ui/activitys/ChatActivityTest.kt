/*
 * Tests the chat screen against StubServer: history per topic, the answer taking the place of a
 * pending row, empty input, and the VIP dialog once a device user's free questions are used up.
 * setUp signs a device in through DevicePresenter and waits for the token that ask and the screen
 * then send. texts lays out the RecyclerView so that every row has a view holder, then reads each
 * row as a question or an answer by which side is visible.
 */
package com.obvalin.bidaai.ui.activitys

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.presenter.DevicePresenter
import com.obvalin.bidaai.R
import com.obvalin.bidaai.mvp.model.ChatListBean
import com.obvalin.bidaai.ui.widgets.VipDialog
import contract.DeviceView
import manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    /** A device user signed in at the stand-in, as Main does it. */
    @Before
    fun setUp() {
        ServerCalls.fresh()
        // A DeviceView with no overrides is enough, because only the token stored by the sign-in
        // matters here.
        DevicePresenter().apply { attachView(object : DeviceView {}) }.loginByDevice()
        ServerCalls.waitUntil { UserManager.getInstance().token.isNotEmpty() }
    }

    /** Asks through the API directly (not the screen), to fill history or use questions up. */
    private fun ask(question: String, type: String) =
        ServerCalls.call<ChatListBean> { ServerCalls.api.askQuestion(UserManager.getInstance().token, question, type, it) }

    private fun chat(type: String): ChatActivity {
        // The CHAT_TYPE extra is the topic the screen loads history for and asks in.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("CHAT_TYPE", type)
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    }

    private fun rows(a: ChatActivity) = a.findViewById<RecyclerView>(R.id.rv_msg).adapter!!.itemCount

    private fun send(a: ChatActivity, text: String) {
        a.findViewById<EditText>(R.id.et_input).setText(text)
        a.findViewById<android.view.View>(R.id.ib_send).performClick()
    }

    /** The rows as drawn: answers (left) as "A:text", questions (right) as "Q:text". */
    private fun texts(a: ChatActivity): List<String> {
        val rv = a.findViewById<RecyclerView>(R.id.rv_msg)
        // A 1080 × 8000 layout is tall enough for the few rows used here, so
        // findViewHolderForAdapterPosition finds every row.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 8000)
        return (0 until rows(a)).map {
            val row = rv.findViewHolderForAdapterPosition(it)!!.itemView
            // Each row holds both sides; a visible left side marks an answer.
            if (row.findViewById<android.view.View>(R.id.left).visibility == android.view.View.VISIBLE)
                "A:" + row.findViewById<TextView>(R.id.tv_content).text
            else "Q:" + row.findViewById<TextView>(R.id.tv_msg_content).text
        }
    }

    /**
     * Sleeps about 500 ms of real time in steps and advances the main looper at each step, so
     * background replies land and their UI updates run when there is no condition to wait for.
     */
    private fun settle() = repeat(25) { Thread.sleep(20); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    @Test
    fun historyOfTheTopicLoads() {
        ask("番茄炒蛋怎么做", "3")
        val cook = chat("3")
        // One earlier question gives two rows, the question and then its answer.
        ServerCalls.waitUntil { rows(cook) == 2 }
        assertEquals("厨师", cook.findViewById<TextView>(R.id.tv_title).text.toString())
        val rows = texts(cook)
        assertEquals("Q:番茄炒蛋怎么做", rows[0])
        // The answer contains the question's text, which ties it to that question.
        assertTrue(rows[1].startsWith("A:") && rows[1].contains("番茄炒蛋怎么做"))
        val poet = chat("6")
        settle()
        // Topic 6 shows none of topic 3's history.
        assertEquals(0, rows(poet))
    }

    @Test
    fun questionGetsTheAnswerInPlaceOfThePlaceholder() {
        val a = chat("1")
        settle()
        // The surrounding spaces are trimmed before sending, as row 0 shows below, and the input
        // is cleared.
        send(a, "  天空为什么是蓝色的  ")
        assertEquals("", a.findViewById<EditText>(R.id.et_input).text.toString())
        send(a, "再问一个")
        // A second send while the first answer is pending is refused with a toast and adds no row.
        assertEquals("正在处理中，请稍候...", ShadowToast.getTextOfLatestToast())
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertEquals(2, rows(a)) // the placeholder, or the answer if it came first
        ServerCalls.waitUntil { texts(a)[1].contains("“天空为什么是蓝色的”") }
        assertEquals("Q:天空为什么是蓝色的", texts(a)[0])
        assertTrue(texts(a)[1].contains("“天空为什么是蓝色的”"))
        // The answer replaces the placeholder rather than being added after it, so the count stays
        // at 2.
        assertEquals(2, rows(a))
    }

    @Test
    fun emptyInputToasts() {
        val a = chat("1")
        send(a, "")
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        assertEquals(0, rows(a))
    }

    /** Used up on the server after the screen loaded its count (status 403), then at load. */
    @Test
    fun usedUpCountShowsVipDialog() {
        // The count is per user, not per topic. Four questions leave one, screen a loads while one
        // remains, and the fifth ask uses it up on the server, so the screen's send meets the
        // server's refusal.
        repeat(4) { ask("问题$it", "2") }
        val a = chat("1")
        settle()
        ask("最后一个", "2")
        send(a, "还能问吗")
        ServerCalls.waitUntil { ShadowDialog.getLatestDialog() is VipDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        settle()
        assertEquals(listOf("Q:还能问吗", "A:未开通VIP"), texts(a)) // the question stays, the notice follows it
        ShadowDialog.getLatestDialog().dismiss()
        // A screen opened after the count is used up shows the dialog on send and adds no row.
        val b = chat("1")
        settle()
        send(b, "还能问吗")
        assertTrue(ShadowDialog.getLatestDialog() is VipDialog && ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, rows(b))
    }
}
