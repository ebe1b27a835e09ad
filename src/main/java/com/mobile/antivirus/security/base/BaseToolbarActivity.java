/*
 * Base activity for secondary screens: it sets a toolbar layout with a custom back icon and a
 * font-styled title. The toolbar's home button finishes the activity, returning to the caller.
 */
package com.mobile.antivirus.security.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.util.FontHelper;

public class BaseToolbarActivity extends AppCompatActivity {
    public Toolbar toolbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_bar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up affordance with a custom icon; pressing it arrives as android.R.id.home
        // below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);

        final TextView title = (TextView) findViewById(R.id.toolbar_title);
        FontHelper.applyFont(this, title);
        title.setText(R.string.app_name);
        // The title TextView shows the name, so the built-in action bar title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // True is returned for every item, so no selection reaches the superclass handling.
        return true;
    }
}
