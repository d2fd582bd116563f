package com.velsatec.airnews;

/**
 * One tile of the info lists (ListAdapter, ImageAdapter): its id is the row's view type. The
 * slots carry what each list needs: for live TV the description holds the channel logo, for
 * videos the view count and subtitle, for channels the category holds the channel id.
 */
public class Info {
    public int id;
    public String category;
    public String name;
    public String description;
    public String image;
    public String pubDate;
    public String source;
    public String link;
    public Boolean rightAlign;

    public Info() {
    }

    public Info(int id, String category, String name, String description, String image, String pubDate, String source, String link, Boolean rightAlign) {
        this.id = id;
        this.category = category;
        this.name = name;
        this.description = description;
        this.image = image;
        this.pubDate = pubDate;
        this.source = source;
        this.link = link;
        this.rightAlign = rightAlign;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getLink() {
        return link;
    }

    public Boolean getRightAlign() {
        return rightAlign;
    }
}
