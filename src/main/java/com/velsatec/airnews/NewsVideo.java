package com.velsatec.airnews;

/**
 * One video of a news video playlist. Its id is the row's view type in NewsVideoListAdapter:
 * 1 a home tile, 2 a list row.
 */
public class NewsVideo {
    public int id;
    public String title;
    public String shortDescription;
    public String longDescription;
    public String thumbnail;
    public String link;
    public String date;

    public NewsVideo(int id, String title, String shortDescription, String longDescription, String thumbnail, String link, String date) {
        this.id = id;
        this.title = title;
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.thumbnail = thumbnail;
        this.link = link;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLink() {
        return link;
    }

    public String getDate() {
        return date;
    }
}
