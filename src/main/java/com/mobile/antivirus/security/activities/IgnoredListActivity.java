/*
 * Shows the names of ProblemList's ignored issues and removes one when tapped. The adapter is
 * filled in getIgnored's order, so a row's position is also its index into getIgnored. Each tap
 * removes the issue at that index, saves the list, and then drops the same row from the adapter.
 */
package com.mobile.antivirus.security.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.entity.ProblemList;
import com.mobile.antivirus.security.model.ScanIssue;

/**
 * The trusted and ignored problems. Tapping one takes it off the list, so scans report it again.
 */
public class IgnoredListActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_ignored_list, (ViewGroup) toolbar.getParent());
        final ProblemList problemList = ProblemList.getInstance(this);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (ScanIssue issue : problemList.getIgnored()) {
            adapter.add(issue.getName(this));
        }
        ListView ignoredList = findViewById(R.id.lv_ignored);
        ignoredList.setAdapter(adapter);
        ignoredList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The model and the adapter must lose the same position so their indices stay
                // aligned. Example: rows A, B, C; tapping 1 removes B from both, and C moves to
                // index 1 in both.
                problemList.getIgnored().remove(position);
                problemList.save();
                // ArrayAdapter removes by object, so the item at the position is fetched first.
                adapter.remove(adapter.getItem(position));
            }
        });
    }
}
