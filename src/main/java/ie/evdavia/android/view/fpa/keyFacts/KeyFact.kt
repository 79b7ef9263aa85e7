/*
 * Holds one displayed vehicle fact: its type and optional text.
 */
package ie.evdavia.android.view.fpa.keyFacts

import java.io.Serializable

data class KeyFact(val keyFactType: KeyFactType, val title: String?) : Serializable
