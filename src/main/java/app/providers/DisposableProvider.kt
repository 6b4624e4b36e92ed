/*
 * Lets a caller get a Coil Disposable from the implementing object.
 */
package app.providers

import coil.request.Disposable

interface DisposableProvider {
    fun provideDisposable(): Disposable
}
