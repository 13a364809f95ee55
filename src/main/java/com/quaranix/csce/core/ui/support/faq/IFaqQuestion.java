package com.quaranix.csce.core.ui.support.faq;

/**
 * Provides the string ids of a FAQ question and its answer.
 */
public interface IFaqQuestion {

  /**
   * Both ids are string resource ids, resolved with getString when the FAQ list is built.
   */
  int getQuestionId();

  int getAnswerId();
}
