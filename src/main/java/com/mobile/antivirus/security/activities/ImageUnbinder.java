/*
 * Butter Knife binding for AppLockImageActivity. After the base class binds the toolbar, the
 * constructor looks up the delete icon, title and description. unbind nulls them before calling
 * the base unbind.
 */
package com.mobile.antivirus.security.activities;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.base.ToolbarUnbinder;

final class ImageUnbinder<T extends AppLockImageActivity> extends ToolbarUnbinder<T> {

    ImageUnbinder(final T target, final Finder source, final Object context) {
        super(target, source, context);
        // Each lookup throws when the id is absent or the view is of another type.
        target.deleteView = source.findRequiredViewAsType(context, R.id.iv_delete, "field 'deleteView'", ImageView.class);
        target.titleView = source.findRequiredViewAsType(context, R.id.tv_title, "field 'titleView'", TextView.class);
        target.descriptionView = source.findRequiredViewAsType(context, R.id.tv_description, "field 'descriptionView'", TextView.class);
    }

    @Override
    public void unbind() {
        target.deleteView = null;
        target.titleView = null;
        target.descriptionView = null;
        super.unbind();
    }
}
