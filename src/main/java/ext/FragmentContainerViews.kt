package ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

/**
 * The fragment this container holds (fragment 1.4's FragmentContainerView.getFragment, for the
 * fragment library served here): found in the child fragments of the fragment whose view holds
 * the container.
 */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> FragmentContainerView.getFragment(): F =
    FragmentManager.findFragment<Fragment>(this).childFragmentManager.findFragmentById(id) as F
