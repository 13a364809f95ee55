/*
 * Two-letter language codes as compile-time constants, reached through the companion, e.g.
 * LanguageCodes.GERMAN.
 */
package com.quaranix.csce.core.architecture.model

/**
 * Language codes.
 */
interface LanguageCodes {
    companion object {
        const val ENGLISH = "en"

        const val FRENCH = "fr"

        const val GERMAN = "de"

        const val DANISH = "da"

        const val FINNISH = "fi"

        /**
         * Bokmål code.
         */
        const val NORWEGIAN = "nb"

        const val SWEDISH = "sv"
    }
}
