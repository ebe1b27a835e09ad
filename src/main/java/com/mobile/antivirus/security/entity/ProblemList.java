/*
 * Keeps two lists of ScanIssue, open problems and ignored ones, loaded from the Problem_List
 * preferences when the single instance is built. Changes stay in memory until save() writes both
 * lists back as text. addProblem refuses anything already open or ignored, so update() after a
 * scan can never bring back an issue the user dismissed.
 */
package com.mobile.antivirus.security.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mobile.antivirus.security.model.ScanIssue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The problems the user still has to work through, and the ones trusted or ignored, which later
 * scans leave out. One list per app, saved in its preferences.
 */
public class ProblemList {

    private static ProblemList instance;

    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Returned as is by getItems, so callers share the live list.
     */
    private final List<ScanIssue> items;
    private final List<ScanIssue> ignored;

    ProblemList(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("Problem_List", Context.MODE_PRIVATE);
        items = decode(preferences.getString("problems", ""));
        ignored = decode(preferences.getString("ignored", ""));
    }

    public static synchronized ProblemList getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            // Built on the application context, so every caller shares one in-memory copy.
            instance = new ProblemList(context.getApplicationContext());
        }
        return instance;
    }

    public List<ScanIssue> getItems() {
        return items;
    }

    public int getProblemCount() {
        return items.size();
    }

    public List<ScanIssue> getIgnored() {
        return ignored;
    }

    // Trusting or ignoring a problem moves it to the ignored list.
    public void removeProblem(ScanIssue issue) {
        items.remove(issue);
        if (!ignored.contains(issue)) {
            ignored.add(issue);
        }
    }

    public void addProblem(ScanIssue issue) {
        // contains uses ScanIssue.equals, which compares kind and key only, so a known app with
        // new warnings is not added again.
        if (!ignored.contains(issue) && !items.contains(issue)) {
            items.add(issue);
        }
    }

    // A finished scan replaces the list.
    public void update(Collection<ScanIssue> issues) {
        // Clearing first drops problems the new scan no longer finds; the ignored list is left as
        // it is.
        items.clear();
        for (ScanIssue issue : issues) {
            addProblem(issue);
        }
    }

    public void save() {
        preferences.edit().putString("problems", encode(items)).putString("ignored", encode(ignored)).apply();
    }

    // One line an issue: "app:<package>:<permission>,<permission>" or "system:<setting>".
    private static String encode(List<ScanIssue> issues) {
        List<String> lines = new ArrayList<>();
        for (ScanIssue issue : issues) {
            if (issue instanceof AppScanItem) {
                // Example: package com.example with warnings android.permission.SEND_SMS and
                // android.permission.READ_SMS becomes
                // app:com.example:android.permission.SEND_SMS,android.permission.READ_SMS.
                lines.add("app:" + issue.getKey() + ":" + TextUtils.join(",", ((AppScanItem) issue).getWarnings()));
            } else {
                lines.add("system:" + issue.getKey());
            }
        }
        return TextUtils.join("\n", lines);
    }

    private static List<ScanIssue> decode(String text) {
        List<ScanIssue> issues = new ArrayList<>();
        // An empty saved string splits into one empty line, which matches neither prefix, so
        // nothing saved gives an empty list.
        for (String line : text.split("\n")) {
            // A limit of 3 keeps any colon after the second one inside the warnings part.
            String[] parts = line.split(":", 3);
            if (parts[0].equals("system")) {
                issues.add(new SystemScanItem(parts[1]));
            } else if (parts[0].equals("app")) {
                issues.add(new AppScanItem(parts[1], new ArrayList<>(Arrays.asList(parts[2].split(",")))));
            }
        }
        return issues;
    }
}
