// Stand-in for an image-loading library: decodes a local file and shows it in an ImageView.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

public class f_2 {

    private Uri uri;

    public static f_2 a(Context context) {
        return new f_2();
    }

    public f_2 a(Uri uri) {
        this.uri = uri;
        return this;
    }

    public void a(ImageView view) {
        if (uri == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
