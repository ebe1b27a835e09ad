/*
 * Lets the user replace the lock pattern using three panes: the old pattern, a new one and its
 * confirmation. ButterKnife fills the view fields, the three titles get the app font, and each
 * Lock9View gets its own listener holding this activity. Through that activity the listeners share
 * draftPassword and the App_Lock_Settings preferences used by the create and forgot screens.
 */
package com.mobile.antivirus.security.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.util.FontHelper;
import com.takwolf.android.lock9.Lock9View;

public class AppLockEditPasswordActivity extends BaseToolbarActivity
{
    View oldLayout;
    View newLayout;
    View confirmLayout;
    Lock9View newLockView;
    Lock9View confirmLockView;
    Lock9View oldLockView;
    TextView oldTitleView;
    TextView newTitleView;
    TextView confirmTitleView;
    String draftPassword;
    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_edit_password);
        // Must run after setContentView so the views exist to be bound. The font and callback
        // calls below would otherwise hit null fields.
        ButterKnife.bind(this);

        FontHelper.applyFont(this, confirmTitleView);
        FontHelper.applyFont(this, oldTitleView);
        FontHelper.applyFont(this, newTitleView);

        settings = getSharedPreferences("App_Lock_Settings", Context.MODE_PRIVATE);

        oldLockView.setCallBack(new OldPatternListener(this));
        newLockView.setCallBack(new NewPatternListener(this));
        confirmLockView.setCallBack(new ConfirmPatternListener(this));
    }

}
