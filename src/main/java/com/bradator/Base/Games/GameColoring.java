/*
 * Runs a colouring page: finger strokes are drawn into an offscreen 1024 by 600 bitmap, which a
 * touchable draw field displays, with the line-art picture painted using the same transform. Ten
 * swatches set the pen colour, and four buttons switch between normal view and a 2x view of one
 * part of the page. Touch points are mapped back to bitmap coordinates with the same offsets the
 * drawing uses. initialize must run before startGame, setZoom or any touch, since these use the
 * sprites and textures it creates; the listener gets onStart, and an onProgress on each colour or
 * zoom change.
 */
package com.bradator.Base.Games;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.bradator.Base.Backgrounds.ColorBackground;
import com.bradator.Base.GameActivity;
import com.bradator.Base.Texture;
import com.bradator.Sprites.HiddenSprite;
import com.bradator.Sprites.SimpleSprite;

public class GameColoring {

    private static final int PAGE_WIDTH = 1024; // ширина холста
    private static final int PAGE_HEIGHT = 600; // высота холста
    private static final int PEN_WIDTH = 10;

    private GameActivity engine;
    private Bitmap mBitmap;
    /**
     * OFFSET_LEFT and OFFSET_TOP are screen shifts applied after the 2x scale, while LEFT_HALF and
     * TOP_HALF are the same shifts in bitmap units: translating by -900 at 2x starts the view at
     * bitmap x 450.
     */
    public int OFFSET_LEFT;
    public int OFFSET_TOP;
    public int LEFT_HALF;
    public int TOP_HALF;
    private Canvas mCanvas;
    private Path mPath;
    private Paint mPaint;
    private SimpleSprite[] mColorSprites;
    private SimpleSprite[] mZoomButtons;
    private Texture[] mZoomUp;
    private Texture[] mZoomPress;
    private float mX, mY;
    /**
     * ARGB colours matching the ten swatches by index; the last entry is also the fill colour that
     * clear and setBitmap paint over the whole page.
     */
    public static final int COLORS[] = { 0xfff0d0aa, 0xff01af4d, 0xfffde000, 0xfff68e1f, 0xff974a2e, 0xffe51e25, 0xffc9579f, 0xff755da7, 0xff465da9,
            0xffFFFFFF };
    private GameListener listener;

    /**
     * Minimum change, in bitmap units, on either axis before a move adds a segment.
     */
    private static final float TOUCH_TOLERANCE = 2;

