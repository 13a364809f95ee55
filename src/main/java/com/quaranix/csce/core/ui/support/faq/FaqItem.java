/*
 * Holds everything one FAQ row needs. The question, answer and equipment type are fixed at
 * construction; the action label and flag, call contacts, HTML flag, support email and a
 * caller-chosen question tag are optional settings applied afterwards. BaseSupportView reads these
 * on each bind to decide how the row is built.
 */
package com.quaranix.csce.core.ui.support.faq;

import com.quaranix.csce.core.architecture.model.EquipmentType;

import java.util.ArrayList;
import java.util.List;

/**
 * Item that contains information for Support adapter item.
 *
 * @param <T> special type of question.
 */
public class FaqItem<T> {
  private final String question;
  private final String answer;
  private final EquipmentType equipmentType;
  private boolean showAction;
  /**
   * Starts as an empty list, so a row with no contacts adds no call rows.
   */
  private List<CallItem> callItems = new ArrayList<>();
  private String action;
  private boolean answerAsHtml;
  private String supportEmail;
  private T questionType;

  public FaqItem( String question, EquipmentType equipmentType) {
    this.question = question;
    // Empty rather than null, so TextUtils.isEmpty hides the answer in the default row path.
    this.answer = "";
    this.equipmentType = equipmentType;
  }

  public FaqItem( String question, String answer, EquipmentType equipmentType) {
    this.question = question;
    this.answer = answer;
    this.equipmentType = equipmentType;
  }

  public String getQuestion() {
    return question;
  }

  public String getAnswer() {
    return answer;
  }

  public EquipmentType getEquipmentType() {
    return equipmentType;
  }

  public boolean isShowAction() {
    return showAction;
  }

  public List<CallItem> getCallItems() {
    return callItems;
  }

  public void setShowAction(boolean showAction) {
    this.showAction = showAction;
  }

  public void setCallItems( List<CallItem> callItems) {
    this.callItems = callItems;
  }

  public String getAction() {
    return action;
  }

  public void setAction( String action) {
    this.action = action;
  }

  public boolean isAnswerAsHtml() {
    return answerAsHtml;
  }

  public void setAnswerAsHtml(boolean answerAsHtml) {
    this.answerAsHtml = answerAsHtml;
  }

  public String getSupportEmail() {
    return supportEmail;
  }

  public void setSupportEmail( String supportEmail) {
    this.supportEmail = supportEmail;
  }

  public T getQuestionType() {
    return questionType;
  }

  public void setQuestionType(T questionType) {
    this.questionType = questionType;
  }
}
