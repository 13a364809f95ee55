package com.quaranix.csce.core.architecture.model

import com.google.gson.annotations.SerializedName

/**
 * Data sovereignty classification of one country, deserialized from json.
 */
data class CountryView(
        @SerializedName("CountryCode")
        var countryCode: String? = null,

        @SerializedName("CountryName")
        var countryName: String? = null,

        @SerializedName("PiiCollectionStatus")
        var piiCollectionStatus: String? = null,

        @SerializedName("PiiCollectionRegion")
        var piiCollectionRegion: String? = null,

        @SerializedName("CollectionUrl")
        var collectionUrl: String? = null)
