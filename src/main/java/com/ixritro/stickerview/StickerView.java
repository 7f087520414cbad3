/*
 * Keeps each sticker as a drawable plus a Matrix from its intrinsic box to view pixels, and
 * drawing, hit tests, icon placement and every edit read or change that matrix. Stickers draw in
 * list order, so the last sits on top, and hit tests walk backwards to match. ACTION_DOWN picks
 * either an icon or a sticker, and later moves and the release follow that choice. lastX and lastY
 * carry the previous point between events.
 */
package com.ixritro.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.frame.sticker.StickerIcon;

/**
 * Draws stickers over whatever lies beneath it. The current sticker (the last added or touched)
 * carries the icons at its corners; dragging a sticker moves it, and touches on an icon go to its
 * event. A locked view draws no icons and takes no touches, and a constrained one keeps each
 * sticker inside its bounds. A touch that hits no sticker is left to the views beneath.
 */
public class StickerView extends View {
    private static final class Sticker {
        final Drawable drawable;
        final Matrix matrix = new Matrix();

        Sticker(Drawable drawable) {
            this.drawable = drawable;
        }

        float width() {
            // Drawables without an intrinsic size report -1, so they get a 100 by 100 box.
            return drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 100;
        }

        float height() {
            return drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 100;
        }

        /** The corners on screen, in icon position order: top left, top right, bottom left, bottom right. */
        float[] corners() {
            // Icon position p reads indexes 2p and 2p + 1, so position 3 uses points[6] and
            // points[7].
            float[] points = {0, 0, width(), 0, 0, height(), width(), height()};
            matrix.mapPoints(points);
            return points;
        }

        float[] centre() {
            float[] point = {width() / 2, height() / 2};
            matrix.mapPoints(point);
            return point;
        }

        boolean contains(float x, float y) {
            // Maps the touch back into the sticker's own box, so a turned sticker is hit on its
            // tilted outline, not its axis-aligned bounds.
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            return point[0] >= 0 && point[0] <= width() && point[1] >= 0 && point[1] <= height();
        }
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private List<StickerIcon> icons = new ArrayList<>();
    /**
     * Both the touch radius and half an icon's drawn size: 16 dp, which is 48 px at density 3.
     */
    private final float iconRadius = 16 * getResources().getDisplayMetrics().density;
    private Sticker current;
    /**
     * Set at ACTION_DOWN and cleared at ACTION_UP; while set, moves go to its event instead of
     * dragging.
     */
    private StickerIcon touchedIcon;
    private boolean locked;
    /**
     * Checked only after moves, so addSticker and flips are not pulled back inside.
     */
    private boolean constrained;
    private boolean active = true;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /** Whether the current sticker shows its icons. */
    public void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    /** Adds a sticker a third of the view's smaller side across, in the middle, and makes it current. */
    public void addSticker(Drawable drawable) {
        Sticker sticker = new Sticker(drawable);
        // A 900 by 600 view and a 400 by 200 drawable give 600 / 3 / 400 = 0.5, so the sticker is
        // 200 by 100; before layout the scale is 0.
        float scale = Math.min(getWidth(), getHeight()) / 3f / Math.max(sticker.width(), sticker.height());
        sticker.matrix.setScale(scale, scale);
        // setScale cleared the matrix first; the example centres at (900 - 200) / 2 = 350 and (600
        // - 100) / 2 = 250.
        sticker.matrix.postTranslate((getWidth() - sticker.width() * scale) / 2, (getHeight() - sticker.height() * scale) / 2);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    public void removeCurrentSticker() {
        stickers.remove(current);
        current = stickers.isEmpty() ? null : stickers.get(stickers.size() - 1);
        invalidate();
    }

    public void flipCurrentSticker() {
        // preScale works in the sticker's own box, so the mirror line is the drawable's vertical
        // centre wherever the sticker has moved or turned.
        current.matrix.preScale(-1, 1, current.width() / 2, current.height() / 2);
        invalidate();
    }

    /** Scales and turns the current sticker about its centre so that the dragged icon follows the finger. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        float[] centre = current.centre();
        // A finger that goes from 50 px to 75 px from the centre scales the sticker by 1.5.
        float before = (float) Math.hypot(lastX - centre[0], lastY - centre[1]);
        float after = (float) Math.hypot(event.getX() - centre[0], event.getY() - centre[1]);
        // A previous point exactly on the centre would divide by zero, so scaling is skipped for
        // that event.
        if (before > 0) {
            current.matrix.postScale(after / before, after / before, centre[0], centre[1]);
        }
        // Signed angle swept about the centre since the last event; crossing the negative x axis
        // gives about 360 degrees extra, which lands on the same angle.
        double turn = Math.atan2(event.getY() - centre[1], event.getX() - centre[0]) - Math.atan2(lastY - centre[1], lastX - centre[0]);
        current.matrix.postRotate((float) Math.toDegrees(turn), centre[0], centre[1]);
        invalidate();
    }

    private boolean showsIcons() {
        return current != null && active && !locked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.drawable.setBounds(0, 0, (int) sticker.width(), (int) sticker.height());
            sticker.drawable.draw(canvas);
            canvas.restore();
        }
        if (showsIcons()) {
            float[] corners = current.corners();
            for (StickerIcon icon : icons) {
                float x = corners[icon.position * 2];
                float y = corners[icon.position * 2 + 1];
                // A square of side 2 * iconRadius centred on the corner, the same screen size at
                // any sticker scale.
                icon.drawable.setBounds((int) (x - iconRadius), (int) (y - iconRadius), (int) (x + iconRadius), (int) (y + iconRadius));
                icon.drawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Returning false leaves the whole gesture to the views beneath.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = iconAt(event.getX(), event.getY());
                if (touchedIcon == null) {
                    Sticker hit = stickerAt(event.getX(), event.getY());
                    if (hit == null) {
                        // Declining ACTION_DOWN means no further events of this gesture come here.
                        return false;
                    }
                    current = hit;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null) {
                    touchedIcon.iconEvent.onActionMove(this, event);
                } else if (current != null) {
                    current.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                // Runs after icon moves too, so a scaled or turned sticker is also pushed back
                // inside.
                keepInside();
                break;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null) {
                    touchedIcon.iconEvent.onActionUp(this, event);
                    touchedIcon = null;
                }
                break;
            default:
                break;
        }
        // Updated only after the switch, so the handlers above see the previous point.
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }

    private StickerIcon iconAt(float x, float y) {
        if (!showsIcons()) {
            return null;
        }
        float[] corners = current.corners();
        for (StickerIcon icon : icons) {
            if (Math.hypot(x - corners[icon.position * 2], y - corners[icon.position * 2 + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    private Sticker stickerAt(float x, float y) {
        // Searched from the end of the list, the top of the drawing, so the sticker visible under
        // the finger is chosen.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    // Moves the current sticker back inside the view when it sticks out on a side.
    private void keepInside() {
        if (!constrained || current == null) {
            return;
        }
        RectF bounds = new RectF(0, 0, current.width(), current.height());
        current.matrix.mapRect(bounds);
        // Only one side is corrected per axis, left before right: left at -20 gives dx 20, right
        // at 920 in a 900 wide view gives -20.
        float dx = bounds.left < 0 ? -bounds.left : bounds.right > getWidth() ? getWidth() - bounds.right : 0;
        float dy = bounds.top < 0 ? -bounds.top : bounds.bottom > getHeight() ? getHeight() - bounds.bottom : 0;
        current.matrix.postTranslate(dx, dy);
    }
}
