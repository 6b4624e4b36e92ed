package app.context

import android.content.Context

/**
 * The application's context, for code that has no context of its own (view models writing files,
 * FileProvider URIs). Set once when the application starts.
 */
object AppContext {
    lateinit var context: Context
}
