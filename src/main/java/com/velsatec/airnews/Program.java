/*
 * Holds one program's fields as a plain data object with public fields and matching getters. It is
 * filled either field by field after the empty constructor or all at once through the full
 * constructor.
 */
package com.velsatec.airnews;

import java.util.ArrayList;

public class Program {
    public int id;
    public String progId;
    public ArrayList<String> categories;
    public String title;
    public String schedule;
    public String progDescription;
    public String broadcastChannel;
    public String language;
    public String thumbnail;
    public String createdAt;

    /**
     * Leaves every field at its default: 0 for id and null for the others.
     */
    public Program() {
    }

    /**
     * description and broadcast are stored as progDescription and broadcastChannel. The categories
     * list is kept by reference, so later changes the caller makes to it show through
     * getCategories.
     */
    public Program(int id, String progId, ArrayList<String> categories, String title, String schedule, String description, String broadcast, String language, String thumbnail, String createdAt) {
        this.id = id;
        this.progId = progId;
        this.categories = categories;
        this.title = title;
        this.schedule = schedule;
        this.progDescription = description;
        this.broadcastChannel = broadcast;
        this.language = language;
        this.thumbnail = thumbnail;
        this.createdAt = createdAt;
    }

    public int getId() {
        return id;
    }

    public String getProgId() {
        return progId;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public String getTitle() {
        return title;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getProgDescription() {
        return progDescription;
    }

    public String getBroadcastChannel() {
        return broadcastChannel;
    }

    public String getLanguage() {
        return language;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCreatedAt() {
        return createdAt;
    }

}
