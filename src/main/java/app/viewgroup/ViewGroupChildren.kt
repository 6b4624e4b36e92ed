/*
 * Exposes a ViewGroup's children as a Sequence, creating a fresh ViewGroupIterator for every
 * iteration.
 */
package app.viewgroup

import android.view.View
import android.view.ViewGroup

class ViewGroupChildren(val viewGroup: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> {
        return ViewGroupIterator(viewGroup)
    }
}
