/*
 * Defines the overview screen's contract: the presenter gets a view, its lifecycle and a model,
 * drives the view through these callbacks, and handles export requests.
 */
package a3m.com.dsrl.ui.equipment.smarthook.overview;

import a3m.com.dsrl.db.model.SHStatusEntry;

import android.arch.lifecycle.Lifecycle;

public interface SHOverviewContract {
    class Model {
        /**
         * Device id the presenter uses to find its repository and the last connection time.
         */
        String deviceId;
    }

    interface View {
        void updateStatus(SHStatusEntry statusEntry);

        void updateCollectingTime(String timePassed);

        void sendCSVToMail(String csvPath);

        void displayConnectingState();

        void displayDisconnectedState();

        void close();
    }

    interface Presenter {
        void onExportRequested();

        void setView(View view, Lifecycle lifecycle, Model model);

        String getId();
    }
}
