package delegates

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import util.lazyNavController

/** The fragment's NavController, looked up on first use, for the screen's buttons. */
fun Fragment.getClickListener(): Lazy<NavController> = lazyNavController()
