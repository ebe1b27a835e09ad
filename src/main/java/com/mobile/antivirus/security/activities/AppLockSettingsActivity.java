/*
 * App lock settings screen with two entries. One opens AppLockEditPasswordActivity to change the
 * pattern, the other opens ResultAppLockCreatePasswordActivity from the change-question entry. The
 * layout is inflated into the toolbar's parent, so it sits beside the base toolbar.
 */
package com.mobile.antivirus.security.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.base.BaseToolbarActivity;

public class AppLockSettingsActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_app_lock_settings, (ViewGroup) toolbar.getParent());
        // bind runs after the inflate, so the settings views already exist when they are looked
        // up.
        ButterKnife.bind(this);
        findViewById(R.id.tv_change_pattern).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppLockSettingsActivity.this, AppLockEditPasswordActivity.class));
            }
        });
        findViewById(R.id.tv_change_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppLockSettingsActivity.this, ResultAppLockCreatePasswordActivity.class));
            }
        });
    }
}
