package a3m.com.dsrl.architecture.model

import a3m.com.dsrl.R

/**
 * Each entry pairs a group label (typeNameId), a display name (nameId) and an eventId. The
 * eventIds run 0 to 26 without gaps in declaration order, with EV_UNKNOWN at 0. Entries of one
 * group sit together, and typeNameId is what groups them.
 */
enum class Speedglas02EventType(override val typeNameId: Int, override val nameId: Int, override val eventId: Int) :
    SpeedglasServiceEvent {

    /**
     *
     * To add event :
     * - add name to @param nameId (here you need to write name to string xml)
     * - add name to @param typeNameId (here you need to write name to string xml)
     * - @param typeNameId groups the service list by types
     * - set @param eventId to the next number in this list
     *
     */

    EV_UNKNOWN(R.string.sg_service_unknown, R.string.sg_service_unknown, 0),

    //Head top
    EV_621195(R.string.sg_service_type_head_top, R.string.sg_02_service_621195, 1),
    EV_622000(R.string.sg_service_type_head_top, R.string.sg_02_service_622000, 2),
    EV_626000(R.string.sg_service_type_head_top, R.string.sg_02_service_626000, 3),

    //Headband
    EV_167520(R.string.sg_service_type_headband, R.string.sg_02_service_167520, 4),
    EV_168000(R.string.sg_service_type_headband, R.string.sg_02_service_168000, 5),
    EV_168010(R.string.sg_service_type_headband, R.string.sg_02_service_168010, 6),
    EV_168012(R.string.sg_service_type_headband, R.string.sg_02_service_168012, 7),
    EV_536210(R.string.sg_service_type_headband, R.string.sg_02_service_536210, 8),
    EV_536211(R.string.sg_service_type_headband, R.string.sg_02_service_536211, 9),
    EV_705020(R.string.sg_service_type_headband, R.string.sg_02_service_705020, 10),
    EV_706030(R.string.sg_service_type_headband, R.string.sg_02_service_706030, 11),

    //Protection
    EV_164005(R.string.sg_service_type_protection, R.string.sg_02_service_164005, 12),
    EV_169001(R.string.sg_service_type_protection, R.string.sg_02_service_169001, 13),
    EV_169005(R.string.sg_service_type_protection, R.string.sg_02_service_169005, 14),
    EV_169100(R.string.sg_service_type_protection, R.string.sg_02_service_169100, 15),

    //Welding filter
    EV_172020(R.string.sg_service_type_welding_filter, R.string.sg_02_service_172020, 16),
    EV_172021(R.string.sg_service_type_welding_filter, R.string.sg_02_service_172021, 17),
    EV_172022(R.string.sg_service_type_welding_filter, R.string.sg_02_service_172022, 18),
    /**
     * EV_601000 and EV_602000 also exist in SpeedglasEventType, with eventIds 53 and 54 and sg_01
     * strings. Matching the two enums by eventId does not line these up.
     */
    EV_601000(R.string.sg_service_type_welding_filter, R.string.sg_02_service_601000, 19),
    EV_602000(R.string.sg_service_type_welding_filter, R.string.sg_02_service_602000, 20),
    EV_624000(R.string.sg_service_type_welding_filter, R.string.sg_02_service_624000, 21),

    //Accessories
    EV_130100(R.string.sg_service_type_accessories, R.string.sg_02_service_130100, 22),
    EV_620020(R.string.sg_service_type_accessories, R.string.sg_02_service_620020, 23),
    EV_621120(R.string.sg_service_type_accessories, R.string.sg_02_service_621120, 24),

    //General maintenance
    EV_HEAD_TOP_CHECK(R.string.sg_service_type_general_maintenance, R.string.sg_02_service_head_top_check, 25),
    /**
     * EV_CLEANING holds the highest eventId, 26, so a new event takes 27.
     */
    EV_CLEANING(R.string.sg_service_type_general_maintenance, R.string.sg_02_service_cleaning, 26)
}
