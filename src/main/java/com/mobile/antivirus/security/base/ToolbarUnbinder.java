/*
 * Butter Knife unbinder for toolbar activities: construction assigns the target's toolbar from the
 * layout, and unbind clears it.
 */
package com.mobile.antivirus.security.base;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mobile.antivirus.security.R;

public class ToolbarUnbinder<T extends BaseToolbarActivity> implements Unbinder {
    protected T target;

    protected ToolbarUnbinder(final T target, final Finder source, final Object context) {
        this.target = target;
        // The toolbar must exist in the bound layout; a missing view makes this lookup fail
        // instead of leaving null.
        target.toolbar = source.findRequiredViewAsType(context, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // Clears the view and the target so neither is kept after unbinding.
        target.toolbar = null;
        target = null;
    }
}
