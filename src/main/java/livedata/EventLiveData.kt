package livedata

/**
 * Events exposed to the screens: each is delivered once, like [SingleLiveEvent].
 */
open class EventLiveData<T> : SingleLiveEvent<T>()
