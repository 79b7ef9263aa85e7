package com.nordavex.evdavia.view.fpa

import androidx.fragment.app.Fragment

/**
 * Supplies the [Fragment] itself as the view model store owner.
 */
class FragmentOwnerProducer(private val fragment: Fragment): () -> Fragment {
    /**
     * Returns the constructor's fragment on every call, never its parent or activity.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
