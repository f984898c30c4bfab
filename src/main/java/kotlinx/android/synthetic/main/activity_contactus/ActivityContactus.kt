// The views of layout activity_contactus, as the retired kotlin-android-extensions plugin made them.
package kotlinx.android.synthetic.main.activity_contactus

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.obvalin.bidaai.R

/**
 * tv_title and iv_left_icon also exist in other layout packages, so import from the one matching
 * the activity's layout.
 */
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.iv_left_icon: ImageView get() = findViewById(R.id.iv_left_icon)
val Activity.tv_wechat: TextView get() = findViewById(R.id.tv_wechat)
val Activity.tv_phone: TextView get() = findViewById(R.id.tv_phone)
