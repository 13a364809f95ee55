/*
 * Holds the device list for one company as a single ';'-joined string. Each helper splits that
 * string into a list, edits the list and joins it back, so the whole string is rewritten on every
 * change.
 */
package com.quaranix.csce.core.architecture.model;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DevicesToCompanyModel extends BaseModel {

    private String companyId;
    // device ids joined with ';'
    private String devicesIds = "";


    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDevicesIds() {
        return devicesIds;
    }

    public void setDevicesIds(String devicesIds) {
        this.devicesIds = devicesIds;
    }

    public List<String> getSplitDeviceIds() {
        ArrayList<String> ids = new ArrayList<>();
        // The emptiness check matters because "".split(";") yields one empty element. Without it,
        // an empty list would come back as [""].
        if (!TextUtils.isEmpty(devicesIds)) CollectionUtils.addAll(ids, devicesIds.split(";"));
        return ids;
    }

    public void addDeviceId(String id) {
        List<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(devicesIds)) CollectionUtils.addAll(ids, devicesIds.split(";"));
        // Duplicates are skipped. For example, with "a;b", adding "b" leaves "a;b" unchanged,
        // while adding "c" gives "a;b;c".
        if (!ids.contains(id)) {
            ids.add(id);
        }
        devicesIds = TextUtils.join(";", ids);
    }

    public void removeDeviceFromCompany(String devicesId) {
        List<String> ids = new ArrayList<>();
        // This method has no emptiness check. On "" the split gives [""], and removing any
        // non-empty id joins that back to "".
        CollectionUtils.addAll(ids, devicesIds.split(";"));
        // List.remove(Object) drops only the first equal entry and ignores an id that is not in
        // the list.
        ids.remove(devicesId);
        devicesIds = TextUtils.join(";", ids);
    }
}
