/*
 * Immutable holder for one support phone contact: the title, phone number and time text that
 * SupportCallView displays.
 */
package com.quaranix.csce.core.ui.support.faq;

/** The item that stores information for calling. */
public class CallItem {
  private final String title;
  private final String phone;
  private final String time;

  public CallItem( String title,  String phone,  String time) {
    this.title = title;
    this.phone = phone;
    this.time = time;
  }

  public String getTitle() {
    return title;
  }

  public String getPhone() {
    return phone;
  }

  public String getTime() {
    return time;
  }
}
