/*
 * Holds the title view of a scan-result section header and applies the app font once, at creation,
 * using the adapter's context. ScanResultAdapter.onBindHeaderViewHolder later sets the title text.
 */
package com.mobile.antivirus.security.adapter;

import android.view.View;
import android.widget.TextView;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.util.FontHelper;

public final class HeaderViewHolder extends org.zakariya.stickyheaders.SectioningAdapter.HeaderViewHolder
{
    TextView titleView;
    ScanResultAdapter adapter;

    public HeaderViewHolder(ScanResultAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        this.titleView = (TextView) itemView.findViewById(R.id.tv_header);
        FontHelper.applyFont(adapter.context, this.titleView);
    }
}
