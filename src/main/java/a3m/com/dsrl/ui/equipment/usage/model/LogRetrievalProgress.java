/*
 * Mutable pair describing log retrieval progress: the total number of items expected and how many
 * are done. The setters do not check that progress stays within overallCount.
 */
package a3m.com.dsrl.ui.equipment.usage.model;

public class LogRetrievalProgress {

    private int overallCount = 1;
    private int progress;

    public LogRetrievalProgress(int overallCount, int progress){
        this.overallCount = overallCount;
        this.progress = progress;
    }

    public int getOverallCount() {
        return overallCount;
    }

    public void setOverallCount(int overallCount) {
        this.overallCount = overallCount;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
