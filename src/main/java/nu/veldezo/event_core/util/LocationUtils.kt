package nu.veldezo.event_core.util

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

object LocationUtils {

    /**
     * Returns a list of [LatLng] points around the point at [index] in [path].
     * The list is sorted by the points' index in [path].
     *
     * The returned list covers a distance of up to 200 meters in the direction specified by [direction] from the point at [index].
     */
    fun pointsAround(index: Int, path: List<LatLng>, direction: Direction): List<LatLng> {
        // Keyed by path index, so a point put twice by neighbouring steps is stored only once.
        val result = LinkedHashMap<Int, LatLng>()
        fun put(index: Int, point: LatLng) {
            result[index] = point
        }

        var computedDistance = 0.0

        when (direction) {
            // Each step adds the segment from i+1 to i+2 and stops after 200 m or at the last
            // point. With index == lastIndex, only that point is returned.
            Direction.FORWARD -> {
                var i = index
                put(i, path[i])

                if (i <= path.lastIndex) {
                    do {
                        val i0 = i.inc()
                        val i1 = minOf(i0, path.lastIndex)
                        val i2 = minOf(i.inc().inc(), path.lastIndex)
                        val p0 = path[i1]
                        val p1 = path[i2]

                        computedDistance += distanceBetween(path[i1], path[i2])

                        put(i1, p0)
                        put(i2, p1)

                        i = i0
                    } while (computedDistance < 200 && i2 != path.lastIndex && i != path.lastIndex)
                }
            }

            // Adds the segment from i to i-1 until 200 m is reached. With index 0 the segment
            // length is 0, so only point 0 is returned.
            Direction.BACKWARD -> {
                var i = index

                while (i > -1) {
                    val i0 = i.dec()
                    val i1 = maxOf(i0, 0)
                    put(i, path[i])
                    put(i1, path[i1])

                    computedDistance += distanceBetween(path[i], path[i1])

                    i = i0

                    if (computedDistance >= 200) {
                        break
                    }

                    if (i1 == 0) {
                        break
                    }
                }
            }
        }

        // Sorting by index returns the points in path order for both directions.
        return result.toSortedMap().values.toList()
    }

    /**
     * The angle is in radians, so multiplying by the radius gives the great-circle distance.
     */
    fun distanceBetween(start: LatLng, end: LatLng) =
        SphericalUtil.computeAngleBetween(start, end) * 6371009.0 // Earth's radius in meters

    enum class Direction {
        /**
         * Forward (left to right)
         */
        FORWARD,

        /**
         * Backwards (right to left)
         */
        BACKWARD
    }
}
