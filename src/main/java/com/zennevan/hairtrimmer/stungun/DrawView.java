/*
 * Draws animated lightning on a canvas. While a touch is held, eight bolts run to the finger, four
 * from the screen corners and four from random edge points. When showLightnings is set, four more
 * bolts trace the screen border. The touch listener stores the finger position in touchPoint,
 * starts a looping vibration and sound on down, stops them on up or cancel, and invalidates the
 * view. Each Lightning.draw scatters sorted, distinct nodes along its straight line, pushes them
 * sideways with a bounded random walk, and strokes the path three times. Lightning reads and
 * writes the outer nodeCount, corners, paints and touchPoint, so every bolt shares them and every
 * draw rewrites them.
 */
package com.zennevan.hairtrimmer.stungun;

import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zennevan.hairtrimmer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;

import utils.DrawViewUpdater;
import utils.ScreenSize;

public class DrawView extends View {
    public String logTag = DrawView.class.getName().substring(15);

    /**
     * Gates most log calls here, though a few calls inside Lightning log without checking it.
     */
    public boolean logEnabled = true;

    /**
     * Taken from the constructor's Context, so the view must be created with an Activity. It
     * supplies the vibrator service and the UI thread the DrawViewUpdater is posted to.
     */
    public Activity activity;

    public Vibrator vibrator;
    public SoundPool soundPool;
    /**
     * Id returned by load in the constructor; every play call uses it.
     */
    public int soundId;
    /**
     * Holds the stream from the most recent play, which is the one stopped on up or cancel.
     */
    public int streamId;

    public boolean vibrateEnabled;
    /**
     * Whether to play the sound while touching
     */
    public boolean soundEnabled;

    /**
     * Screen corners followed by points on the screen edges
     */
    public Point corners[] = new Point[8];
    /**
     * Whether to draw Lightnings for screen borders
     */
    public boolean showLightnings;

    /**
     * Border bolts in clockwise order: top, right, bottom and left, each joining two of
     * corners[0..3].
     */
    public Lightning[] lightnings = new Lightning[4];
    public Paint nodePaint = new Paint();
    public Paint glowPaint = new Paint();
    public Paint innerGlowPaint = new Paint();
    public Paint redPaint = new Paint();


    /* User touch */
    public boolean touching;
    /**
     * One Point that the touch listener changes in place; onDraw gives this same object to every
     * touch bolt as endpoints[1].
     */
    public Point touchPoint = new Point();
    /**
     * Sized from corners.length, which works only because corners is declared above; this gives
     * one bolt per corner or edge point, eight in all.
     */
    public Lightning[] touchBolts = new Lightning[corners.length];


    /**
     * Shared by every Lightning. The first Lightning built sizes its arrays at 40, then its
     * constructor sets 20, so later ones get 20-element arrays. draw resets it to 20, shrinks it
     * to the count of distinct nodes, and computeOffsets then reads that count.
     */
    public int nodeCount = 40;
    /**
     * Just percentage to generate lightnings using this as current movement value in node
     */
    private final double currentMovePercent = 0.0;

    /**
     * Stroke paints, one of them is picked at random for each drawn path
     */
    public Paint[] strokePaints = new Paint[2];
    public String label;


    /**
     * corners[0..3] are computed once here from ScreenSize, so ScreenSize must already hold the
     * screen size. The bottom edge is the screen height minus the status bar height.
     */
    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Init activity
        activity = (Activity) context;

        //Set border
        if (logEnabled) Log.e(logTag, "initCorners");
        int statusBarHeight = getStatusBarHeight();
        // Both halves get the same four corners as separate Points; draw overwrites corners[4..7]
        // with edge points. The one-pixel nudges keep the two x values of each side edge unequal.
        // For example, (w,0) to (w+1,h-sb) gives computeOffsets a slope ratio of (h-sb)/1 rather
        // than a zero denominator.
        for (int i = 0; i < 2; i++) {
            corners[i * 4] = new Point(-1, -1);
            corners[i * 4 + 1] = new Point(ScreenSize.width, 0);
            corners[i * 4 + 2] = new Point(ScreenSize.width + 1, ScreenSize.height - statusBarHeight);
            corners[i * 4 + 3] = new Point(0, ScreenSize.height - statusBarHeight);
        }

