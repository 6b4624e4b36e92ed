package app.gps.tracking

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZonedDateTime

/** The rules that turn GPS fixes into passings of a race's timing loops. */
@RunWith(RobolectricTestRunner::class)
class LoopResolverTest {
    private val startTime = ZonedDateTime.now()

    // A route about 1 km due north, one path point every 0.001° (about 111 m); loops at points 0, 4 and 9.
    private val path = (0..9).map { LatLng(52.0 + it * 0.001, 5.0) }
    private val start = TimingLoop(id = 1, type = TimingLoopType.START, distance = 0.0, position = 0, latitude = 52.0, longitude = 5.0)
    private val split = TimingLoop(id = 2, type = TimingLoopType.SPLIT, distance = 445.0, position = 4, latitude = 52.004, longitude = 5.0)
    private val finish = TimingLoop(id = 3, type = TimingLoopType.FINISH, distance = 1000.0, position = 9, latitude = 52.009, longitude = 5.0)
    private val loops = listOf(start, split, finish)
    private val fromStart = LastGpsPassing(start, startTime, 0.0)

    private fun fix(latitude: Double, longitude: Double = 5.0) = Location("gps").apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 20f
    }

    @Test
    fun timelineResolverTakesTheNextLoopNearThePathAtAPlausibleSpeed() {
        val resolver = TimelineLoopResolver(Sport.RUNNING, path, loops)

        // 445 m in 200 s: the split.
        assertEquals(split, resolver.resolve(fix(52.004), startTime.plusSeconds(200), fromStart, 0.0))
        // 1 km east of the route: nothing.
        assertNull(resolver.resolve(fix(52.004, 5.015), startTime.plusSeconds(200), fromStart, 0.0))
        // 445 m in 20 s is faster than a runner: the speed check refuses it.
        assertNull(resolver.resolve(fix(52.004), startTime.plusSeconds(20), fromStart, 0.0))
    }

    @Test
    fun distanceResolverStartsAtTheFirstLoopAndTakesTheFinishOncePastIt() {
        val resolver = DistanceLoopResolver(Sport.RUNNING, loops)

        assertEquals(start, resolver.resolve(fix(52.0), startTime, LastGpsPassing(time = startTime), 0.0))
        // Within half the fix's accuracy of the split's distance.
        assertEquals(split, resolver.resolve(fix(52.004), startTime.plusSeconds(200), fromStart, 440.0))
        // Between loops: nothing.
        assertNull(resolver.resolve(fix(52.006), startTime.plusSeconds(300), fromStart, 700.0))
        // Past the finish's distance counts as the finish.
        val fromSplit = LastGpsPassing(split, startTime.plusSeconds(200), 2.2)
        assertEquals(finish, resolver.resolve(fix(52.01), startTime.plusSeconds(500), fromSplit, 1100.0))
    }
}
