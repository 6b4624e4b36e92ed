package app.time

import java.time.ZonedDateTime

object TimeUtils {
    fun now(): ZonedDateTime = ZonedDateTime.now()
}
