/*
 * Callback for a tapped result row, with one method per problem kind.
 */
package com.mobile.antivirus.security.model;

import com.mobile.antivirus.security.entity.AppScanItem;
import com.mobile.antivirus.security.entity.SystemScanItem;

public interface ScanItemClickListener {

    void onAppProblemClick(AppScanItem item);

    void onSystemProblemClick(SystemScanItem item);
}
