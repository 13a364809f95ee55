/*
 * Declares the progress and short message callbacks that the usage graph View inherits.
 */
package a3m.com.dsrl.ui.equipment.usage.graph.base;

public interface IView {

    void showProgress();

    void hideProgress();

    void showToast(String message);
}
