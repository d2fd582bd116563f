package com.velsatec.airnews

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso

/**
 * Pages of an image carousel (the home banner and promo pagers), one per Info, showing its
 * image (its name as the page's description). Every caller passes the mode "topsection", the wide
 * top carousel tile; there is no other.
 */
class ImageAdapter(private val context: Context, private val images: List<Info>, @Suppress("UNUSED_PARAMETER") mode: String) : PagerAdapter() {

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(context).inflate(R.layout.top_video_carousel, container, false)
        page.contentDescription = images[position].name
        val image = page.findViewById<ImageView>(R.id.topVideoCarouselTile)
        val url = images[position].image
        if (!url.isNullOrEmpty()) {
            Picasso.get().load(url).fit().transform(RoundedCornersTransform(20, 0)).into(image)
        } else {
            Picasso.get().load(R.mipmap.air2).fit().transform(RoundedCornersTransform(20, 0)).into(image)
        }
        // A slide with a link opens its topic page: the linked sections under the slide's image
        if (!images[position].link.isNullOrEmpty()) {
            page.setOnClickListener {
                context.startActivity(Intent(context, AdditionalNewsActivity::class.java)
                    .putExtra("image", url).putExtra("link", images[position].link).putExtra("topic", images[position].name))
            }
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
