package com.velsatec.airnews;

/**
 * One item of the archive store (archives.json). Its id is the row's view type in
 * StoreListAdapter: 1 a home tile, 2 a grid tile.
 */
public class Store {
    public int id;
    public int storeId;
    public String name;
    public String description;
    public String thumbnail;
    public String category;
    public String videoUrl;

    public Store(int id, int storeId, String name, String description, String thumbnail, String category, String videoUrl) {
        this.id = id;
        this.storeId = storeId;
        this.name = name;
        this.description = description;
        this.thumbnail = thumbnail;
        this.category = category;
        this.videoUrl = videoUrl;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCategory() {
        return category;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
