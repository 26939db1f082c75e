package com.peltara.hurricane.z_comm

import android.text.Editable
import android.text.TextWatcher

/** TextWatcher with empty callbacks, so listeners override only what they need. */
abstract class MonkeyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * The parameter stays non-null as in TextWatcher, and overriding subclasses must keep that
     * signature.
     */
    override fun afterTextChanged(s: Editable) {}
}
