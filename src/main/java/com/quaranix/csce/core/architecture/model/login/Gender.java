/*
 * Three fixed gender choices, one of which records that no answer was given.
 */
package com.quaranix.csce.core.architecture.model.login;

public enum Gender {
    FEMALE, MALE, NO_ANSWER
}
