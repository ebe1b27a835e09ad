/*
 * Receives a finished scan: every installed app and the problems not yet ignored.
 */
package com.mobile.antivirus.security.service;

import android.content.pm.PackageInfo;

import com.mobile.antivirus.security.model.ScanIssue;

import java.util.List;
import java.util.Set;

public interface ScanListener {

    void onAppsScanned(List<PackageInfo> installedApps, Set<ScanIssue> scanIssue);
}
