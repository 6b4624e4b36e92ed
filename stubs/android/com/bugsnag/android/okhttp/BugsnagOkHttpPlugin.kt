// Stand-in for Bugsnag's OkHttp plugin, which no registry here serves: an OkHttp EventListener that
// leaves a network breadcrumb in Bugsnag (when Bugsnag has been started) for each finished or
// failed call.
package com.bugsnag.android.okhttp

import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

class BugsnagOkHttpPlugin : EventListener() {

    override fun callEnd(call: Call) = leave(call, "OkHttp call succeeded", null)

    override fun callFailed(call: Call, ioe: IOException) = leave(call, "OkHttp call failed", ioe)

    private fun leave(call: Call, message: String, error: IOException?) {
        if (!Bugsnag.isStarted()) return
        val metadata = mutableMapOf<String, Any>(
            "method" to call.request().method,
            "url" to call.request().url.toString(),
        )
        error?.let { metadata["error"] = it.toString() }
        Bugsnag.leaveBreadcrumb(message, metadata, BreadcrumbType.REQUEST)
    }
}
