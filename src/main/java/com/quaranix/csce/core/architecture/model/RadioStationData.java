/*
 * Immutable pair of a station index and a frequency, both set once in the constructor and never
 * changed, with no range checks on either.
 */
package com.quaranix.csce.core.architecture.model;

public class RadioStationData {

    private int stationIndex;
    private int frequency;

    public RadioStationData(int stationIndex, int frequency) {
        this.stationIndex = stationIndex;
        this.frequency = frequency;
    }

    public int getStationIndex() {
        return stationIndex;
    }

    public int getFrequency() {
        return frequency;
    }
}
