// Stand-in for the ConvenientBanner library's holder factory (com.bigkoo.convenientbanner.holder).
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    /** Wraps a view the banner inflated from {@link #getLayoutId()}. */
    Holder createHolder(View itemView);

    int getLayoutId();
}
