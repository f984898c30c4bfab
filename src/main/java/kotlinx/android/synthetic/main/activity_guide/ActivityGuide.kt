// Stands in for the synthetic view properties the retired Kotlin Android Extensions plugin made
// for layout activity_guide: one findViewById per view GuideActivity uses.
package kotlinx.android.synthetic.main.activity_guide

import android.app.Activity
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.obvalin.bidaai.R
import com.obvalin.bidaai.ui.widgets.PageIndicatorView

/**
 * Each read looks the view up again, so keep the result in a local when a method uses it several
 * times.
 */
val Activity.pageIndicatorView: PageIndicatorView get() = findViewById(R.id.pageIndicatorView)
val Activity.vp_guide_viewpager: ViewPager get() = findViewById(R.id.vp_guide_viewpager)
val Activity.btn_guide_start: Button get() = findViewById(R.id.btn_guide_start)
