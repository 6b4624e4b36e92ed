package entrypoint;

import nu.veldezo.event_core.gps_tracking.GpsTrackingService;

/**
 * Injects the GPS tracking service's fields from the application graph.
 */
public interface ComponentEntryPoint {
    void injectGpsTrackingService(GpsTrackingService instance);
}
