package com.fy.baselibrary.startactivity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.fy.baselibrary.utils.JumpUtils;

/**
 * Launcher screen base: {@link #exitOrIn(Intent)} either closes it (exit request from
 * JumpUtils.exitApp, or the launcher icon tapped while the app is already running) or goes on
 * with {@link #businessJump()}.
 */
public abstract class StartActivity extends AppCompatActivity {

    protected void exitOrIn(Intent intent) {
        if (intent != null && intent.getBooleanExtra(JumpUtils.EXIT_APP, false)) {
            finish();
            return;
        }
        if (!isTaskRoot() && intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            finish();
            return;
        }
        businessJump();
    }

    public abstract void businessJump();
}
