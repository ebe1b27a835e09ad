/*
 * Click handler for the delete view of AppLockImageActivity. The file, store and record are fixed
 * when the listener is built, so one listener always acts on the same image.
 */
package com.mobile.antivirus.security.activities;

import android.view.View;

import com.mobile.antivirus.security.database.ImageStore;
import com.mobile.antivirus.security.entity.ImageRecord;

import java.io.File;

/**
 * Deletes the image file and its record, then closes the screen.
 */
final class ImageDeleteListener implements View.OnClickListener {
    final AppLockImageActivity activity;
    final File file;
    final ImageStore imageStore;
    final ImageRecord record;

    ImageDeleteListener(final AppLockImageActivity activity, final File file, final ImageStore imageStore,
                        final ImageRecord record) {
        this.activity = activity;
        this.file = file;
        this.imageStore = imageStore;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        file.delete();
        // The record is removed from ImageStore by its id.
        imageStore.delete(record.getId());
        activity.finish();
    }
}
