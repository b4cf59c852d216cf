/*
 * Circular image view: each draw rebuilds a clip path centred on the view and lets ImageView paint
 * inside it.
 */
package dom.hackerlife.fake.projutils.threads.contacts.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that clips its picture to the largest circle that fits the view.
 */
public class MLRoundedImageView extends ImageView {

    /**
     * Reused on every draw, so onDraw allocates nothing. reset clears the previous circle.
     */
    private final Path circle = new Path();

    public MLRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // The radius is half the shorter side; for example, a 120×80 view gets a circle of radius
        // 40 at (60, 40).
        circle.addCircle(getWidth() / 2f, getHeight() / 2f,
                Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must come before super.onDraw, or the picture would be painted unclipped.
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
