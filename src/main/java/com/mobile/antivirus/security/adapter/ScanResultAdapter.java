/*
 * Shows scan issues in a sticky-header list with two fixed sections: section 0 for app problems
 * and section 1 for system problems, each under its own header. The constructor splits the given
 * issues into appItems and systemItems with CollectionHelper, and every count, bind and removal
 * works on those two lists. Each row shows a name and icon, taken from the app for app problems
 * and from the item for system problems. It also gets a risk label coloured by isHighRisk and a
 * click listener that forwards to the listener set through setListener. removeItem keeps each list
 * and its section of the view in step.
 */
package com.mobile.antivirus.security.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.entity.AppScanItem;
import com.mobile.antivirus.security.entity.SystemScanItem;
import com.mobile.antivirus.security.model.ProblemType;
import com.mobile.antivirus.security.model.ScanIssue;
import com.mobile.antivirus.security.model.ScanItemClickListener;
import com.mobile.antivirus.security.util.AppInfoUtils;
import com.mobile.antivirus.security.util.CollectionHelper;

import java.util.ArrayList;

public final class ScanResultAdapter extends org.zakariya.stickyheaders.SectioningAdapter
{
    ArrayList<ScanIssue>        allItems;
    ArrayList<ScanIssue>        systemItems;
    ArrayList<ScanIssue>        appItems;
    Context                     context;
    /**
     * Replaced on every app-row bind, so it holds only the most recently bound app item, not the
     * clicked or visible one.
     */
    ScanItemWrapper             currentItem;
    /**
     * Null until setListener is called. The click listeners check it on each click, so clicks
     * before then do nothing.
     */
    ScanItemClickListener       listener    = null;

    public final void setListener(ScanItemClickListener listener)
    {
        this.listener = listener;
    }

    public ScanResultAdapter(Context context, ArrayList<ScanIssue> items)
    {
        this.context = context;
        // Sections count and bind only from appItems and systemItems, which are filled once below
        // from these items.
        this.allItems = items;
        appItems = new ArrayList<>();
        CollectionHelper.collectAppProblems(items, appItems);
        systemItems = new ArrayList<>();
        CollectionHelper.collectSystemProblems(items, systemItems);
    }

    @Override
    public final int getNumberOfSections()
    {
        // Always two sections, even when one of the lists is empty.
        return 2;
    }

    @Override
    public final int getNumberOfItemsInSection(int i)
    {
        switch (i) {
            case 0: return appItems.size();
            case 1: return systemItems.size();
            // Any index other than 0 or 1 reports zero items.
            default: return 0;
        }
    }

    @Override
    public final boolean doesSectionHaveHeader()
    {
        return true;
    }

    @Override
    public final org.zakariya.stickyheaders.SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup)
    {
        // The full name picks this package's HeaderViewHolder, which has titleView, over the
        // library's nested class of the same name.
        return new com.mobile.antivirus.security.adapter.HeaderViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_header, viewGroup, false));
    }

    @Override
    public final org.zakariya.stickyheaders.SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup)
    {
        return new ScanViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_scan_result, viewGroup, false));
    }

    @Override
    public final void onBindHeaderViewHolder(org.zakariya.stickyheaders.SectioningAdapter.HeaderViewHolder header, int i)
    {
        com.mobile.antivirus.security.adapter.HeaderViewHolder holder = (com.mobile.antivirus.security.adapter.HeaderViewHolder) header;
        // The section index selects the header text: 0 gives the application title and 1 the
        // system title.
        switch (i)
        {
            case 0: {
                holder.titleView.setText(context.getString(R.string.application));
                break;
            }

            case 1: {
                holder.titleView.setText(context.getString(R.string.system));
                break;
            }

            default:
                break;
        }
    }

    @Override
    public final void onBindItemViewHolder(org.zakariya.stickyheaders.SectioningAdapter.ItemViewHolder itemHolder, int sectionIndex, int itemIndex)
    {
        final ScanViewHolder holder = (ScanViewHolder) itemHolder;
        switch (sectionIndex) {
            case 0: {
                // The issue is wrapped and then read back out through the wrapper's item. Every
                // entry in appItems must be an AppScanItem, or the cast throws ClassCastException.
                currentItem = new ScanItemWrapper(appItems.get(itemIndex));
                AppScanItem item = (AppScanItem) currentItem.item;
                holder.nameView.setText(AppInfoUtils.getAppName(context, item.getPackageName()));
                holder.iconView.setImageDrawable(AppInfoUtils.getAppIcon(item.getPackageName(), context));
                // Anything not high risk is labelled medium, so there is no low-risk label or
                // colour.
                if (item.isHighRisk()) {
                    holder.riskView.setTextColor(ContextCompat.getColor(context, R.color.HighRiskColor));
                    holder.riskView.setText(R.string.high_risk);
                } else {
                    holder.riskView.setTextColor(ContextCompat.getColor(context, R.color.MediumRiskColor));
                    holder.riskView.setText(R.string.medium_risk);
                }
                // A new listener is set on every bind, replacing the one left on a recycled row,
                // so a click always reaches the item now shown.
                holder.itemView.setOnClickListener(new AppClickListener(this, item, holder));
                break;
            }

            case 1: {
                // Read straight from systemItems, without the wrapper used for app rows. Entries
                // must be SystemScanItem for this cast to succeed.
                final SystemScanItem item = (SystemScanItem) systemItems.get(itemIndex);
                holder.nameView.setText(item.getName(context));
                holder.iconView.setImageDrawable(item.getIcon(context));
                if (item.isHighRisk()) {
                    holder.riskView.setTextColor(ContextCompat.getColor(context, R.color.HighRiskColor));
                    holder.riskView.setText(R.string.high_risk);
                } else {
                    holder.riskView.setTextColor(ContextCompat.getColor(context, R.color.MediumRiskColor));
                    holder.riskView.setText(R.string.medium_risk);
                }
                holder.itemView.setOnClickListener(
                        new SystemClickListener(this, item, holder));
                break;
            }

            default:
                break;
        }
    }

    public final void removeItem(ScanIssue scanIssue)
    {
        // Example: with appItems [a, b, c], removing b finds index 1, removes it and notifies
        // section 0 item 1, so the second row animates out. The index must be taken before remove
        // shifts the list.
        if (scanIssue.getProblemType() == ProblemType.AppProblem) {
            int index = appItems.indexOf(scanIssue);
            appItems.remove(scanIssue);
            notifySectionItemRemoved(0, index);
        }

        // A separate check rather than else, but a problem type matches at most one of the two
        // branches.
        if (scanIssue.getProblemType() == ProblemType.SystemProblem) {
            int index = systemItems.indexOf(scanIssue);
            systemItems.remove(scanIssue);
            notifySectionItemRemoved(1, index);
        }
    }
}
