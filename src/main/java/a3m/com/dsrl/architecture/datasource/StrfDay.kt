package a3m.com.dsrl.architecture.datasource

/**
 * Days of the week mapped to strftime day values.
 */
enum class StrfDay(val code: Int) {
    SUNDAY(0), MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6);

    companion object {
        /**
         * Returns null for any code outside 0..6 instead of throwing.
         */
        fun fromCode(code: Int): StrfDay? {
            return StrfDay.values()
                    .find { it.code == code }
        }
    }
}
