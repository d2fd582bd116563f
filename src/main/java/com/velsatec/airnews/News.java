/*
 * Holds one news item in public fields with matching getters. The ten-argument constructor copies
 * each argument into its field; the no-argument constructor leaves ints at zero and object fields
 * null.
 */
package com.velsatec.airnews;

public class News {
    public int id;
    public int newsId;
    public String title;
    public String content;
    public String image;
    public String pubDate;
    public String link;
    public String source;
    public String views;
    /**
     * Boxed Boolean, so it stays null when the object is built with the no-argument constructor.
     */
    public Boolean rightAlign;

    public News(){}

    public News(int id, int newsId, String title, String content, String image, String pubDate, String link, String source,String views,Boolean rightAlign) {
        this.id = id;
        this.newsId = newsId;
        this.title = title;
        this.content = content;
        this.image = image;
        this.pubDate = pubDate;
        this.link = link;
        this.source = source;
        this.views=views;
        this.rightAlign=rightAlign;
    }

    public int getId() {
        return id;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getPubDate(){ return pubDate; }

    public String getLink() {
        return link;
    }
    public String getSource() {
        return source;
    }
    public String getViews() { return views; }
    public Boolean getRightAlign() { return rightAlign; }
}
