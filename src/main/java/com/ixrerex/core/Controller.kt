package com.ixrerex.core

import android.content.Context
import com.ixrerex.commons.log.Log
import com.ixrerex.core.backend.BackendManager
import com.ixrerex.core.models.AuthorizationModel

/** What a scan part works with: the context, the session's authorization, the backend and the session's models. */
open class Controller(
    val context: Context,
    val authorizationModel: AuthorizationModel,
    val backendManager: BackendManager,
    private val errorListener: ((Throwable?, Class<*>) -> Unit)? = null,
    val dataManager: DataManager = DataManager(),
) {
    init {
        backendManager.authorizationModel = authorizationModel
    }

    /** A failed backend call: logged and passed to the host's error listener. */
    open fun onError(error: Throwable?, call: Class<*>) {
        Log.d("Controller", "${call.simpleName} failed: $error")
        errorListener?.invoke(error, call)
    }
}
