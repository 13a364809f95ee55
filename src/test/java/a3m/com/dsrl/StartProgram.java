package a3m.com.dsrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start command (README): App3M, then the launcher StartActivity, under Robolectric as the Android
 * host; prints what the screen the program rests on shows. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() {
        System.out.println(ProgramHost.screen(ProgramHost.start()));
    }
}
