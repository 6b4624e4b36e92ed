package injection;

import nu.veldezo.event_core.feature.push.PushMessageService;

/**
 * Injects the push message service's fields from the application graph.
 */
public interface ComponentInjector {
    void injectPushMessageService(PushMessageService instance);
}
