/*
 * Displays one support phone contact as a row. The constructors inflate a fixed layout into this
 * view and cache its four text views. setContent then fills in the title, number and hours from a
 * CallItem and sends the number to the callback when the call label is tapped. BaseSupportView
 * creates one of these rows for each CallItem of an item.
 */
package com.quaranix.csce.core.ui.support.faq;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.quaranix.csce.core.R;

/** View that displays information about how to call and the time. */
public class SupportCallView extends ConstraintLayout {

  private TextView titleView;
  private TextView phoneView;
  private TextView timeView;
  private TextView callView;

  public SupportCallView(Context context) {
    super(context);
    init(context);
  }

  public SupportCallView( Context context,  AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SupportCallView( Context context,  AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init( Context context) {
    // Passing this as the root attaches the layout's contents directly to this view.
    LayoutInflater.from(context).inflate(R.layout.view_support_call, this);

    titleView = findViewById(R.id.view_support_call_title);
    phoneView = findViewById(R.id.view_support_call_phone_number);
    timeView = findViewById(R.id.view_support_call_time);
    callView = findViewById(R.id.view_support_call_call);
  }

  /** Sets call item. */
  public void setContent( CallItem item,  BaseSupportAdapter.Callback callback) {
    titleView.setText(item.getTitle());
    phoneView.setText(item.getPhone());
    timeView.setText(item.getTime());
    callView.setOnClickListener(v -> callback.call(item.getPhone()));
  }
}
