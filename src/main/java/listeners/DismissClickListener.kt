package listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Closes [fragment]'s screen: goes back one step in its navigation. */
class DismissClickListener(
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.findNavController().popBackStack()
    }
}
