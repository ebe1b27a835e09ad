/*
 * Forwards a click on a system row of the scan results to the adapter's ScanItemClickListener as
 * onSystemProblemClick.
 */
package com.mobile.antivirus.security.adapter;

import android.view.View;

import com.mobile.antivirus.security.entity.SystemScanItem;

final class SystemClickListener implements View.OnClickListener
{
    final SystemScanItem item;
    final ScanViewHolder holder;
    final ScanResultAdapter adapter;

    SystemClickListener(ScanResultAdapter adapter, SystemScanItem item, ScanViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        // The adapter's listener is checked on each click. While none has been set through
        // setListener, the click is dropped.
        if (adapter.listener != null) {
            adapter.listener.onSystemProblemClick(item);
        }
    }
}
