/*
 * Pairs a file with its length, read once when built, so a later change to the file does not
 * update the size.
 */
package com.mobile.antivirus.security.entity;

import java.io.File;

/**
 * A leftover installer file and its size in bytes.
 */
public class ScanItem {

    private final File file;
    private final long size;

    public ScanItem(File file) {
        this.file = file;
        this.size = file.length();
    }

    public File getFile() {
        return file;
    }

    public long getSize() {
        return size;
    }
}
