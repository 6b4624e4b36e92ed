package nu.veldezo.shared.data.network

/**
 * Marks an endpoint whose reply wraps the value in a "data" object.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Enveloped
