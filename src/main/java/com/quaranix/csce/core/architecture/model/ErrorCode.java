package com.quaranix.csce.core.architecture.model;

/**
 * Error codes an Equipment can carry. New equipment is stored with 0, which is no error.
 */
public enum ErrorCode {
    IS_ERROR(1);

    private final int errorCode;

    ErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
