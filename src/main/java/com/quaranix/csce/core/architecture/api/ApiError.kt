package com.quaranix.csce.core.architecture.api

import com.google.gson.annotations.SerializedName

/**
 * One error of the JSON array an auth API error response carries (see AuthPresenter.handleError).
 */
data class ApiError(@SerializedName("ErrorCode")
                    val errorCode: Int)
