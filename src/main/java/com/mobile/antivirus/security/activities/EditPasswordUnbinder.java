/*
 * Butter Knife binding for the change-pattern screen. The constructor fills in the target's
 * layout, lock view and title for each of three steps (old, new and confirm), and unbind clears
 * them. findRequiredViewAsType throws when an id is absent or has another type, naming the field
 * in its message. A layout that drifts from these ids therefore fails at bind time rather than as
 * a later null.
 */
package com.mobile.antivirus.security.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.base.ToolbarUnbinder;
import com.takwolf.android.lock9.Lock9View;

final class EditPasswordUnbinder<T extends AppLockEditPasswordActivity> extends ToolbarUnbinder<T> {

    EditPasswordUnbinder(final T target, final Finder source, final Object context) {
        // super runs first and binds the toolbar. unbind later reads the target back from the base
        // class.
        super(target, source, context);
        target.oldLayout = source.findRequiredViewAsType(context, R.id.la_old, "field 'oldLayout'", View.class);
        target.newLayout = source.findRequiredViewAsType(context, R.id.la_new, "field 'newLayout'", View.class);
        target.confirmLayout = source.findRequiredViewAsType(context, R.id.la_confirm, "field 'confirmLayout'", View.class);
        target.oldLockView = source.findRequiredViewAsType(context, R.id.lock_view_old, "field 'oldLockView'", Lock9View.class);
        target.newLockView = source.findRequiredViewAsType(context, R.id.lock_view_new, "field 'newLockView'", Lock9View.class);
        target.confirmLockView = source.findRequiredViewAsType(context, R.id.lock_view_confirm, "field 'confirmLockView'", Lock9View.class);
        target.oldTitleView = source.findRequiredViewAsType(context, R.id.title_old, "field 'oldTitleView'", TextView.class);
        target.newTitleView = source.findRequiredViewAsType(context, R.id.title_new, "field 'newTitleView'", TextView.class);
        target.confirmTitleView = source.findRequiredViewAsType(context, R.id.title_confirm, "field 'confirmTitleView'", TextView.class);
    }

    @Override
    public void unbind() {
        // The views are nulled before super.unbind, so the activity drops every reference into the
        // old view tree.
        T target = this.target;
        target.oldLayout = target.newLayout = target.confirmLayout = null;
        target.oldLockView = target.newLockView = target.confirmLockView = null;
        target.oldTitleView = target.newTitleView = target.confirmTitleView = null;
        super.unbind();
    }
}
