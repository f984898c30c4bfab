/*
 * Supplies ViewPager pages by inflating one layout per position into the container. The page view
 * itself is the key object, so isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** One guide page per layout id. */
class GuidePagerAdapter(private val context: Context, private val layouts: IntArray) : PagerAdapter() {

    override fun getCount() = layouts.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(layouts[position], container, false)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
