/*
 * Pairs a display label with a usage period. The label can be replaced through setRange while the
 * period stays fixed.
 */
package a3m.com.dsrl.ui.equipment.usage;

import a3m.com.dsrl.architecture.utils.LogUtil;

public class RangeItem {
    private String range;
    private LogUtil.UsagePeriod period;

    RangeItem(String range, LogUtil.UsagePeriod period) {
        this.range = range;
        this.period = period;
    }

    String getRange() {
        return this.range;
    }

    public LogUtil.UsagePeriod getPeriod() {
        return this.period;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
