/*
 * Walks a ViewGroup's children by index, rechecking childCount on every hasNext, and can remove
 * the child that next last returned.
 */
package app.viewgroup

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(val viewGroup: ViewGroup) : MutableIterator<View> {
    var index = 0

    override fun hasNext(): Boolean {
        return index < viewGroup.childCount
    }

    override fun next(): View {
        return viewGroup.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        // Decrementing first removes the child just returned and leaves index pointing at its
        // successor, which has shifted down.
        viewGroup.removeViewAt(--index)
    }
}
