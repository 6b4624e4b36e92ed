// Stand-in for Bugsnag's OkHttp plugin, which no registry here serves: a Bugsnag plugin and OkHttp
// EventListener that leaves a network breadcrumb, once Bugsnag has loaded it, for each finished or
// failed call.
package com.bugsnag.android.okhttp

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Client
import com.bugsnag.android.Plugin
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

class BugsnagOkHttpPlugin : EventListener(), Plugin {
    private var client: Client? = null

    override fun load(client: Client) {
        this.client = client
    }

    override fun unload() {
        client = null
    }

    override fun callEnd(call: Call) = leave(call, "OkHttp call succeeded", null)

    override fun callFailed(call: Call, ioe: IOException) = leave(call, "OkHttp call failed", ioe)

    private fun leave(call: Call, message: String, error: IOException?) {
        val metadata = mutableMapOf<String, Any>(
            "method" to call.request().method,
            "url" to call.request().url.toString(),
        )
        error?.let { metadata["error"] = it.toString() }
        client?.leaveBreadcrumb(message, metadata, BreadcrumbType.REQUEST)
    }
}
