package com.quaranix.csce.core.architecture.model

import com.google.gson.annotations.SerializedName

/**
 * Name and code of a country, deserialized from json.
 */
data class CountryData(@SerializedName("name")
                       var name: String? = null,

                       @SerializedName("code")
                       var code: String? = null)
