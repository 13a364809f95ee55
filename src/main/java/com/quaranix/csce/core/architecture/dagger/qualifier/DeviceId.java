package com.quaranix.csce.core.architecture.dagger.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * This annotation to be used when injecting Device Id.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public
@interface DeviceId {
}
