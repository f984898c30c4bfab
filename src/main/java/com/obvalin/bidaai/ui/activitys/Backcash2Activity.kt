/*
 * Shows a refund request form. initView attaches the OrderPresenter, sets the title and back
 * arrow, and styles the four question labels with SpanUtils, where a red asterisk marks contact
 * and cause as required. It then routes the four reason radio buttons and the submit button to
 * onClick. A radio click stores that button's text as the refund cause and checks only that
 * button. Submit checks that contact and cause are not empty, then passes mobile, cause,
 * suggestion and name to submitRefund. The presenter answers through onRefundSuccess, which toasts
 * and closes the screen 400 ms later, or through onError, which toasts the message. The view is
 * detached in onDestroy.
 */
package com.obvalin.bidaai.ui.activitys

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.presenter.OrderPresenter
import app.view.OrderView
import com.obvalin.bidaai.MintsApplication
import com.obvalin.bidaai.R
import com.obvalin.bidaai.ui.activitys.base.BaseActivity
import com.obvalin.bidaai.utils.SpanUtils
import com.obvalin.bidaai.utils.ToastUtils

class Backcash2Activity : BaseActivity(), OrderView, View.OnClickListener {
    /**
     * Holds the text of the last reason button clicked. It stays empty until one is clicked, and
     * submit is refused while it is empty.
     */
    private var refundCause = ""

    /**
     * This is lazy, so the presenter is first built when initView attaches the view.
     */
    private val backCashPresenter: OrderPresenter by lazy {
        OrderPresenter()
    }

    override fun getLayoutId() = R.layout.activity_backcash2

    override fun hasPrimaryBackground(): Boolean {
        return false
    }

    private fun onBackIconClick(activity: Backcash2Activity, view: View) {
        activity.finish()
    }

