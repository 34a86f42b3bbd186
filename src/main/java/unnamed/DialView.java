/*
 * A clickable, focusable view that paints a disc and a power sign scaled to its own size; setDark
 * and setLit change the colours and ask for a redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The round power dial, drawn in code: a filled disc with a power sign, amber when lit.
 */
public final class DialView extends View {
    /**
     * One paint is reused for every draw, so its style, width and colour are set again before each
     * shape.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dark;
    private boolean lit;

    public DialView(Context context) {
        super(context);
        setClickable(true);
        setFocusable(true);
    }

    public final void setDark(boolean dark) {
        this.dark = dark;
        // Requests a redraw so the new colours appear.
        invalidate();
    }

    public final void setLit(boolean lit) {
        this.lit = lit;
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Takes 95% of half the smaller side: a 200 by 300 view gives centre (100, 150) and radius
        // 95.
        float radius = Math.min(cx, cy) * 0.95f;
        paint.setStyle(Paint.Style.FILL);
        // Lit wins over dark, so a lit dial looks the same in both themes.
        paint.setColor(Color.parseColor(lit ? "#F6BE65" : dark ? "#1D2023" : "#FFFFFF"));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width scales with the radius, 7.6 pixels for radius 95.
        paint.setStrokeWidth(radius * 0.08f);
        paint.setColor(Color.parseColor(lit ? "#251F15" : dark ? "#F5F0E7" : "#292725"));
        float sign = radius * 0.38f;
        // Starts at -60 degrees and sweeps 300, leaving a 60 degree gap at the top, from 240 to
        // 300.
        canvas.drawArc(cx - sign, cy - sign, cx + sign, cy + sign, -60f, 300f, false, paint);
        // The vertical stroke runs from 1.25 to 0.2 sign-radii above centre, through the arc's
        // gap.
        canvas.drawLine(cx, cy - sign * 1.25f, cx, cy - sign * 0.2f, paint);
    }
}
