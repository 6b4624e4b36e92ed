package callera

import bi.b_2
import kotlin.reflect.jvm.internal.impl.builtins.jvm.s_2
import nu.veldezo.event_core.feature.callera.EventsFilterMapFragment

class LoadNextPageLambda(private val fragment: EventsFilterMapFragment) : () -> Unit {
    override operator fun invoke() {
        // Does nothing without pagination or a next link; otherwise launches the next-page fetch.
        this.fragment.viewModel.apply { this.pagination?.links?.next?.let { url -> s_2.y(b_2.h(this), null, RetrieveNextPageCoroutine(this, url), 3) } }
    }
}