        //Init paints
        if (logEnabled) Log.e(logTag, "initPaints");
        for (int i = 0; i < 2; i++) {
            strokePaints[i] = new Paint();
            strokePaints[i].setColor(Color.WHITE);
            strokePaints[i].setStyle(Style.STROKE);
        }
        // Paint's default stroke width is 0, a one-pixel hairline, so the two paints give a thin
        // white core and a 3-pixel one.
        strokePaints[1].setStrokeWidth(3);

        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        redPaint.setColor(Color.RED);
        nodePaint.setStrokeWidth(10);
        nodePaint.setColor(Color.RED);
        // Two blurred stroke layers with round joins and caps and smoothed corners: a wide outer
        // halo and a narrower inner one. Lightning.draw overwrites both colors and widths on every
        // call.
        glowPaint.setColor(0x77A6E3FF);
        glowPaint.setStrokeWidth(30);
        glowPaint.setDither(true);
        glowPaint.setStyle(Style.STROKE);
        glowPaint.setStrokeJoin(Join.ROUND);
        glowPaint.setStrokeCap(Cap.ROUND);
        glowPaint.setPathEffect(new CornerPathEffect(25));
        glowPaint.setMaskFilter(new BlurMaskFilter(30, Blur.NORMAL));
        innerGlowPaint.setColor(0x77A6E3FF);
        innerGlowPaint.setStrokeWidth(10);
        innerGlowPaint.setDither(true);
        innerGlowPaint.setStyle(Style.STROKE);
        innerGlowPaint.setStrokeJoin(Join.ROUND);
        innerGlowPaint.setStrokeCap(Cap.ROUND);
        innerGlowPaint.setPathEffect(new CornerPathEffect(25));
        innerGlowPaint.setMaskFilter(new BlurMaskFilter(10, Blur.NORMAL));


        //Init Lightnings
        if (logEnabled) Log.e(logTag, "initLightnings");
        for (int i = 0; i < corners.length; i++) {
            // The (100,100) end is only a starting value; onDraw assigns both endpoints of each
            // touch bolt before drawing it.
            touchBolts[i] = new Lightning(corners[i], new Point(100, 100), null);
        }
        //Border lightnings
        lightnings[0] = new Lightning(corners[0], corners[1], null);
        lightnings[1] = new Lightning(corners[1], corners[2], null);
        lightnings[2] = new Lightning(corners[2], corners[3], null);
        lightnings[3] = new Lightning(corners[3], corners[0], null);
        //Bottom and left lightnings shift in the opposite direction
        lightnings[2].forward = false;
        lightnings[3].forward = false;
        for (Lightning l : lightnings) {
            l.active = true;
        }

        activity.runOnUiThread(new DrawViewUpdater(this));





