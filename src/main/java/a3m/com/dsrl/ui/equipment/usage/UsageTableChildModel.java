/*
 * Holds one usage table row: a usage type, a display name, its value, maximum and average as
 * ready-made strings, the start and end labels of the averaging period, and a warning flag. Every
 * field is set once in the constructor and only read through getters, so a row never changes after
 * it is created.
 */
package a3m.com.dsrl.ui.equipment.usage;

import com.quaranix.csce.core.architecture.model.Constants;

public class UsageTableChildModel {

    private String name, value, avgValue, maxValue, avgStartPeriod, avgEndPeriod;
    private Constants.UsageType type;
    private boolean isWarning;

    /**
     * The parameters take maxValue before avgValue, the reverse of the field declaration order, so
     * callers must pass them in this order or the two columns get mixed.
     */
    public UsageTableChildModel(Constants.UsageType type, String name, String value, String maxValue, String avgValue, String avgStartPeriod, String avgEndPeriod, boolean isWarning) {
        this.name = name;
        this.value = value;
        this.avgValue = avgValue;
        this.maxValue = maxValue;
        this.type = type;
        this.avgStartPeriod = avgStartPeriod;
        this.avgEndPeriod = avgEndPeriod;
        this.isWarning = isWarning;
    }

    public String getAvgStartPeriod(){
        return avgStartPeriod;
    }
    public String getAvgEndPeriod(){
        return avgEndPeriod;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getAvgValue() {
        return avgValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public Constants.UsageType getType() {
        return type;
    }
    public boolean isWarning(){
        return isWarning;
    }
}
