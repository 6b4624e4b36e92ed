package scope

/**
 * Objects that live as long as the app: one instance per class, made with its no-argument
 * constructor on first use.
 */
object AppScope {
    val instances = mutableMapOf<Class<*>, Any>()
}

/**
 * The app-wide instance of [T], looked up on first use.
 */
inline fun <reified T : Any> appScoped(): Lazy<T> = lazy {
    synchronized(AppScope) {
        AppScope.instances.getOrPut(T::class.java) {
            T::class.java.getDeclaredConstructor().newInstance()
        } as T
    }
}
