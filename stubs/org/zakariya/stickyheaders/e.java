// Stand-in for the sticky-headers library: view holder for a section header.
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class e extends RecyclerView.ViewHolder {

    public e(View itemView) {
        super(itemView);
    }
}