        int maxStreams = 10;
        // Allows up to 10 streams at once on the music stream. load returns an id immediately
        // while the sound is decoded in the background.
        soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(context, R.raw.electric_trim_1, 1);
    }


    /**
     * The constructor does not register this listener on the view; it works only once passed to
     * setOnTouchListener.
     */
    public OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (logEnabled) Log.e(logTag, "onTouch - " + event.getAction());

            // getAction keeps the pointer-index bits, so secondary-pointer events match no case
            // and fall to default.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touching = true;
                    touchPoint.x = (int) event.getX();
                    touchPoint.y = (int) event.getY();

                    if (vibrateEnabled) {
                        // Repeat index 1 loops from the pattern's second entry: after the 0 ms
                        // wait, 10 ms on and 100 ms off repeat until cancel.
                        vibrator.vibrate(vibratePattern, 1);
                    }

                    // Loop -1 repeats the sound until stop, at full volume on both channels,
                    // priority 0 and normal rate.
                    if (soundEnabled) {
                        // play new stream, then assign streamId
                        streamId = soundPool.play(soundId, 1, 1, 0, -1, 1);
                        if (logEnabled) Log.e(logTag, "play, streamId - " + streamId);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchPoint.x = (int) event.getX();
                    touchPoint.y = (int) event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // UP and CANCEL share this path, so an interrupted gesture also ends vibration
                    // and sound; the next onDraw then skips the touch bolts.
                    touching = false;
                    if (vibrateEnabled) {
                        vibrator.cancel();
                    }

                    if (soundEnabled) {
                        if (logEnabled) Log.e(logTag, "stop, streamId - " + streamId);
                        soundPool.stop(streamId);
                    }
                    break;
                default:
                    // Other actions return without invalidating and leave touching, vibration and
                    // sound as they are.
                    return true;
            }
            // Only down, move, up and cancel reach this redraw request.
            invalidate();

            return true;
        }
    };

    /**
     * Vibration pattern to make phone vibrates
     */
    public final long[] vibratePattern = new long[]{0, 10, 100};

    /**
     * Touch bolts are drawn first and border bolts on top. Each bolt's draw randomizes
     * corners[4..7] again, so the edge points change for every bolt drawn, not once per frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (touching) {
            for (int i = 0; i < corners.length; i++) {
                // Endpoints are assigned as references, so bolts 4 to 7 use the edge points that
                // their own draw call randomizes before building nodes.
                touchBolts[i].endpoints[0] = corners[i];
                touchBolts[i].endpoints[1] = touchPoint;
                touchBolts[i].draw(canvas);
            }
        }

        if (showLightnings) {
            for (int i = 0; i < 4; i++) {
                lightnings[i].draw(canvas);
            }
        }
    }



    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when it
     * is absent, which leaves the height at 0. It runs in the constructor and on every
     * Lightning.draw.
     */
    public int getStatusBarHeight() {
        if (logEnabled) Log.e(logTag, "getStatusBarHeight");
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        if (logEnabled) Log.e(logTag, "statusBarHeight - " + result);
        return result;
    }


    /**
     * One straight bolt between two endpoint Points held by reference, rebuilt with fresh random
     * nodes on every draw.
     */
    public class Lightning {
        /**
         * Nodes on lightnings
         */
        public Point[] nodes = new Point[nodeCount];
        /**
         * Offset of nodes which used to draw lightning
         */
        public Point[] offsets = new Point[nodeCount];
        /**
         * Start and end point of current lightning
         */
        public Point[] endpoints = new Point[2];
        /**
         * Current road path
         */
        public Path path = new Path();
        /**
         * Maximum move limitation in narrow segments
         */
        public int narrowLimit;
        /**
         * Maximum move limitation in wide segments
         */
        public int wideLimit;
        /**
         * Direction in which the nodes are shifted
         */
        public boolean forward = true;
        /**
         * Current lightning status
         */
        public boolean active = true;

        /**
         * Equal x values are only logged, not rejected. active still holds its initial true here,
         * so wideLimit is always 100 and narrowLimit 20.
         */
        public Lightning(Point point1, Point point2, LightningCallback callback) {
            if (logEnabled) Log.e(logTag, "Lightning");

            if (point1.x == point2.x) {
                if (logEnabled) Log.e(logTag, "Points should not has equal x");
            }
            endpoints[0] = point1;
            endpoints[1] = point2;

            // Resets the shared outer count after this bolt's arrays have already been sized.
            nodeCount = 20;

            wideLimit = active ? 100 : 300;
            narrowLimit = 20;
        }


        /**
         * Generate the nodes and draw the lightning path
         *
         * @param canvas Application canvas
         */
        public void draw(Canvas canvas) {
            // Needed because the previous draw left nodeCount at that bolt's distinct-node count.
            nodeCount = 20;
            // roundedEdge moving in y axis
            corners[4].x = 0;
            corners[4].y = randomY();
            // roundedEdge moving in x axis
            corners[5].x = randomX();
            corners[5].y = 0;
            // roundedEdge moving in y axis
            corners[6].x = ScreenSize.width;
            corners[6].y = randomY();
            // roundedEdge moving in x axis;
            corners[7].x = randomX();
            // Same bottom edge as corners[2] and corners[3].
            corners[7].y = ScreenSize.height - getStatusBarHeight();


            Point start;
            Point stop;

            // Lines whose x values are within 5 pixels spread nodes along y and interpolate x;
            // other lines do the reverse. This way the divisor of the interpolation is never a
            // tiny x gap. For example, the right border's x gap of 1 sends it here.
            if (Math.abs(endpoints[0].x - endpoints[1].x) < 5) {
                //Nodes spread along y
                start = endpoints[0];
                stop = endpoints[1];
                int deltaY = Math.abs(start.y - stop.y);

                ArrayList<Integer> imgs = new ArrayList<Integer>();
                imgs.add(Math.min(start.y, stop.y));
                for (int i = 1; i < nodeCount - 1; i++) {
                    // With currentMovePercent at 0 this is min + deltaY*r for r in [0,1). Start y
                    // 0 and stop y 100 give 18 random values in [0,100) between the fixed ends 0
                    // and 100.
                    imgs.add((int) (imgs.get(0) + deltaY * currentMovePercent + deltaY * Math.random() * (1 - currentMovePercent)));
                }
                imgs.add(Math.max(start.y, stop.y));

                //Make node positions distinct and sorted then
                //place nodes on the line between the endpoints
                ArrayList<Integer> a2 = new ArrayList<Integer>();
                HashSet<Integer> hs = new HashSet<Integer>();
                hs.clear();
                hs.addAll(imgs);
                a2.addAll(hs);
                Collections.sort(a2);


                // Duplicates from truncation are dropped, so nodeCount can fall below 20, though
                // it stays at least 2 when the ends differ. Nodes run from the smaller coordinate
                // to the larger whatever the order of the endpoints.
                nodeCount = a2.size();
                start = endpoints[0];
                stop = endpoints[1];
                for (int i = 0; i < nodeCount; i++) {
                    nodes[i] = new Point();
                    nodes[i].y = a2.get(i);
                    // Integer division rounds toward zero; with equal y values there is one node,
                    // placed at start.x.
                    nodes[i].x = stop.y == start.y ? start.x
                            : (nodes[i].y - start.y) * (stop.x - start.x) / (stop.y - start.y) + start.x;
                    Log.e(logTag, "nodes - [" + nodes[i].x + ", " + nodes[i].y + "]");
                }

                start = endpoints[0];
                stop = endpoints[1];
            } else {
                //Nodes spread along x
                start = endpoints[0];
                stop = endpoints[1];
                int deltaX = Math.abs(start.x - stop.x);

                ArrayList<Integer> imgs = new ArrayList<Integer>();
                imgs.add(Math.min(start.x, stop.x));
                for (int i = 1; i < nodeCount - 1; i++) {
                    // Same scheme along x: the smaller x, 18 random x values within the span, then
                    // the larger x.
                    imgs.add((int) (imgs.get(0) + deltaX * currentMovePercent + deltaX * Math.random() * (1 - currentMovePercent)));
                }
                imgs.add(Math.max(start.x, stop.x));

                //Make node positions distinct and sorted then
                //place nodes on the line between the endpoints
                ArrayList<Integer> a2 = new ArrayList<Integer>();
                HashSet<Integer> hs = new HashSet<Integer>();
                hs.clear();
                hs.addAll(imgs);
                a2.addAll(hs);
                Collections.sort(a2);


                nodeCount = a2.size();
                start = endpoints[0];
                stop = endpoints[1];
                for (int i = 0; i < nodeCount; i++) {
                    nodes[i] = new Point();
                    nodes[i].x = a2.get(i);
                    // Integer interpolation of y; the x gap is at least 5 in this branch, so the
                    // divisor is never 0.
                    nodes[i].y = (nodes[i].x - start.x) * (stop.y - start.y) / (stop.x - start.x) + start.y;
                }

                start = endpoints[0];
                stop = endpoints[1];
            }


            // start and stop are the original endpoints, so their order sets which side is
            // perpendicular; forward flips that side.
            computeOffsets(start, stop);

            // path is a reused field, so each draw starts it at offsets[0] and empties it with
            // rewind afterward.
            path.moveTo(offsets[0].x, offsets[0].y);

            //Draw lightning path
            for (int i = 0; i < nodeCount; i++) {
                path.lineTo(offsets[i].x, offsets[i].y);
            }

            // One of seven cases: values 1 and 4 switch both glow paints to another color, 3 and 5
            // use thinner strokes (12/5 and 19/7), and the others keep the default color with
            // 30/15 widths. The paints are shared, so each bolt sets them afresh.
            int randomNum = new Random().nextInt(7); // [0,6]
            int oldColor = 2007426047;
            int newColor = oldColor;
            if (randomNum == 1) {
                newColor = 2009525502;
            }
            if (randomNum == 4) {
                newColor = 2011428091;
            }
            glowPaint.setColor(newColor);
            innerGlowPaint.setColor(newColor);
            if (randomNum == 3) {
                glowPaint.setStrokeWidth(12);
                innerGlowPaint.setStrokeWidth(5);
            } else if(randomNum == 5) {
                glowPaint.setStrokeWidth(19);
                innerGlowPaint.setStrokeWidth(7);
            } else {
                glowPaint.setStrokeWidth(30);
                innerGlowPaint.setStrokeWidth(15);
            }

            //Draw path and clear current road path
            canvas.drawPath(path, glowPaint);
            // The narrower blur goes over the wide halo, then a crisp white core drawn with either
            // the hairline or the 3-pixel paint, picked at random.
            canvas.drawPath(path, innerGlowPaint);
            canvas.drawPath(path, strokePaints[(int) (Math.random() * 2)]);

            // Without rewind the next draw would append to this path and redraw old bolts.
            path.rewind();
        }

        /**
         * Calculating distance of two points
         *
         * @param p1 First point
         * @param p2 Second point
         * @return Distance between p1 and p2
         */
        public final double distance(Point p1, Point p2) {
            // Straight-line distance between consecutive nodes; computeOffsets uses it to cap how
            // far the shift moves between them.
            return Math.sqrt(Math.pow((p1.x - p2.x), 2) + Math.pow((p1.y - p2.y), 2));
        }


        /**
         * Generate valid random x to prevent equations issues
         */
        public final int randomX() {
            // Retries until the value differs from touchPoint.x, in [0,width). This keeps
            // corners[5] and corners[7] off the finger's x, so their touch bolts have a nonzero x
            // gap.
            int randX;
            do {
                randX = (int) (ScreenSize.width * Math.random());
            } while (touchPoint.x == randX);
            return randX;
        }

        /**
         * Generate valid random y to prevent equations issues
         */
        public final int randomY() {
            // Retries until the value differs from touchPoint.y, in [0,height).
            int randY;
            do {
                randY = (int) (ScreenSize.height * Math.random());
            } while (touchPoint.y == randY);
            return randY;
        }

        /**
         * Calculating offset of each point and change its position
         *
         * @param start Starting point
         * @param stop  Ending point
         */
        public final void computeOffsets(Point start, Point stop) {
            // Line angle plus 90 degrees, the direction perpendicular to the line; for example, a
            // horizontal line gives atan(0) + π/2 = π/2.
            double slope = Math.atan((stop.y - start.y) / (double) (stop.x - start.x)) + Math.PI / 2;
            double currentShift = 0;

            for (int i = 0; i < nodeCount; i++) {
                double distance = 0;
                // Both end nodes keep shift 0 so the bolt stays pinned to its endpoints; each
                // interior node takes a random step from the previous shift.
                if (i != 0 && i != nodeCount - 1) {
                    boolean wide = false;
                    // The middle half of the nodes uses wideLimit and the rest narrowLimit; with
                    // 20 nodes, indices 6 to 14 are wide.
                    if (i > (nodeCount / 4) && i < (3 * nodeCount / 4)) {
                        distance = distance(nodes[i], nodes[i - 1]);
                        wide = true;
                    } else {
                        distance = distance(nodes[i], nodes[i - 1]);
                    }
                    currentShift = shiftCurrent(currentShift, distance, wide);
                } else {
                    currentShift = 0;
                }
                offsets[i] = new Point();

                // A horizontal line (slope π/2) shifts y directly, and forward picks the side. For
                // the bottom border, forward is false, so y decreases and the bolt bends up into
                // the screen.
                if (slope % (Math.PI / 2) == 0) {
                    offsets[i].x = nodes[i].x;
                    offsets[i].y = (int) (nodes[i].y + (forward ? 1 : -1) * currentShift);
                } else if (slope % (Math.PI) == 0) {
                    offsets[i].x = nodes[i].y;
                    offsets[i].y = (int) (nodes[i].x + (currentShift));
                } else {
                    // Otherwise the node moves along (cos, sin) of the perpendicular. The top
                    // border's slope is just above π/2, so y grows downward. The right border's is
                    // just below π, so x shrinks. The left border is also just below π but has
                    // forward false, so x grows. Each border bolt bends inward.
                    offsets[i].x = nodes[i].x + (int) ((forward ? 1 : -1) * currentShift * Math.cos(slope));
                    offsets[i].y =
                            nodes[i].y + (int) ((forward ? 1 : -1) * currentShift * Math.sin(slope));
                }
            }
        }


        /**
         * Shift current nodes and move lightning. A random value will be calculated for it
         *
         * @param currentShift Current value of lightning
         * @param distance     Distance between two points
         * @return Calculated shift
         */
        public final double shiftCurrent(double currentShift, double distance, boolean wide) {
            Log.e(logTag, "shiftCurrent - " + currentShift + ", "+ distance);

            // tan(π/4) is 1, so the step is bounded by the node spacing, clipped at 0 below and at
            // the limit above. For example, a previous shift of 10, a distance of 15 and a narrow
            // limit of 20 give a uniform pick in [0,20). Shifts stay at or above 0, so a bolt
            // bends to one side only.
            double min = Math.max(currentShift - Math.tan(Math.PI / 4) * distance, 0);
            double max = Math.min(currentShift + Math.tan(Math.PI / 4) * distance,
                    wide ? wideLimit : narrowLimit);

            Log.e(logTag, "edges - " + min + ", " + max);
            return min + (max - min) * Math.random();
        }
    }


    /**
     * Callback type accepted by lightnings
     */
    abstract class LightningCallback {
        /**
         * Every Lightning built in this class is passed null for this callback.
         */
        abstract void callback();
    }
}
