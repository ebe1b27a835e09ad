/*
 * Shows one stored image, chosen by the "id" intent extra, with its title and description.
 * ButterKnife fills the delete, title and description views, ImageStore supplies the record, and
 * Glide loads the record's file into the image view. The delete view gets a listener that holds
 * the file, the store and the record.
 */
package com.mobile.antivirus.security.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.database.ImageStore;
import com.mobile.antivirus.security.entity.ImageRecord;
import com.mobile.antivirus.security.util.FontHelper;

import java.io.File;

public class AppLockImageActivity extends BaseToolbarActivity
{
    ImageView deleteView;
    TextView titleView;
    TextView descriptionView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_image);
        // Must follow setContentView so the bound views exist before the fonts are applied.
        ButterKnife.bind(this);

        FontHelper.applyFont(this, titleView);
        FontHelper.applyFont(this, descriptionView);

        ImageStore  imageStore  = ImageStore.getInstance(this);
        ImageView   imgView     = findViewById(R.id.img);
        int         id          = this.getIntent().getIntExtra("id", -1);

        // Without an id extra the value is -1, so the image, texts and delete action stay unset.
        if (id != -1)
        {
            ImageRecord record = imageStore.getImage(id);
            File file = new File(record.getPath());

            Glide.with(this)
                    .load(Uri.fromFile(file))
                    .into(imgView);

            titleView.setText(record.getTitle());
            descriptionView.setText(record.getDescription());

            deleteView.setOnClickListener(new ImageDeleteListener(this, file, imageStore, record));
        }
    }

}
