/*
 * Builds four status rows one minute apart for Stored.SMART_HOOK and writes them through the app's
 * IDBDataSource when store is called; tests may edit the entries in between. Each row marks both
 * hooks connected, copies each safe flag into the anchored flag and keeps hook 2's gate closed.
 */
package a3m.com.dsrl.smarthook;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.db.model.SHStatusEntry;
import a3m.com.dsrl.dsrl.Stored;
import a3m.com.dsrl.utils.DateUtil;

/**
 * Statuses a SmartHook reported today, as SHRepository stores them (one connection session):
 * both hooks tied off; hook 1 unhooked with its gate open; neither hook tied off; both again.
 */
final class StoredHookLog {

    final List<SHStatusEntry> entries = new ArrayList<>();

    StoredHookLog() {
        long today = DateUtil.getPeriodStartNew(new Date(), LogUtil.UsagePeriod.TODAY.ordinal()) * 1000L;
        // Starts ten minutes back but never before 1 s past midnight: at 14:00 the rows fall at
        // 13:50 to 13:53, and at 00:05 they start at 00:00:01.
        long start = Math.max(today + 1000, System.currentTimeMillis() - 600_000);
        add(start, 1, 1, 1);
        add(start + 60_000, 0, 1, 0);
        add(start + 120_000, 0, 0, 1);
        add(start + 180_000, 1, 1, 1);
    }

    private void add(long time, int safe1, int safe2, int gate1) {
        SHStatusEntry entry = new SHStatusEntry(Stored.SMART_HOOK, time, new byte[12]);
        // Indexes run from 1 in insertion order.
        entry.setIndex(entries.size() + 1);
        entry.setConnectionSessionId("session-1");
        entry.setBleConnectedSh1(1);
        entry.setBleConnectedSh2(1);
        entry.setSafeSh1(safe1);
        entry.setSafeSh2(safe2);
        entry.setAnchoredSh1(safe1);
        entry.setAnchoredSh2(safe2);
        entry.setGateClosedSh1(gate1);
        entry.setGateClosedSh2(1);
        entry.setBatteryStatusSh1(1);
        entry.setBatteryStatusSh2(1);
        entries.add(entry);
    }

    void store() {
        // The data source is fetched from ProgramHost by its provider name, so the app must be set
        // up before store is called.
        IDBDataSource db = ProgramHost.component("provideDBDataSourceProvider");
        for (SHStatusEntry entry : entries) {
            db.addUpdateStatusEntry(entry);
        }
    }
}
