/*
 * Feeds FAQ items to a RecyclerView, one BaseSupportView row per item. The owner passes a Callback
 * at construction (SupportFAQFragment passes itself), loads items with setContent and may later
 * call search; both refresh every row. Each bind pushes the callback, the current search text and
 * the item with its position into the row view.
 */
package com.quaranix.csce.core.ui.support.faq;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaranix.csce.core.R;

import java.util.ArrayList;
import java.util.List;

/** Base adapter for Support recycler view. */
public class BaseSupportAdapter extends RecyclerView.Adapter<BaseSupportAdapter.SupportViewHolder> {
  /**
   * Zero-based row indexes: BaseSupportView adds battery or status legend rows to DSRL items bound
   * at exactly these positions, so the list order must keep those questions here.
   */
  static final int POSITION_BATTERY = 4;       // the position of the "Battery" question
  static final int POSITION_EQUIPMENT_STATUS = 5;  // the position of the "Equipment status" question

  static class SupportViewHolder extends RecyclerView.ViewHolder {
    private BaseSupportView faqView;

    SupportViewHolder( View itemView) {
      super(itemView);
      this.faqView = ( BaseSupportView) itemView;
    }
  }

  public interface Callback {
    void call(String phoneNumber);

    void onAction(FaqItem item);
  }

  private final Callback callback;

  private List<FaqItem> items = new ArrayList<>();
  private String searchText;

  BaseSupportAdapter(Callback actionCallback) {
    callback = actionCallback;
  }

  @NonNull
  @Override public SupportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new SupportViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_support_faq, parent, false));
  }

  @Override public void onBindViewHolder(@NonNull SupportViewHolder holder, int position) {
    FaqItem item = items.get(position);
    holder.faqView.setCallback(callback);
    // Skipped until a search is made, because the row view lower-cases the text and would throw on
    // null.
    if (searchText != null) {
      holder.faqView.setSearchText(searchText);
    }
    holder.faqView.setInfo(item, position);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public void setContent( List<FaqItem> faqItemsList) {
    items.clear();
    items.addAll(faqItemsList);
    notifyDataSetChanged();
  }

  public void search(String text) {
    this.searchText = text;
    notifyDataSetChanged();
  }
}
