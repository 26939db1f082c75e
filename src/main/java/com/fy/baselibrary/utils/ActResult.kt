package com.fy.baselibrary.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/** Registers a "start activity for result" launcher on [fragment]; [callback] gets the result. */
fun registerActResult(fragment: Fragment, callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> =
    fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(it) }

/** Starts [intent] through [launcher]. */
fun launch(intent: Intent, launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(intent)
}

/** Finishes [activity] with RESULT_OK and [bundle] as the result extras. */
fun result(bundle: Bundle, activity: Activity) {
    activity.setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
    activity.finish()
}
