package builders;

/**
 * Builds the graph that lives as long as an activity across configuration changes.
 */
public interface ActivityRetainedBuilder {
}
