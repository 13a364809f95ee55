/*
 * Renders one expandable FAQ row: a question line that toggles the answer area when tapped, a text
 * answer, an optional list of extra rows and an optional action link. The adapter calls
 * setCallback and setSearchText before setInfo on each bind. setInfo then picks the DSRL path,
 * which adds fixed legend rows by list position, or the default path, which styles the text, wires
 * email or links and adds one call row per CallItem. Search text highlights matches in the
 * question and answer, and in the default path a match or miss in the answer also expands or
 * collapses the row.
 */
package com.quaranix.csce.core.ui.support.faq;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaranix.csce.core.R;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.ui.utils.BatteryUtil;
import com.quaranix.csce.core.ui.utils.HubUIUtil;

import java.util.List;
import java.util.Locale;

/** Support view that handles basic support logic. */
public class BaseSupportView extends ConstraintLayout implements View.OnClickListener {

  private TextView questionView;
  private ImageView expandView;
  private TextView textAnswerView;
  private LinearLayout optionalAnswersView;
  private TextView actionView;

  private BaseSupportAdapter.Callback callback;

  // text lower case used for search
  private String searchText;

  /**
   * Current expanded state; onClick flips it, and toggleExpandState keeps the views in step with
   * it.
   */
  private boolean isExpanded = false;
  /**
   * These three flags say which parts toggleExpandState may show or hide; a part whose flag is
   * false keeps whatever visibility it already has.
   */
  private boolean hasOptionalInfo = false;
  private boolean isShowAction;
  private boolean hasAnswer = true;

  /**
   * Background color for search matches, read once in init, which every constructor calls.
   */
  private int highlightColor = 0;

  public BaseSupportView( Context context) {
    super(context);
    init(context);
  }

  public BaseSupportView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public BaseSupportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    // Only taps on the question container toggle the row, with this view acting as the listener.
    View questionContainer = findViewById(R.id.faq_question_container);

    questionView = findViewById(R.id.faq_question_view);
    expandView = findViewById(R.id.expand_view);
    textAnswerView = findViewById(R.id.faq_text_answer_view);
    optionalAnswersView = findViewById(R.id.faq_optional_answers_list);
    actionView = findViewById(R.id.faq_optional_clickable_text);

