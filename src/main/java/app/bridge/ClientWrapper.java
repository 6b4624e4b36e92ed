/*
 * Wraps a c8.a_2, built from a config and listener, in a public delegate field.
 */
package app.bridge;

import c8.b_2;

public final class ClientWrapper {
    public c8.a_2 delegate;

    public ClientWrapper(h8.a_2 config, b_2.a_2 listener) {
        this.delegate = new c8.a_2(config, listener);
    }
}
