/*
 * Presenters bind a view of type T and later release it.
 */
package com.quaranix.csce.core.architecture.presenter;

public interface IBasePresenter <T>{
     void attachView(T view);
     void detachView(T view);
}
