// Stand-in for the sticky-headers library: view holder for a section item.
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class f extends RecyclerView.ViewHolder {

    public f(View itemView) {
        super(itemView);
    }
}
