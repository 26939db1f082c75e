package com.fy.baselibrary.utils;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fy.baselibrary.R;

/**
 * Toolbar set-up of the screens.
 */
public class AnimUtils {

    /** Activity toolbar: the activity's title (in toolbarTitle when the layout has it) and a back arrow. */
    public static void setToolbar(AppCompatActivity activity, Toolbar toolbar) {
        setTitle(toolbar, activity.getTitle());
        toolbar.setNavigationIcon(R.drawable.svg_arrow);
        toolbar.setNavigationOnClickListener(v -> activity.getOnBackPressedDispatcher().onBackPressed());
    }

    /** Fragment toolbar: {@code title} and a back arrow that calls {@code listener}. */
    public static void setToolbar(Fragment fragment, Toolbar toolbar, String title, View.OnClickListener listener) {
        setTitle(toolbar, title);
        toolbar.setNavigationIcon(R.drawable.svg_arrow);
        toolbar.setNavigationOnClickListener(listener);
    }

    private static void setTitle(Toolbar toolbar, CharSequence title) {
        TextView titleView = toolbar.findViewById(R.id.toolbarTitle);
        if (titleView != null) {
            toolbar.setTitle("");
            titleView.setText(title);
        } else {
            toolbar.setTitle(title);
        }
    }
}
