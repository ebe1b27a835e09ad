/*
 * Forwards a click on an app row of the scan results to the adapter's ScanItemClickListener as
 * onAppProblemClick.
 */
package com.mobile.antivirus.security.adapter;

import android.view.View;

import com.mobile.antivirus.security.entity.AppScanItem;

final class AppClickListener implements View.OnClickListener
{
    final AppScanItem item;
    final ScanViewHolder holder;
    final ScanResultAdapter adapter;

    AppClickListener(ScanResultAdapter adapter, AppScanItem item, ScanViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        // Read at click time, so a listener set after binding is still reached. With none set, the
        // click is ignored.
        if (adapter.listener != null) {
            adapter.listener.onAppProblemClick(item);
        }
    }
}
