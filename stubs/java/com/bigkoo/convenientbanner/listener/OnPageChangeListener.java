// Stand-in for the ConvenientBanner library's page listener (com.bigkoo.convenientbanner.listener).
package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /** position is the data index of the page now shown. */
    void onPageSelected(int position);
}
