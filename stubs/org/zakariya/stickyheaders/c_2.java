// Stand-in for the sticky-headers library: a sectioned RecyclerView adapter (optional header per section, then items).
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class c_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract int a();

    public abstract int a(int section);

    public boolean b() {
        return false;
    }

    public abstract e a(ViewGroup parent);

    public abstract f b(ViewGroup parent);

    public abstract void a(e holder, int section);

    public abstract void a(f holder, int section, int index);

    public final void b(int section, int index) {
        int header = b() ? 1 : 0;
        int position = 0;
        for (int s = 0; s < section; s++) {
            position += header + a(s);
        }
        notifyItemRemoved(position + header + index);
    }

    // Returns {section, index}; index is -1 for a section header.
    private int[] locate(int position) {
        int header = b() ? 1 : 0;
        int sections = a();
        for (int s = 0; s < sections; s++) {
            if (header == 1) {
                if (position == 0) {
                    return new int[] {s, -1};
                }
                position--;
            }
            int count = a(s);
            if (position < count) {
                return new int[] {s, position};
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("position out of range");
    }

    @Override
    public int getItemCount() {
        int header = b() ? 1 : 0;
        int total = 0;
        int sections = a();
        for (int s = 0; s < sections; s++) {
            total += header + a(s);
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? a(parent) : b(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] loc = locate(position);
        if (loc[1] < 0) {
            a((e) holder, loc[0]);
        } else {
            a((f) holder, loc[0], loc[1]);
        }
    }
}