    public GameColoring(GameListener listener, GameActivity engine) {
        this.listener = listener;
        this.engine = engine;
        // These array sizes fix the number of swatches and zoom buttons; initialize reads colors
        // 0..9 and zoomUp and zoomPress 0..3, so the arrays passed there must be at least that
        // long.
        mColorSprites = new SimpleSprite[10];
        mZoomButtons = new SimpleSprite[4];
        mZoomUp = new Texture[4];
        mZoomPress = new Texture[4];
        mPaint = new Paint(Paint.DITHER_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(PEN_WIDTH);
        // Strokes are committed to this bitmap through mCanvas, so they persist between frames
        // rather than being redrawn from touch data.
        mBitmap = Bitmap.createBitmap(PAGE_WIDTH, PAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mPath = new Path();
        OFFSET_LEFT = 900;
        OFFSET_TOP = 500;
        LEFT_HALF = OFFSET_LEFT / 2;
        TOP_HALF = OFFSET_TOP / 2;
    }

    /**
     * 2 shows the right part, 3 the bottom part and 4 the bottom-right part, each at twice the
     * size.
     */
    private int zoom; // если 0, то обычный режим, иначе режим с увеличением;
                      // zoom==1 -
                      // левый верхний угол

    public void initialize(final String[] colors, final String[] zoomUp, final String[] zoomPress, final String image, final String zoomBg) {
        engine.setBackground(new ColorBackground(0xffffffff));
        HiddenSprite drawField = new HiddenSprite(PAGE_WIDTH / 2, PAGE_HEIGHT / 2, PAGE_WIDTH, PAGE_HEIGHT) {

            @Override
            public void draw(Canvas canvas) {
                if (zoom == 1) {
                    // save and restoreToCount keep the scale and translation from leaking into
                    // sprites drawn later on the same canvas.
                    int rest = canvas.save();

                    canvas.scale(2, 2);
                    canvas.drawBitmap(mBitmap, 0, 0, null);
                    canvas.restoreToCount(rest);
                } else if (zoom == 2) {
                    int rest = canvas.save();

                    // Translating before scaling means the shift is in screen pixels: bitmap x
                    // lands at 2x - 900 on screen.
                    canvas.translate(-OFFSET_LEFT, 0);
                    canvas.scale(2, 2);
                    canvas.drawBitmap(mBitmap, 0, 0, null);
                    canvas.restoreToCount(rest);
                } else if (zoom == 3) {
                    int rest = canvas.save();
                    canvas.translate(0, -OFFSET_TOP);
                    canvas.scale(2, 2);
                    canvas.drawBitmap(mBitmap, 0, 0, null);
                    canvas.restoreToCount(rest);
                } else if (zoom == 4) {
                    int rest = canvas.save();
                    canvas.translate(-OFFSET_LEFT, -OFFSET_TOP);
                    canvas.scale(2, 2);
                    canvas.drawBitmap(mBitmap, 0, 0, null);
                    canvas.restoreToCount(rest);
                } else {
                    canvas.drawBitmap(mBitmap, 0, 0, null);
                }
            }

            @Override
            public void onTouchDown(float localX, float localY) {
                touch_start(localX, localY);
            }

            @Override
            public void onTouchMove(float localX, float localY) {
                touch_move(localX, localY);
            }

            @Override
            public void onTouchUp(float localX, float localY) {
                touch_up();
            }

        };
        engine.addTouchArea(drawField);
        engine.addSprite(drawField);

        final Texture puzzleImage = new Texture(engine, image);
        // The picture repeats the draw field's zoom transforms so its outline stays over the
        // strokes at every zoom level.
        SimpleSprite picture = new SimpleSprite(puzzleImage, PAGE_WIDTH / 2, PAGE_HEIGHT / 2) {
            @Override
            public void draw(Canvas canvas) {
                if (zoom == 1) {
                    int rest = canvas.save();
                    canvas.scale(2, 2);
                    canvas.drawBitmap(puzzleImage.bitmap, 0, 0, null);
                    canvas.restoreToCount(rest);
                } else if (zoom == 2) {
                    int rest = canvas.save();
                    canvas.translate(-OFFSET_LEFT, 0);
                    canvas.scale(2, 2);
                    canvas.drawBitmap(puzzleImage.bitmap, 0, 0, null);
                    canvas.restoreToCount(rest);
                } else if (zoom == 3) {
                    int rest = canvas.save();
                    canvas.translate(0, -OFFSET_TOP);
                    canvas.scale(2, 2);
                    canvas.drawBitmap(puzzleImage.bitmap, 0, 0, null);
                    canvas.restoreToCount(rest);
                } else if (zoom == 4) {
                    int rest = canvas.save();
                    canvas.translate(-OFFSET_LEFT, -OFFSET_TOP);
                    canvas.scale(2, 2);
                    canvas.drawBitmap(puzzleImage.bitmap, 0, 0, null);
                    canvas.restoreToCount(rest);
                } else {
                    canvas.drawBitmap(puzzleImage.bitmap, 0, 0, null);
                }
            }
        };
        engine.addSprite(picture);

        for (int i = 0; i < 10; i++) {
            // Swatches stand in a column at x 30, 47 pixels apart, from y 30 to y 453; each tag
            // holds its colour from COLORS for selectColor to read.
            mColorSprites[i] = new SimpleSprite(new Texture(engine, colors[i]), 30, 30 + 47 * i) {
                @Override
                public void onClick() {
                    selectColor(this);
                }
            };
            mColorSprites[i].setTag(COLORS[i]);
            engine.addTouchArea(mColorSprites[i]);
            engine.addSprite(mColorSprites[i]);
        }
        SimpleSprite zoomBackground = new SimpleSprite(new Texture(engine, zoomBg), 62, 538);
        engine.addSprite(zoomBackground);
        for (int i = 0; i < 4; i++) {
            mZoomUp[i] = new Texture(engine, zoomUp[i]);
            mZoomPress[i] = new Texture(engine, zoomPress[i]);
        }
        mZoomButtons[0] = new SimpleSprite(mZoomUp[0], 33, 508) {
            @Override
            public void onClick() {
                // Pressing the active zoom button again returns to normal view.
                if (zoom != 1) {
                    setZoom(1);
                } else {
                    setZoom(0);
                }
            }
        };
        mZoomButtons[1] = new SimpleSprite(mZoomUp[1], 92, 508) {
            @Override
            public void onClick() {
                if (zoom != 2) {
                    setZoom(2);
                } else {
                    setZoom(0);
                }
            }
        };
        mZoomButtons[2] = new SimpleSprite(mZoomUp[2], 33, 567) {
            @Override
            public void onClick() {
                if (zoom != 3) {
                    setZoom(3);
                } else {
                    setZoom(0);
                }
            }
        };
        mZoomButtons[3] = new SimpleSprite(mZoomUp[3], 92, 567) {
            @Override
            public void onClick() {
                if (zoom != 4) {
                    setZoom(4);
                } else {
                    setZoom(0);
                }
            }
        };
        for (int i = 0; i < 4; i++) {
            engine.addTouchArea(mZoomButtons[i]);
            engine.addSprite(mZoomButtons[i]);
        }
    }

    /**
     * Pen width is halved while zoomed because the bitmap is shown at 2x, so a 5 pixel stroke
     * still looks 10 pixels wide. The button for the chosen level gets its pressed texture; the
     * others, or all four when zoom is 0, get the up texture.
     */
    public void setZoom(int zoom) {
        listener.onProgress();
        if (zoom == 0) {
            mPaint.setStrokeWidth(PEN_WIDTH);
        } else {
            mPaint.setStrokeWidth(PEN_WIDTH / 2);
        }
        for (int i = 0; i < 4; i++) {
            if (i == zoom - 1) {
                mZoomButtons[i].updateTexture(mZoomPress[i]);
            } else {
                mZoomButtons[i].updateTexture(mZoomUp[i]);
            }
        }
        this.zoom = zoom;
    }

    private void selectColor(SimpleSprite sprite) {
        listener.onProgress();
        for (int i = 0; i < 10; i++) {
            // Every swatch ends at x 30 except the chosen one, which is then moved to 40 to mark
            // it.
            if (mColorSprites[i] != sprite || mColorSprites[i].x != 30) {
                mColorSprites[i].setX(30);
            }
        }
        sprite.setX(40);
        // The tag was stored as an int and comes back boxed, hence the Integer cast.
        mPaint.setColor((Integer) sprite.getTag());
    }

    /**
     * Maps the touch point into bitmap coordinates by inverting the draw transform and starts a
     * fresh path there; for example, in zoom 2 a local x of 100 becomes 450 + 50 = 500.
     */
    private void touch_start(float x, float y) {
        if (zoom == 1) {
            x /= 2;
            y /= 2;
        } else if (zoom == 2) {
            x = LEFT_HALF + x / 2;
            y /= 2;
        } else if (zoom == 3) {
            x /= 2;
            y = TOP_HALF + y / 2;
        } else if (zoom == 4) {
            x = LEFT_HALF + x / 2;
            y = TOP_HALF + y / 2;
        }
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void touch_move(float x, float y) {
        if (zoom == 1) {
            x /= 2;
            y /= 2;
        } else if (zoom == 2) {
            x = LEFT_HALF + x / 2;
            y /= 2;
        } else if (zoom == 3) {
            x /= 2;
            y = TOP_HALF + y / 2;
        } else if (zoom == 4) {
            x = LEFT_HALF + x / 2;
            y = TOP_HALF + y / 2;
        }
        // Small jitters are skipped. A move from 10,10 to 14,10 passes and adds a curve with
        // control point 10,10 ending at the midpoint 12,10, which smooths the stroke.
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            // The whole growing path is drawn into the bitmap on each accepted move, so the stroke
            // appears while the finger is still down.
            mCanvas.drawPath(mPath, mPaint);
            mX = x;
            mY = y;

        }
    }

    /**
     * Finishes the stroke by extending it to the last accepted point and drawing the path once
     * more into the bitmap.
     */
    private void touch_up() {
        if (mX != 0 && mY != 0) {
            mPath.lineTo(mX, mY);
            // commit the path to our offscreen
            mCanvas.drawPath(mPath, mPaint);
        }
        // kill this so we don't double draw
        mPath.reset();
    }

    public void startGame() {
        listener.onStart();
        // Makes the second swatch the starting pen colour.
        selectColor(mColorSprites[1]);
    }

    public void clear() {
        // eraseColor replaces every pixel, removing all strokes.
        mBitmap.eraseColor(COLORS[COLORS.length - 1]);
    }

    public void setBitmap(Bitmap bitmap) {
        // The page is painted over first, so any area the given bitmap doesn't cover or leaves
        // transparent shows the fill colour. The passed bitmap is recycled afterwards, so the
        // caller must not use it again.
        mCanvas.drawColor(COLORS[COLORS.length - 1]);
        if (bitmap != null) {
            mCanvas.drawBitmap(bitmap, 0, 0, null);
            bitmap.recycle();
        }
    }

    public Bitmap getBitmap() {
        return Bitmap.createBitmap(mBitmap);
    }

}
