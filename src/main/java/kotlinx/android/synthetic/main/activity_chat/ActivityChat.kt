// What the retired kotlin-android-extensions plugin generated for layout activity_chat: one
// property per view ChatActivity uses, each a findViewById of its R id.
package kotlinx.android.synthetic.main.activity_chat

import android.app.Activity
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.bidaai.R

/**
 * Each property runs findViewById on every access, and finds views only while the activity shows
 * the activity_chat layout.
 */
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.iv_left_icon: ImageView get() = findViewById(R.id.iv_left_icon)
val Activity.rv_msg: RecyclerView get() = findViewById(R.id.rv_msg)
val Activity.ib_send: ImageButton get() = findViewById(R.id.ib_send)
val Activity.et_input: EditText get() = findViewById(R.id.et_input)
