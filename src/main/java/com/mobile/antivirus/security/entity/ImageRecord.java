/*
 * Immutable row of the images table as ImageStore.getImage reads it: the row id, the file path,
 * and the title and description, all fixed once built.
 */
package com.mobile.antivirus.security.entity;

/**
 * A saved image: its file and the texts shown with it.
 */
public class ImageRecord {

    private final int id;
    private final String path;
    private final String title;
    private final String description;

    public ImageRecord(int id, String path, String title, String description) {
        this.id = id;
        this.path = path;
        this.title = title;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
