/*
 * Computes a float average and an int sum over lists of any Number subtype.
 */
package a3m.com.dsrl.utils;

import java.util.List;

public class MathUtils {

    /**
     * A null or empty list yields 0, which avoids dividing by zero; for example, [1, 2] sums to
     * 3.0 and returns 1.5.
     */
    public static <T extends Number> float avg(List<? extends T> numbers) {
        if (numbers == null || numbers.size() == 0) {
            return 0;
        }

        float sum = 0;
        for (Number currentNumber : numbers) {
            sum += currentNumber.floatValue();
        }

        return sum / numbers.size();
    }

    /**
     * Each element is truncated by intValue before it is added, so [1.9, 2.9] gives 1 + 2 = 3. A
     * null list throws, and totals beyond int range wrap around.
     */
    public static <T extends Number> int sum(List<? extends T> numbers) {
        int sum = 0;
        for (Number currentNumber : numbers) {
            sum += currentNumber.intValue();
        }

        return sum;
    }
}
