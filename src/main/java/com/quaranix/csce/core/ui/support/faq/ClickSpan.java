package com.quaranix.csce.core.ui.support.faq;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * {@link ClickableSpan} implementation that allows to add custom behavior for
 * {@link android.widget.TextView} elements.
 */
public class ClickSpan extends ClickableSpan {

  /** Click listener. */
  public interface OnClickListener {
    void onClick();
  }

  private OnClickListener listener;
  /**
   * Null means the default ClickableSpan link style is drawn.
   */
  private Integer color;

  public ClickSpan( OnClickListener clickListener) {
    super();
    this.listener = clickListener;
  }

  /** Sets link color. */
  public void setLinkColor( Integer color) {
    this.color = color;
  }

  /**
   * With a color set, text is drawn in that color and underlined; otherwise the ClickableSpan
   * default applies.
   */
  @Override public void updateDrawState( TextPaint ds) {
    if (color != null) {
      ds.setColor(color);
      ds.setUnderlineText(true);
    } else {
      super.updateDrawState(ds);
    }
  }

  @Override public void onClick( View widget) {
    // With a null listener, taps do nothing.
    if (listener != null) {
      listener.onClick();
    }
  }
}
