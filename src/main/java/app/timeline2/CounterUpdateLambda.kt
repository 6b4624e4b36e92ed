package app.timeline2

class CounterUpdateLambda(val viewHolder: HeaderCounterViewHolder) :
    Function5<Long, Int, Int, Int, Int, Unit> {
    /**
     * Receives the split duration and writes days through seconds to the text fields.
     */
    override fun invoke(
        days: Long,
        hours: Int,
        minutes: Int,
        seconds: Int,
        milliseconds: Int,
    ) = viewHolder.run {
        binding.daysText.text = days.toString()
        binding.hoursText.text = hours.toString()
        binding.minutesText.text = minutes.toString()
        binding.secondsText.text = seconds.toString()
    }
}
