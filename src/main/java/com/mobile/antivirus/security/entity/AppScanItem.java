/*
 * App problem holding a package name and its list of warning permissions. The package name is the
 * key, so two items for the same app are equal whatever their warnings. Its display name is looked
 * up through AppInfoUtils when asked.
 */
package com.mobile.antivirus.security.entity;

import android.content.Context;

import com.mobile.antivirus.security.model.ProblemType;
import com.mobile.antivirus.security.model.ScanIssue;
import com.mobile.antivirus.security.util.AppInfoUtils;

import java.util.List;

/**
 * An installed app with the risky permissions it requests.
 */
public class AppScanItem extends ScanIssue {

    private final String packageName;
    private final List<String> warnings;

    public AppScanItem(String packageName, List<String> warnings) {
        this.packageName = packageName;
        this.warnings = warnings;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    // Two or more risky permissions make a high risk.
    public boolean isHighRisk() {
        // A single warning is not high risk; any two, say SEND_SMS and READ_SMS, are.
        return warnings.size() >= 2;
    }

    @Override
    public ProblemType getProblemType() {
        return ProblemType.AppProblem;
    }

    @Override
    public String getKey() {
        return packageName;
    }

    @Override
    public String getName(Context context) {
        return AppInfoUtils.getAppName(context, packageName);
    }
}
