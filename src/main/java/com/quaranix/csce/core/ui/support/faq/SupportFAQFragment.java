package com.quaranix.csce.core.ui.support.faq;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaranix.csce.core.R;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.ui.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/** Base FAQ Fragment for implementations that you want to follow the FAQ screen. */
public abstract class SupportFAQFragment extends Fragment implements BaseSupportAdapter.Callback {
  /**
   * Created in onCreateView, so search must not be called before that.
   */
  private BaseSupportAdapter adapter;

  @Nullable
  @Override
  public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container,
       Bundle savedInstanceState) {
    // A new adapter is made for each view creation, so the content is loaded again in
    // onViewCreated every time.
    adapter = new BaseSupportAdapter(this);
    return inflater.inflate(R.layout.fragment_support_faq, container, false);
  }

  @Override public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    RecyclerView list = view.findViewById(R.id.faq_list);
    list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    list.setAdapter(adapter);
    // Called after setAdapter, as its doc asks, and before the content is loaded.
    addDecorator(list);
    adapter.setContent(getContentList());
  }

  /** Returns questions and answers list in the proper order */
  protected abstract List<FaqItem> getContentList();

  /** Returns base FAQ question list. */
  protected List<FaqItem> getListFromArrays( List<IFaqQuestion> questions,
       EquipmentType equipmentType) {
    // Keeps the input order, so each list position matches the order of the questions given.
    List<FaqItem> faqItems = new ArrayList<>();
    for (IFaqQuestion question : questions) {
      faqItems.add(new FaqItem(getString(question.getQuestionId()),
          getString(question.getAnswerId()), equipmentType));
    }
    return faqItems;
  }

  /** Adds decorator for RecyclerView, invoke after setting up adapter. */
  protected void addDecorator( RecyclerView list) {
  }

  /** Performs search on questions with a given query. */
  public void search( String query) {
    // if there is no items skip the search
    if (adapter.getItemCount() == 0) {
      // The query is dropped, not kept for content set later.
      return;
    }
    adapter.search(query);
  }

  @Override public void onAction( FaqItem item) {
      // Opens the support website for every action, whatever the item.
      IntentUtils.openViewIntent(requireContext(), getString(R.string.support_website_url));
  }

  @Override public void call( String phoneNumber) {
    IntentUtils.openCallIntent(requireContext(), phoneNumber);
  }
}
