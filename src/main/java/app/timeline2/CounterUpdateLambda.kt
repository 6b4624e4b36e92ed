/*
 * Takes the split parts of a countdown and writes days, hours, minutes and seconds into the
 * counter header's views, ignoring the milliseconds.
 */
package app.timeline2

class CounterUpdateLambda(val viewHolder: HeaderCounterViewHolder) :
    Function5<Long, Int, Int, Int, Int, Unit> {
    override fun invoke(
        days: Long,
        hours: Int,
        minutes: Int,
        seconds: Int,
        milliseconds: Int,
    ) = viewHolder.run {
        binding.days.text = days.toString()
        binding.hours.text = hours.toString()
        binding.minutes.text = minutes.toString()
        binding.seconds.text = seconds.toString()
    }
}
