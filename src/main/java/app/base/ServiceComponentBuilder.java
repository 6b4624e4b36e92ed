/*
 * Stores the application component given to its constructor in a public final field and declares
 * no methods.
 */
package app.base;

import builders.ServiceBuilder;

public final class ServiceComponentBuilder implements ServiceBuilder {
   public final ApplicationComponent singletonComponent;

   public ServiceComponentBuilder(ApplicationComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
   }
}
