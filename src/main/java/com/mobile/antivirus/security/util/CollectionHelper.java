/*
 * Splits scan issues by problem type into lists the caller supplies, and checks whether a package
 * already has an app problem. Matches are appended and the target list is never cleared, so
 * passing the same list twice adds duplicates.
 */
package com.mobile.antivirus.security.util;

import com.mobile.antivirus.security.model.ProblemType;
import com.mobile.antivirus.security.model.ScanIssue;

import java.util.List;

public final class CollectionHelper {

    private CollectionHelper() {
    }

    public static void collectAppProblems(List<ScanIssue> issues, List<ScanIssue> appProblems) {
        collect(issues, appProblems, ProblemType.AppProblem);
    }

    public static void collectSystemProblems(List<ScanIssue> issues, List<ScanIssue> systemProblems) {
        collect(issues, systemProblems, ProblemType.SystemProblem);
    }

    /**
     * Matching issues keep the order they had in the source list.
     */
    private static void collect(List<ScanIssue> issues, List<ScanIssue> found, ProblemType type) {
        for (ScanIssue issue : issues) {
            if (issue.getProblemType() == type) {
                found.add(issue);
            }
        }
    }

    // Whether an app problem of this package is in the list.
    public static boolean contains(String packageName, List<ScanIssue> issues) {
        for (ScanIssue issue : issues) {
            // Only app problems match, so a system problem whose key equals the package name is
            // ignored. Each app problem's key must be non-null.
            if (issue.getProblemType() == ProblemType.AppProblem && issue.getKey().equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
