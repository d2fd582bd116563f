/*
 * Represents one activity item parsed by Gson and observable through data binding. Bookmark flag,
 * like status, like count and views sit in private fields behind read-only properties. The plain
 * setters write and then notify observers, while the Quietly setters only write.
 */
package com.velsatec.airnews.businesslogic.pojo.myactivitylist

import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName

class PojoMyActivityListData(
        @SerializedName("ID")
        var id: String? = null,
        @SerializedName("post_title")
        val postTitle: String? = null,
        @SerializedName("post_date")
        val postDate: String? = null,
        @SerializedName("post_image")
        val postImage: String? = null,
        @SerializedName("post_url")
        val postUrl: String? = null,
        @SerializedName("post_category")
        val postCategory: String? = null,
        @SerializedName("category_names")
        val categoryNames: String? = null,
        @SerializedName("post_status")
        private var postStatus: String? = null,
        @SerializedName("is_bookmark")
        private var bookmarkFlag: Int,
        @SerializedName("is_like")
        private var likeStatus: String? = null,
        @SerializedName("bookmark_count")
        val bookmarkCount: String? = null,
        @SerializedName("like_count")
        private var likeTotal: Int,
        @SerializedName("views_count")
        private var views: String,
        @SerializedName("share_count")
        val shareCount: String? = null,
        @SerializedName("author_id")
        val authorId: String? = null,
        @SerializedName("author")
        val author: String? = null
): BaseObservable() {
    /**
     * isBookmark and isBookmarkValue read the same bookmarkFlag, so both reflect every setter
     * below; the isLike and likeCount pairs likewise share one field each.
     */
    val isBookmark: Int
        get() = bookmarkFlag

    val isBookmarkValue: Int
        get() = bookmarkFlag

    val isLike: String?
        get() = likeStatus

    val isLikeValue: String?
        get() = likeStatus

    val likeCount: Int
        get() = likeTotal

    val likeCountValue: Int
        get() = likeTotal

    val viewsCount: String
        get() = views

    /**
     * Each notifying setter writes its field before calling notifyPropertyChanged, so an observer
     * re-reading the getter sees the new value; for example, setIsBookmark(1) makes isBookmark
     * return 1 before the change is announced.
     */
    fun setIsBookmark(isBookmark: Int) {
        bookmarkFlag = isBookmark
        notifyPropertyChanged(4)
    }

    fun setIsLike(isLike: String?) {
        likeStatus = isLike
        notifyPropertyChanged(11)
    }

    fun setLikeCount(likeCount: Int) {
        likeTotal = likeCount
        notifyPropertyChanged(13)
    }

    /**
     * Changes the count without notifying, so bound views keep the old number until some later
     * notification makes them re-read it.
     */
    fun setLikeCountQuietly(likeCount: Int) {
        likeTotal = likeCount
    }

    fun setViewsCount(value: String) {
        views = value
        notifyPropertyChanged(28)
    }

    /**
     * The same silent write as setLikeCountQuietly, applied to the bookmark flag; setIsLikeQuietly
     * below does it for the like status.
     */
    fun setIsBookmarkQuietly(isBookmark: Int) {
        bookmarkFlag = isBookmark
    }

    fun setIsLikeQuietly(isLike: String?) {
        likeStatus = isLike
    }
}
