/*
 * Lists service events as enum entries, each carrying a group label resource, an item label
 * resource and a numeric eventId. Entries are declared group by group, and the shared typeNameId
 * is what gathers them into groups such as head top or welding filter. EV_UNKNOWN holds id 0 and
 * uses the same unknown string for both of its labels. The enum defines no lookup methods of its
 * own; other code works with it through the three properties it overrides.
 */
package a3m.com.dsrl.architecture.model

import a3m.com.dsrl.R

/**
 * The override keyword shows that typeNameId, nameId and eventId all come from
 * SpeedglasServiceEvent, so every entry must supply all three.
 */
enum class SpeedglasEventType(override val typeNameId: Int, override val nameId: Int, override val eventId: Int) :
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
    EV_197155(R.string.sg_service_type_head_top, R.string.sg_01_service_197155, 1),
    /**
     * eventId runs without gaps from 0 and currently equals each entry's ordinal. Inserting an
     * entry mid-list instead of at the end would mean renumbering every later eventId to keep the
     * ids unique and in order.
     */
    EV_610501(R.string.sg_service_type_head_top, R.string.sg_01_service_610501, 2),
    EV_611100(R.string.sg_service_type_head_top, R.string.sg_01_service_611100, 3),
    EV_611190(R.string.sg_service_type_head_top, R.string.sg_01_service_611190, 4),
    EV_611195(R.string.sg_service_type_head_top, R.string.sg_01_service_611195, 5),
    EV_613000(R.string.sg_service_type_head_top, R.string.sg_01_service_613000, 6),
    EV_613700(R.string.sg_service_type_head_top, R.string.sg_01_service_613700, 7),
    EV_613701(R.string.sg_service_type_head_top, R.string.sg_01_service_613701, 8),
    EV_614000(R.string.sg_service_type_head_top, R.string.sg_01_service_614000, 9),
    EV_616000(R.string.sg_service_type_head_top, R.string.sg_01_service_616000, 10),
    EV_616001(R.string.sg_service_type_head_top, R.string.sg_01_service_616001, 11),
    EV_616002(R.string.sg_service_type_head_top, R.string.sg_01_service_616002, 12),
    EV_617800(R.string.sg_service_type_head_top, R.string.sg_01_service_617800, 13),
    EV_617809(R.string.sg_service_type_head_top, R.string.sg_01_service_617809, 14),
    EV_792000(R.string.sg_service_type_head_top, R.string.sg_01_service_792000, 15),

    //Headband
    EV_198016(R.string.sg_service_type_headband, R.string.sg_01_service_198016, 16),
    /**
     * Headband covers ids 16 to 22, and every entry in the group shares the same typeNameId.
     */
    EV_198017(R.string.sg_service_type_headband, R.string.sg_01_service_198017, 17),
    EV_198018(R.string.sg_service_type_headband, R.string.sg_01_service_198018, 18),
    EV_536210(R.string.sg_service_type_headband, R.string.sg_01_service_536210, 19),
    EV_536211(R.string.sg_service_type_headband, R.string.sg_01_service_536211, 20),
    EV_613200(R.string.sg_service_type_headband, R.string.sg_01_service_613200, 21),
    EV_616003(R.string.sg_service_type_headband, R.string.sg_01_service_616003, 22),

    //Inner protection plate
    EV_528025(R.string.sg_service_type_inner_protection_plate, R.string.sg_01_service_528025, 23),
    /**
     * Inner protection plate covers ids 23 to 25. This group, the outer protection plate group and
     * the task light group have no counterpart in Speedglas02EventType.
     */
    EV_528026(R.string.sg_service_type_inner_protection_plate, R.string.sg_01_service_528026, 24),
    EV_528027(R.string.sg_service_type_inner_protection_plate, R.string.sg_01_service_528027, 25),

    //Outer protection plate
    EV_526000(R.string.sg_service_type_outer_protection_plate, R.string.sg_01_service_526000, 26),
    /**
     * Outer protection plate covers ids 26 to 29.
     */
    EV_527000(R.string.sg_service_type_outer_protection_plate, R.string.sg_01_service_527000, 27),
    EV_527001(R.string.sg_service_type_outer_protection_plate, R.string.sg_01_service_527001, 28),
    EV_527070(R.string.sg_service_type_outer_protection_plate, R.string.sg_01_service_527070, 29),

    //Protection
    EV_169020(R.string.sg_service_type_protection, R.string.sg_01_service_169020, 30),
    /**
     * EV_169020_1 is a separate entry with its own string resource and eventId 31, distinct from
     * EV_169020 at 30.
     */
    EV_169020_1(R.string.sg_service_type_protection, R.string.sg_01_service_169020_1, 31),
    EV_169021(R.string.sg_service_type_protection, R.string.sg_01_service_169021, 32),
    EV_169022(R.string.sg_service_type_protection, R.string.sg_01_service_169022, 33),
    EV_169023(R.string.sg_service_type_protection, R.string.sg_01_service_169023, 34),
    EV_169024(R.string.sg_service_type_protection, R.string.sg_01_service_169024, 35),
    EV_169030(R.string.sg_service_type_protection, R.string.sg_01_service_169030, 36),
    EV_169035(R.string.sg_service_type_protection, R.string.sg_01_service_169035, 37),
    EV_169040(R.string.sg_service_type_protection, R.string.sg_01_service_169040, 38),
    EV_169041(R.string.sg_service_type_protection, R.string.sg_01_service_169041, 39),
    EV_169042(R.string.sg_service_type_protection, R.string.sg_01_service_169042, 40),
    EV_169043(R.string.sg_service_type_protection, R.string.sg_01_service_169043, 41),

    //Task Light
    EV_169200(R.string.sg_service_type_task_light, R.string.sg_01_service_169200, 42),
    /**
     * Task light covers ids 42 to 46.
     */
    EV_169205(R.string.sg_service_type_task_light, R.string.sg_01_service_169205, 43),
    EV_169210(R.string.sg_service_type_task_light, R.string.sg_01_service_169210, 44),
    EV_169211(R.string.sg_service_type_task_light, R.string.sg_01_service_169211, 45),
    EV_169223(R.string.sg_service_type_task_light, R.string.sg_01_service_169223, 46),

    //Welding filter
    EV_171020(R.string.sg_service_type_welding_filter, R.string.sg_01_service_171020, 47),
    /**
     * Welding filter covers ids 47 to 57. EV_601000 and EV_602000, like EV_536210 above, share
     * names with Speedglas02EventType entries but use sg_01 strings and different ids (53 and 54
     * here versus 19 and 20 there). An eventId is therefore only meaningful together with its
     * enum.
     */
    EV_171021(R.string.sg_service_type_welding_filter, R.string.sg_01_service_171021, 48),
    EV_171022(R.string.sg_service_type_welding_filter, R.string.sg_01_service_171022, 49),
    EV_171023(R.string.sg_service_type_welding_filter, R.string.sg_01_service_171023, 50),
    EV_171024(R.string.sg_service_type_welding_filter, R.string.sg_01_service_171024, 51),
    EV_171035(R.string.sg_service_type_welding_filter, R.string.sg_01_service_171035, 52),
    EV_601000(R.string.sg_service_type_welding_filter, R.string.sg_01_service_601000, 53),
    EV_602000(R.string.sg_service_type_welding_filter, R.string.sg_01_service_602000, 54),
    EV_610011(R.string.sg_service_type_welding_filter, R.string.sg_01_service_610011, 55),
    EV_610195(R.string.sg_service_type_welding_filter, R.string.sg_01_service_610195, 56),
    EV_610500(R.string.sg_service_type_welding_filter, R.string.sg_01_service_610500, 57),

    //Accessories
    EV_790105(R.string.sg_service_type_accessories, R.string.sg_01_service_790105, 58),

    //General maintenance
    EV_HEAD_BREATHING_SYSTEM_CHECK(R.string.sg_service_type_general_maintenance, R.string.sg_01_service_breathing_system_check, 59),
    /**
     * General maintenance ends the list, so the next event added would take id 62.
     */
    EV_HEAD_TOP_CHECK(R.string.sg_service_type_general_maintenance, R.string.sg_01_service_head_top_check, 60),
    EV_CLEANING(R.string.sg_service_type_general_maintenance, R.string.sg_01_service_cleaning, 61)
}
