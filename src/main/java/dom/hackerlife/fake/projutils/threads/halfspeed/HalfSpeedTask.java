/*
 * Abstract subclass of TypewriterTask that adds no behaviour. Its type alone lets speed handling
 * single it out.
 */
package dom.hackerlife.fake.projutils.threads.halfspeed;

import android.content.Context;

import dom.hackerlife.fake.projutils.base.TypewriterTask;

/**
 * A task that TaskRunner.setSpeed gives half the speed factor, as it does TimedTypewriterTask.
 */
public abstract class HalfSpeedTask extends TypewriterTask {

    public HalfSpeedTask(Context context) {
        super(context);
    }
}
