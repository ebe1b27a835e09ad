/*
 * Row holder for the scan result list. It finds the name, icon and risk views once and sets the
 * adapter's font on the two text views, leaving their contents to ScanResultAdapter.
 */
package com.mobile.antivirus.security.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.util.FontHelper;

public final class ScanViewHolder extends org.zakariya.stickyheaders.SectioningAdapter.ItemViewHolder
{
    /**
     * Package-private so the adapter can fill them when binding.
     */
    TextView nameView;
    ImageView iconView;
    TextView riskView;
    ScanResultAdapter adapter;

    public ScanViewHolder(ScanResultAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
        this.iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        this.riskView = (TextView) itemView.findViewById(R.id.tv_risk);
        FontHelper.applyFont(adapter.context, this.nameView);
        FontHelper.applyFont(adapter.context, this.riskView);
    }
}
