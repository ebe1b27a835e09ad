/*
 * Shows one row per warning of a problem. An app problem lends its own warnings list, and any
 * other ScanIssue gets an empty list and so zero rows. Each row shows only the part of the
 * permission name after the last dot.
 */
package com.mobile.antivirus.security.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.entity.AppScanItem;
import com.mobile.antivirus.security.model.ScanIssue;
import com.mobile.antivirus.security.util.FontHelper;

import java.util.Collections;
import java.util.List;

/**
 * The risky permissions of an app problem, one row each; a system problem has none.
 */
public final class WarningProblemAdapter extends RecyclerView.Adapter<WarningProblemAdapter.WarningViewHolder>
{
    private final Context context;
    private final List<String> warnings;

    public WarningProblemAdapter(Context context, ScanIssue problem)
    {
        this.context = context;
        // The AppScanItem's list is used as is, so later changes to it change the rows;
        // Collections.emptyList() is shared and read-only.
        this.warnings = problem instanceof AppScanItem
                ? ((AppScanItem) problem).getWarnings() : Collections.<String>emptyList();
    }

    @Override
    public WarningViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new WarningViewHolder(LayoutInflater.from(context).inflate(R.layout.item_warning, parent, false));
    }

    @Override
    public void onBindViewHolder(WarningViewHolder holder, int position)
    {
        // "android.permission.SEND_SMS" shows as "SEND_SMS".
        String permission = warnings.get(position);
        // A name with no dot gives lastIndexOf -1, so substring(0) shows it whole.
        holder.warningView.setText(permission.substring(permission.lastIndexOf('.') + 1));
        // The font is applied on every bind, recycled rows too.
        FontHelper.applyFont(context, holder.warningView);
    }

    @Override
    public int getItemCount()
    {
        return warnings.size();
    }

    static final class WarningViewHolder extends RecyclerView.ViewHolder
    {
        final TextView warningView;

        WarningViewHolder(View itemView)
        {
            super(itemView);
            warningView = (TextView) itemView.findViewById(R.id.tv_warning);
        }
    }
}
