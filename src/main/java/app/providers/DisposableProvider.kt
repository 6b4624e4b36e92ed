package app.providers

import disposable.Disposable

/**
 * Supplies a Disposable; implementations decide whether each call returns a new one.
 */
interface DisposableProvider {
    fun provideDisposable(): Disposable
}
