/*
 * Contract for a drop-down entry: a string resource id for the label it shows and a long action
 * value.
 */
package com.quaranix.csce.core.architecture.model;

public interface DropDownViewItem {

    int getDisplayNameResId();

    long getAction();
}
