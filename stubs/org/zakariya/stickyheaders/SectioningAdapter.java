// Stand-in for the sticky-headers library: a sectioned RecyclerView adapter (optional header per section, then items).
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SectioningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int section);

    /**
     * One answer for every section here. The library's version takes a section index and also
     * offers footers, which this stub lacks.
     */
    public boolean doesSectionHaveHeader() {
        return false;
    }

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * No item-type argument here; the library passes a user item type to create and bind item
     * holders.
     */
    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder holder, int section);

    public abstract void onBindItemViewHolder(ItemViewHolder holder, int section, int index);

    public final void notifySectionItemRemoved(int section, int index) {
        int header = doesSectionHaveHeader() ? 1 : 0;
        int position = 0;
        for (int s = 0; s < section; s++) {
            position += header + getNumberOfItemsInSection(s);
        }
        notifyItemRemoved(position + header + index);
    }

    // Returns {section, index}; index is -1 for a section header.
    private int[] locate(int position) {
        int header = doesSectionHaveHeader() ? 1 : 0;
        int sections = getNumberOfSections();
        for (int s = 0; s < sections; s++) {
            if (header == 1) {
                if (position == 0) {
                    return new int[] {s, -1};
                }
                position--;
            }
            int count = getNumberOfItemsInSection(s);
            if (position < count) {
                return new int[] {s, position};
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("position out of range");
    }

    @Override
    public int getItemCount() {
        int header = doesSectionHaveHeader() ? 1 : 0;
        int total = 0;
        int sections = getNumberOfSections();
        for (int s = 0; s < sections; s++) {
            total += header + getNumberOfItemsInSection(s);
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent) : onCreateItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] loc = locate(position);
        if (loc[1] < 0) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, loc[0]);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, loc[0], loc[1]);
        }
    }

    // View holder for a section header.
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    // View holder for a section item.
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