    override fun initView() {
        // Attached before any listener that can reach submitRefund is set.
        backCashPresenter.attachView(this)
        findViewById<TextView>(R.id.tv_title).text = "申请退款"
        findViewById<ImageView>(R.id.iv_left_icon).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.ic_arrow_back)
            setOnClickListener { view -> onBackIconClick(this@Backcash2Activity, view) }
        }
        // In SpanUtils, each setForegroundColor colors the segment appended just before it. Only
        // the contact and cause labels get the red "* " prefix.
        findViewById<TextView>(R.id.tv_order_nickname).text = SpanUtils()
            .append("1.您的称呼").setForegroundColor(ContextCompat.getColor(this, R.color.black))
            .create()
        findViewById<TextView>(R.id.tv_order_mobile).text = SpanUtils()
            .append("* ").setForegroundColor(ContextCompat.getColor(this, R.color.red))
            .append("2.您的联系方式").setForegroundColor(ContextCompat.getColor(this, R.color.black))
            .create()
        findViewById<TextView>(R.id.tv_order_cause).text = SpanUtils()
            .append("* ").setForegroundColor(ContextCompat.getColor(this, R.color.red)).append(
                "3.退款原因"
            )
            .setForegroundColor(ContextCompat.getColor(this, R.color.black))
            .create()
        findViewById<TextView>(R.id.tv_order_suggest).text = SpanUtils()
            .append("4.其他建议或投诉").setForegroundColor(ContextCompat.getColor(this, R.color.black))
            .create()
        // The radio buttons send their clicks to onClick, which then forces exactly one of them
        // checked through checkRadioButton.
        findViewById<RadioButton>(R.id.rb_1).setOnClickListener(this)
        findViewById<RadioButton>(R.id.rb_2).setOnClickListener(this)
        findViewById<RadioButton>(R.id.rb_3).setOnClickListener(this)
        findViewById<RadioButton>(R.id.rb_4).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        backCashPresenter.detachView()
    }

    /**
     * A value from 1 to 4 checks that button and clears the other three. Any other value, such as
     * the 0 passed after a submit click, matches no branch and leaves all four as they are.
     */
    private fun checkRadioButton(buttonNumber: Int) {
        when (buttonNumber) {
            1 -> {
                findViewById<RadioButton>(R.id.rb_1).isChecked = true
                findViewById<RadioButton>(R.id.rb_2).isChecked = false
                findViewById<RadioButton>(R.id.rb_3).isChecked = false
                findViewById<RadioButton>(R.id.rb_4).isChecked = false
            }
            2 -> {
                findViewById<RadioButton>(R.id.rb_1).isChecked = false
                findViewById<RadioButton>(R.id.rb_2).isChecked = true
                findViewById<RadioButton>(R.id.rb_3).isChecked = false
                findViewById<RadioButton>(R.id.rb_4).isChecked = false
            }
            3 -> {
                findViewById<RadioButton>(R.id.rb_1).isChecked = false
                findViewById<RadioButton>(R.id.rb_2).isChecked = false
                findViewById<RadioButton>(R.id.rb_3).isChecked = true
                findViewById<RadioButton>(R.id.rb_4).isChecked = false
            }
            4 -> {
                findViewById<RadioButton>(R.id.rb_1).isChecked = false
                findViewById<RadioButton>(R.id.rb_2).isChecked = false
                findViewById<RadioButton>(R.id.rb_3).isChecked = false
                findViewById<RadioButton>(R.id.rb_4).isChecked = true
            }
        }
    }

    /**
     * Skips the toast and the scheduled finish when the activity is already closing. The toast
     * uses the application context rather than this activity.
     */
    override fun onRefundSuccess() {
        if (isFinishing) {
            return
        }
        ToastUtils.show(MintsApplication.getAppContext(), "退款发起成功!")
        // finishDelayed runs 400 ms later on the main thread and checks isFinishing again, because
        // the screen may have closed during the delay.
        Handler(Looper.getMainLooper()).postDelayed({ finishDelayed(this@Backcash2Activity) }, 400)
    }

    private fun finishDelayed(backcash2Activity: Backcash2Activity) {
        if (backcash2Activity.isFinishing) {
            return
        }
        backcash2Activity.finish()
    }

    /**
     * Errors from the presenter are shown as a toast only while the activity is not finishing.
     */
    override fun onError(msg: String) {
        if (isFinishing) {
            return
        }
        showToast(msg)
    }

    override fun onClick(v: View?) {
        // Only radio clicks change this value. A submit click leaves it at 0, so the final
        // checkRadioButton call changes nothing.
        var checkCase = 0
        when (v?.id) {
            R.id.rb_1 -> {
                refundCause = findViewById<RadioButton>(R.id.rb_1).text.toString()
                checkCase = 1
            }
            R.id.rb_2 -> {
                refundCause = findViewById<RadioButton>(R.id.rb_2).text.toString()
                checkCase = 2
            }
            R.id.rb_3 -> {
                refundCause = findViewById<RadioButton>(R.id.rb_3).text.toString()
                checkCase = 3
            }
            R.id.rb_4 -> {
                refundCause = findViewById<RadioButton>(R.id.rb_4).text.toString()
                checkCase = 4
            }
            // Contact is checked before cause, so with both empty only the contact toast appears.
            // Each early return also skips checkRadioButton.
            R.id.btn_submit -> if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_order_mobile).text)) {
                showToast("联系方式不能为空")
                return
            } else if (TextUtils.isEmpty(refundCause)) {
                showToast("退款原因不能为空")
                return
            } else {
                // Nickname and suggestion are optional and are sent as empty strings when left
                // blank. The call order is mobile, cause, suggestion, name.
                val mobile = findViewById<EditText>(R.id.et_order_mobile).text.toString()
                val suggest = findViewById<EditText>(R.id.et_order_suggest).text.toString()
                val name = findViewById<EditText>(R.id.et_order_nickname).text.toString()
                backCashPresenter.submitRefund(
                    mobile,
                    refundCause,
                    suggest,
                    name
                )
            }
        }
        // For example, clicking rb_3 sets checkCase to 3, so rb_3 becomes checked and the other
        // three are cleared.
        checkRadioButton(checkCase)
    }
}
