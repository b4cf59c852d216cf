/*
 * Clamps a column count: zero or negative becomes 5, and anything above 30 becomes 30.
 */
package dom.hackerlife.fake.projutils.threads.typing2;

public class Limits {

    public static int clamp(int value) {
        if (value <=0){
            value = 5;
        } else {
            if (value > 30) {
                value = 30;
            }
        }
        return value;
    }
}
