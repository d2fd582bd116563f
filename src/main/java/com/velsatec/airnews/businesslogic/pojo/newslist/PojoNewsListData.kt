/*
 * Represents one news item parsed by Gson and observable through data binding. Like status, like
 * count and view count sit in private fields behind accessors; their plain setters notify
 * observers, while the Quietly setters and setIsBookmark only write. Because this is a data class,
 * equals and hashCode include these mutable fields, so an item's equality and hash change when
 * they change.
 */
package com.velsatec.airnews.businesslogic.pojo.newslist

import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName

data class PojoNewsListData(
        @SerializedName("ID")
        val id: String? = null,
        @SerializedName("post_title")
        val postTitle: String? = null,
        @SerializedName("post_date")
        val postDate: String? = null,
        @SerializedName("category_names")
        val postCategory: String? = null,
        @SerializedName("post_image")
        val postImage: String? = null,
        @SerializedName("post_content")
        val postContent: String? = null,
        @SerializedName("post_url")
        val postUrl: String? = null,
        @SerializedName("bookmark_count")
        val bookmarkCount: String? = null,
        @SerializedName("views_count")
        private var viewsCount: String? = null,
        @SerializedName("share_count")
        val shareCount: String? = null,
        @SerializedName("author")
        val author: String? = null,
        @SerializedName("author_id")
        val authorID: String? = null,
        @SerializedName(value = "isBookmark", alternate = ["is_bookmark"])
        var isBookmark: Int = 0,
        @SerializedName("like_count")
        private var like_count: Int = 0,
        val like: Boolean = false,
        @SerializedName("is_like")
        private var is_like: Int = 0) : BaseObservable() {

        /**
         * Returns the public isBookmark field, which Gson fills from either the isBookmark or the
         * is_bookmark key; the isLike and likeCount pairs below each read one shared field.
         */
        val isBookmarkValue: Int
                get() = isBookmark

        val isLike: Int
                get() = is_like

        val isLikeValue: Int
                get() = is_like

        val likeCount: Int
                get() = like_count

        val likeCountValue: Int
                get() = like_count

        fun getViewsCount(): String? = viewsCount

        /**
         * Writes the flag with no notification, unlike setIsLike, so bound views pick it up only
         * when something else notifies them.
         */
        fun setIsBookmark(isBookmark: Int) {
                this.isBookmark = isBookmark
        }

        fun setIsLike(isLike: Int) {
                is_like = isLike
                notifyPropertyChanged(11)
        }

        fun setLikeCount(likeCount: Int) {
                like_count = likeCount
                notifyPropertyChanged(13)
        }

        /**
         * Skips notification so the count can change without refreshing bound views;
         * setIsLikeQuietly below does the same for is_like.
         */
        fun setLikeCountQuietly(likeCount: Int) {
                like_count = likeCount
        }

        fun setViewsCount(viewsCount: String?) {
                this.viewsCount = viewsCount
                notifyPropertyChanged(28)
        }

        fun setIsLikeQuietly(isLike: Int) {
                is_like = isLike
        }
}
