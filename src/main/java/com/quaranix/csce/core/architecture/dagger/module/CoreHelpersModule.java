/*
 * Binds two device-describing strings, told apart only by the @DeviceId and @DeviceName
 * qualifiers, to values read from DeviceUtil. Neither binding is scoped, so each request calls
 * DeviceUtil again.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import android.content.Context;

import com.quaranix.csce.core.architecture.dagger.qualifier.DeviceId;
import com.quaranix.csce.core.architecture.dagger.qualifier.DeviceName;
import com.quaranix.csce.core.architecture.utils.DeviceUtil;

import dagger.Provides;

@dagger.Module
public class CoreHelpersModule {
    @DeviceId
    @Provides
    String provideDeviceId(Context context) {
        return DeviceUtil.getDeviceId(context);
    }

    @DeviceName
    @Provides
    String provideDeviceName() {
        return DeviceUtil.getDeviceName();
    }
}
