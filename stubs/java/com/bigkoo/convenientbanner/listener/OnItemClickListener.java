// Stand-in for the ConvenientBanner library's click listener (com.bigkoo.convenientbanner.listener).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** position is the index into the data list given to setPages. */
    void onItemClick(int position);
}
