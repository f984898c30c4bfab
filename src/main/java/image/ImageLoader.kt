package image

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL

/**
 * Loads an image URL into a view: fetched off the main thread, set on it.
 */
object ImageLoader {
    fun load(context: Context, url: String?, view: ImageView) {
        // A null or empty URL leaves the view unchanged.
        if (url.isNullOrEmpty()) return
        Thread {
            try {
                val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                // Views are touched only on the main thread, hence post. Undecodable data gives
                // null and leaves the view as it was.
                if (bitmap != null) view.post { view.setImageBitmap(bitmap) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }
}
