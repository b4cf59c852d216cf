/*
 * Gives subclasses a Handler bound to the main looper, so post() from any thread queues the
 * Runnable to run on the UI thread.
 */
package dom.hackerlife.fake.projutils.base;

import android.os.Handler;
import android.os.Looper;

public abstract class UiHandlerBase {
	
	public final Handler handler;
	
	public UiHandlerBase() {
		handler = new Handler(Looper.getMainLooper());
	}
	
	public void post(Runnable runnable) {
		handler.post(runnable);
	}
	
}
