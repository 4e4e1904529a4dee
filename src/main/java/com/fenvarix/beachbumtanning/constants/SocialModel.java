package com.fenvarix.beachbumtanning.constants;

/**
 * A titled link of the salon data ("social_media" and "Reviews" entries).
 */
public class SocialModel {

    /**
     * Serves both "social_media" and "Reviews" entries, so a change here affects both lists.
     */
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
