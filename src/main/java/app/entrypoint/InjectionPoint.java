/*
 * Declares a single no-argument inject() callback with no return value.
 */
package app.entrypoint;

public interface InjectionPoint {
    void inject();
}