    questionContainer.setOnClickListener(this);
  }

  public void setInfo( FaqItem item,  int position) {
    // Passes false so that a match or miss in the question highlights text but never changes the
    // expanded state.
    setSearchableText(questionView, item.getQuestion(), false);

    // Rows from a previous binding are dropped before the new ones are added.
    optionalAnswersView.removeAllViews();
    // Reset before the chosen path runs; that path sets it true again only if it adds rows.
    hasOptionalInfo = false;

    // Items of any other equipment type, including a null type, take the default path.
    if (EquipmentType.DSRL.equals(item.getEquipmentType())) {
      setDsrlOptions(item, position);
    } else {
      setPeltorOptions(item);
    }
  }

  /** Sets search text. */
  public void setSearchText( String text) {
    // Lower-cased with the default locale so that setSearchableText can compare it against the
    // lower-cased row text; a null argument throws here.
    this.searchText = text.toLowerCase();
  }

  public void setCallback(BaseSupportAdapter.Callback callback) {
    this.callback = callback;
  }

  private void init( Context context) {
    highlightColor = ContextCompat.getColor(context, R.color.search_highlight);
  }

  private void setDsrlOptions( FaqItem item,  int position) {
    // DSRL answers are parsed as HTML and set without search highlighting.
    textAnswerView.setText(Html.fromHtml(item.getAnswer()));

    // battery and equipment status questions have additional info
    if (position == BaseSupportAdapter.POSITION_BATTERY) {
      createBatteryInfo();
    } else if (position == BaseSupportAdapter.POSITION_EQUIPMENT_STATUS) {
      createStatusInfo();
    }
  }

  private void setPeltorOptions( FaqItem<?> item) {
    // The default path applies its own text styles over those from the layout.
    questionView.setTextAppearance(getContext(), R.style.SupportFaqTextBook14Grey80);
    textAnswerView.setTextAppearance(getContext(), R.style.SupportFaqAnswerBook14Grey80);
    textAnswerView.setLinkTextColor(getResources().getColor(R.color.blue_70));

    // An empty answer, as set by the FaqItem constructor without an answer, hides the answer view;
    // hasAnswer false then stops toggling from showing it again.
    if (TextUtils.isEmpty(item.getAnswer())) {
      hasAnswer = false;
      textAnswerView.setVisibility(GONE);
    } else {
      hasAnswer = true;
      if (item.isAnswerAsHtml()) {
        // API 24 and later take an explicit legacy mode; older releases only have the one-argument
        // form.
        Spanned answerAsHtml = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(item.getAnswer(), Html.FROM_HTML_MODE_LEGACY)
            : Html.fromHtml(item.getAnswer());
        setSearchableText(textAnswerView, answerAsHtml);
        // Links in the HTML respond to taps only with LinkMovementMethod; the click listener on
        // the answer view also logs a video click.
        textAnswerView.setMovementMethod(LinkMovementMethod.getInstance());
        textAnswerView.setOnClickListener(v -> logVideoClick());
      } else if (item.getSupportEmail() != null) {
        // The text is set first because interceptClick reads it back from the view and adds its
        // span on top of any search highlighting.
        setSearchableText(textAnswerView, item.getAnswer());
        // Only the first occurrence of the email address in the answer becomes clickable; tapping
        // it opens a chooser for a send intent addressed to that email.
        interceptClick(textAnswerView, item.getSupportEmail(), () -> {
          Intent sendIntent = new Intent(Intent.ACTION_SEND);
          // message/rfc822 is the MIME type of an email message, which steers the chooser toward
          // email apps.
          sendIntent.setType("message/rfc822");
          sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {item.getSupportEmail()});
          sendIntent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.support_email_subject));
          sendIntent.putExtra(Intent.EXTRA_TEXT, getContext().getString(R.string.support_email_body));
          getContext().startActivity(Intent.createChooser(sendIntent,
              getContext().getString(R.string.share_title)));
        });
      } else {
        // set search text for simple FAQs
        setSearchableText(textAnswerView, item.getAnswer());
        // add links to the text
        Linkify.addLinks(textAnswerView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
      }
    }

    // The action link is wired only when the flag is true; its click hands this item to the
    // adapter's callback.
    isShowAction = item.isShowAction();

    if (isShowAction) {
      actionView.setText(item.getAction());
      actionView.setOnClickListener(v -> callback.onAction(item));
    }

    List<CallItem> callItems = item.getCallItems();
    // Each call item becomes its own SupportCallView row, which reports taps on its call button
    // through the same callback.
    if (callItems.size() > 0) {
      for (CallItem callItem : callItems) {
        SupportCallView callItemView = new SupportCallView(getContext());
        callItemView.setContent(callItem, callback);
        optionalAnswersView.addView(callItemView);
      }

      hasOptionalInfo = true;
    }
  }

  /**
   * Adds two icon-and-text legend rows for the status question and marks the optional list as
   * present.
   */
  private void createStatusInfo() {
    optionalAnswersView.addView(createAdditionalInfoView(R.drawable.ic_success,
        R.string.faq_status_ok));
    optionalAnswersView.addView(createAdditionalInfoView(R.drawable.ic_error_outline_black_24dp,
        R.string.faq_status_remove));

    hasOptionalInfo = true;
  }

  /**
   * One legend row per battery state, using the icons BatteryUtil returns for the good, warning
   * and critical states.
   */
  private void createBatteryInfo() {
    optionalAnswersView.addView(createAdditionalInfoView(BatteryUtil.getIcon(HubUIUtil.BATTERY_STATE_GOOD),
        R.string.faq_battery_ok));
    optionalAnswersView.addView(createAdditionalInfoView(BatteryUtil.getIcon(HubUIUtil.BATTERY_STATE_WARNING),
        R.string.faq_battery_warning));
    optionalAnswersView.addView(createAdditionalInfoView(BatteryUtil.getIcon(HubUIUtil.BATTERY_STATE_CRITICAL),
        R.string.faq_battery_critical));

    hasOptionalInfo = true;
  }

  private View createAdditionalInfoView( int icon,  int text) {
    // The parent is passed only for layout params and the view is not attached; the caller adds it
    // to the optional list.
    @SuppressLint("InflateParams") ViewGroup infoView = ( ViewGroup) LayoutInflater.from
        (getContext()).inflate(R.layout.view_faq_additional_info_view, this, false);
    ImageView iconView = infoView.findViewById(R.id.icon);
    TextView valueView = infoView.findViewById(R.id.description);
    iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
    // Resource strings may contain HTML markup, so they are parsed rather than set directly.
    valueView.setText(Html.fromHtml(getResources().getString(text)));
    return infoView;
  }

  @Override public void onClick(View v) {
    toggleExpandState(!isExpanded);
  }

  private void toggleExpandState( boolean shouldBeExpanded) {
    // Does nothing when the row is already in the requested state, so repeated search calls for
    // the same state have no effect.
    if (shouldBeExpanded == isExpanded) {
      return;
    }
    // The arrow is turned only when it sits exactly at 0 or 180 degrees; any other rotation is
    // left unchanged.
    float currentRotation = expandView.getRotation();
    if (shouldBeExpanded) {
      if (hasAnswer) {
        textAnswerView.setVisibility(VISIBLE);
      }
      if (hasOptionalInfo) {
        optionalAnswersView.setVisibility(VISIBLE);
      }
      if (isShowAction) {
        actionView.setVisibility(VISIBLE);
      }
      if (currentRotation == 0) {
        expandView.setRotation(180);
      }
    } else {
      if (hasAnswer) {
        textAnswerView.setVisibility(GONE);
      }
      if (hasOptionalInfo) {
        optionalAnswersView.setVisibility(GONE);
      }
      if (isShowAction) {
        actionView.setVisibility(GONE);
      }
      if (currentRotation == 180) {
        expandView.setRotation(0);
      }
    }
    // Flipping here matches setting shouldBeExpanded, because the early return guaranteed that the
    // two differed.
    isExpanded = !isExpanded;
  }

  private void setSearchableText( TextView textView,  CharSequence text) {
    setSearchableText(textView, text, true);
  }

  private void setSearchableText( TextView textView,  CharSequence text, boolean isExpand) {
    // With no search, the text is set plainly, which also clears highlights left from an earlier
    // bind.
    if (searchText == null || searchText.isEmpty()) {
      // no search
      textView.setText(text, TextView.BufferType.NORMAL);
    } else {
      // Indexes found in the lower-cased copy are used as span positions in the original text.
      Spannable spannableText = new SpannableStringBuilder(text);
      String lowerText = text.toString().toLowerCase(Locale.getDefault());
      int start = lowerText.indexOf(searchText);
      if (start < 0) {
        textView.setText(text, TextView.BufferType.NORMAL);
        // A miss in the answer collapses the row.
        if (isExpand) {
          toggleExpandState(false);
        }
      } else {
        // Each pass marks one match and resumes at its end, so matches never overlap: searching
        // "bat" in "battery bat" marks 0..3, then 8..11, then indexOf returns -1 and the loop
        // stops.
        while (start >= 0) {
          int spanStart = Math.min(start, lowerText.length());
          int spanEnd = start + searchText.length();

          spannableText.setSpan(new BackgroundColorSpan(highlightColor), spanStart, spanEnd,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          spannableText.setSpan(new ForegroundColorSpan(Color.BLACK), spanStart, spanEnd,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          start = lowerText.indexOf(searchText, spanEnd);
        }

        textView.setText(spannableText, TextView.BufferType.SPANNABLE);
        // A match in the answer expands the row so the highlight is visible.
        if (isExpand) {
          toggleExpandState(true);
        }
      }
    }
  }

  /**
   * Intercepts text clicks based on textToTrigger
   *
   * @param textView instance of TextView to intercept clicks
   * @param textToTrigger text which should trigger click listener
   * @param listener click listener
   */
  private void interceptClick( TextView textView,  String textToTrigger,
       ClickSpan.OnClickListener listener) {
    CharSequence text = textView.getText();

    ClickSpan span = new ClickSpan(listener);

    // Only the first occurrence becomes clickable; end is computed before the check but is used
    // only when a match exists.
    int start = text.toString().indexOf(textToTrigger);
    int end = start + textToTrigger.length();

    if (start == -1) {
      return;
    }

    // Text set with BufferType.SPANNABLE is already spannable and is changed in place; plain text
    // is copied into a SpannableString and set back on the view.
    if (text instanceof Spannable) {
      ((Spannable) text).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      SpannableString spanText = SpannableString.valueOf(text);
      spanText.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      textView.setText(spanText);
    }

    // A ClickableSpan receives taps only through LinkMovementMethod, so one is installed unless
    // the view already has it.
    if (!(textView.getMovementMethod() instanceof LinkMovementMethod)) {
      textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  private void logVideoClick() {
    Bundle params = new Bundle();
    params.putString("manual_feature", "User instruction video");
    // Logs one analytics event with a fixed feature name under this event name.
    FirebaseAnalytics.getInstance(getContext()).logEvent("peltor_support", params);
  }
}
