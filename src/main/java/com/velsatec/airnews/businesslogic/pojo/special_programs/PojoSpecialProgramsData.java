/*
 * Holds one special-program entry parsed from JSON by Gson, which matches each field to the key in
 * its @SerializedName annotation. The constructor fills the five string fields, while total_page
 * is filled only by parsing. Read access goes through the getters.
 */
package com.velsatec.airnews.businesslogic.pojo.special_programs;

import com.google.gson.annotations.SerializedName;

public final class PojoSpecialProgramsData {
    /**
     * Gson reads the JSON key in the annotation, not the Java field name, so a field can be
     * renamed freely but the annotation string must match the server's key.
     */
    @SerializedName("programs_id")
    private final String programs_id;
    @SerializedName("name")
    private final String name;
    @SerializedName("slug")
    private final String slug;
    @SerializedName("image")
    private final String image;
    @SerializedName("url")
    private final String url;
    /** How many pages the whole list has. */
    @SerializedName("total_page")
    private int total_page;

    public PojoSpecialProgramsData(String programs_id, String name, String slug, String image, String url) {
        this.programs_id = programs_id;
        this.name = name;
        this.slug = slug;
        this.image = image;
        this.url = url;
    }

    public final String getImage() {
        return image;
    }

    public final String getName() {
        return name;
    }

    public final String getSlug() {
        return slug;
    }

    public final String getProgramsId() {
        return programs_id;
    }

    /**
     * The constructor never sets total_page, so an object built with it reports 0 here.
     */
    public final int getTotal_page() {
        return total_page;
    }
}
