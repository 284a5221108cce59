/*
 * Carries one reward post between the server data, the details screen and the screen that opened
 * it. The id, title, link and posting time are fixed at construction. Only the view count and the
 * read flag change afterwards, through their setters, so a screen can mark the post read and
 * return the same object in its result.
 */
package com.android.rewards.model;

import java.io.Serializable;

/**
 * One reward post as the server sends it. It travels in the intent to PostDetailsActivity and back
 * as its result, so it is Serializable.
 */
public class Post implements Serializable {

    private final String id;
    private final String title;
    private final String url;
    // The server's "yyyy-MM-dd HH:mm:ss".
    private final String postedOn;
    // A decimal string, for example "41".
    private String viewCount;
    private boolean read;

    public Post(String id, String title, String url, String postedOn, String viewCount, boolean read) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.postedOn = postedOn;
        this.viewCount = viewCount;
        this.read = read;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
