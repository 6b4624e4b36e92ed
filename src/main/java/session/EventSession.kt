package session

/**
 * The app-wide session of the event being followed; screens hold it through scope.appScoped.
 */
class EventSession
