package builders;

/**
 * Builds the injector for a service; the application graph hands it out.
 */
public interface ServiceBuilder {
}
