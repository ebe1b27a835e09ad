// Stand-in for the sticky-headers library: its layout manager, here a plain vertical linear layout (headers do not stick).
package org.zakariya.stickyheaders;

import android.support.v7.widget.LinearLayoutManager;

/**
 * Unlike this stub, the library's real class extends RecyclerView.LayoutManager directly, not
 * LinearLayoutManager.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        super(null);
    }
}
