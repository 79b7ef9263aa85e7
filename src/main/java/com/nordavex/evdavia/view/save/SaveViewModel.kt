/*
 * Holds a LiveData string preset to a fixed message, exposed read-only while the mutable source
 * stays private.
 */
package com.nordavex.evdavia.view.save

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SaveViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is the Save Fragment"
    }
    val text: LiveData<String> = _text
}
