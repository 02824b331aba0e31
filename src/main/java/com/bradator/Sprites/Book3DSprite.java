/*
 * Shows two page sprites and turns between page pairs in two rotation stages about the vertical
 * axis. flipToRight and flipToLeft queue an AnimeRotate on this sprite through the engine. Its
 * listener moves the outgoing page into an animated slot, frees it when the stage ends, then
 * starts a second stage back to 0 that brings the incoming page in and makes it current. draw
 * renders the current pages and then any turning page with a Camera rotation and a horizontal
 * squeeze. isFling blocks new turns until the second stage ends.
 */
package com.bradator.Sprites;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Shader;

import com.bradator.Base.Animations.Anime;
import com.bradator.Base.Animations.AnimeListener;
import com.bradator.Base.Animations.AnimeRotate;
import com.bradator.Base.GameActivity;

public class Book3DSprite extends Sprite {
    /**
     * Milliseconds for each of the two stages, so a full turn lasts 700.
     */
    public static final int DURATION = 350;
    private Sprite currentSprite1;
    private Sprite currentSprite2;
    private Sprite animeSprite1;
    private Sprite animeSprite2;
    public boolean isFling;
    private Matrix matrix = new Matrix();
    private Camera mCamera = new Camera();
    /**
     * Gate drawing of the animated pages; resetFling clears both at each stage change, so a page
     * shows only after a listener sets it.
     */
    private boolean animeNew1, animeNew2;
    /**
     * Changes by one as soon as a flip starts, not when it ends.
     */
    int currentPage = 0;
    int del = 1;
    private GameActivity engine;

    public Book3DSprite(GameActivity engine, int x, int y, int w, int h) {
        this.engine = engine;
        this.x = x;
        this.y = y;
        width = w;
        height = h;
        mCamera = new Camera();
    }

    @Override
    public void draw(Canvas canvas) {
        // The current pages are drawn first, so a turning page appears on top of them.
        if (currentSprite1 != null) {
            currentSprite1.draw(canvas);
        }
        if (currentSprite2 != null) {
            currentSprite2.draw(canvas);
        }
        if (animeSprite1 != null && animeNew1) {
            int count = canvas.save();
            canvas.translate(animeSprite1.x - animeSprite1.width / 2, animeSprite1.y - animeSprite1.height / 2);

            matrix.reset();
            // Saving and restoring the camera around rotateY makes each draw build its rotation
            // from zero rather than adding to the last one.
            mCamera.save();
            mCamera.rotateY(angle);
            mCamera.getMatrix(matrix);
            mCamera.restore();

            // Narrows the turning left page as it rotates, e.g. angle 45 gives scale 0.5; at angle
            // 90 the scale is 0 and the page has no width.
            scaleX = angle > 0 ? 1 - angle / 90 : 1;
            // Moves the rotation pivot to the page's right edge and vertical middle, the spine
            // side; the edge is put back after scaling, so nothing divides by the scale.
            matrix.preTranslate(-animeSprite1.width, -animeSprite1.height / 2);
            matrix.postScale(scaleX, 1);
            matrix.postTranslate(animeSprite1.width, animeSprite1.height / 2);
            animeSprite1.drawWithMatrix(canvas, matrix);

            canvas.restoreToCount(count);
        }
        if (animeSprite2 != null && animeNew2) {
            int count = canvas.save();
            canvas.translate(animeSprite2.x - animeSprite2.width / 2, animeSprite2.y - animeSprite2.height / 2);

            matrix.reset();
            mCamera.save();
            mCamera.rotateY(angle);
            mCamera.getMatrix(matrix);
            mCamera.restore();
            // For the right page the pivot is its left edge at mid-height, the spine side. The
            // squeeze comes after the move back, so it scales from that same left edge, which sits
            // at the canvas origin.
            matrix.preTranslate(0, -animeSprite2.height / 2);
            matrix.postTranslate(0, animeSprite2.height / 2);
            // Angle -45 gives 0.5 and -90 gives 0, so the right page narrows toward the spine.
            matrix.postScale(angle < 0 ? 1 - Math.abs(angle / 90) : 1, 1);
            animeSprite2.drawWithMatrix(canvas, matrix);

            canvas.restoreToCount(count);
        }
    }

    private void releaseSprite(Sprite sprite) {
        if (sprite != null) {
            sprite.release();
        }
    }

    public int getPage() {
        return currentPage;
    }

    public void init(final Sprite newSprite1, final Sprite newSprite2) {
        synchronized (this) {
            // Sets the starting pair without animation; it must run before either flip, because
            // both compare against the current pages.
            newSprite1.setVisible(true);
            newSprite2.setVisible(true);
            currentSprite1 = newSprite1;
            currentSprite2 = newSprite2;
        }
    }
    private void resetFling() {
        animeNew1 = false;
        animeNew2 = false;
    }

    public void onStartFling() {

    }

    public void onEndFling() {

    }

    public void flipToRight(final Sprite newSprite1, final Sprite newSprite2) {
        synchronized (this) {
            // A turn starts only when none is running and at least one new page differs from the
            // current one by equals.
            if (!isFling && (!currentSprite1.equals(newSprite1) || !currentSprite2.equals(newSprite2))) {
                onStartFling();
                newSprite1.setVisible(true);
                newSprite2.setVisible(true);
                isFling = true;
                currentPage++;
                // This stage runs from 0 to -90, the range in which draw narrows the outgoing
                // right page.
                Anime firstHalf = new AnimeRotate(this, 0, -90, 0, 0, DURATION);
                firstHalf.setAnimeListener(new AnimeListener() {
                    @Override
                    public void onAnimeStart() {
                        resetFling();
                        animeSprite2 = currentSprite2;
                        // The new right page becomes current at once, so it lies underneath while
                        // the old one turns away.
                        currentSprite2 = newSprite2;
                        animeNew2 = true;
                    }

                    @Override
                    public void onAnimeFinish() {
                        resetFling();
                        releaseSprite(animeSprite2);
                        animeSprite2 = null;
                        // Running from 90 back to 0 makes the new left page start at scale 0 and
                        // widen to full size.
                        Anime secondHalf = new AnimeRotate(Book3DSprite.this, 90, 0, 0, 0, DURATION);
                        secondHalf.setAnimeListener(new AnimeListener() {
                            @Override
                            public void onAnimeStart() {
                                animeSprite1 = newSprite1;
                                animeNew1 = true;
                            }

                            @Override
                            public void onAnimeFinish() {
                                resetFling();
                                // The old left page stays drawn under the incoming one until this
                                // point, when it is freed and replaced.
                                releaseSprite(currentSprite1);
                                currentSprite1 = animeSprite1;
                                animeSprite1 = null;
                                // Cleared last, so another flip can start only after both stages
                                // have finished.
                                isFling = false;
                                onEndFling();
                            }
                        });
                        engine.addAnime(secondHalf);
                    }
                });
                engine.addAnime(firstHalf);
            }
        }
    }

    /**
     * Uses the same test the flips use to skip a turn.
     */
    public boolean contentEquals(Sprite newSprite1, Sprite newSprite2){
        return currentSprite1.equals(newSprite1) && currentSprite2.equals(newSprite2);
    }

    public void flipToLeft(final Sprite newSprite1, final Sprite newSprite2) {
        synchronized (this) {
            if (!isFling && (!currentSprite1.equals(newSprite1) || !currentSprite2.equals(newSprite2))) {
                onStartFling();
                newSprite1.setVisible(true);
                newSprite2.setVisible(true);
                isFling = true;
                // Mirrors flipToRight: the left page turns away from 0 to 90, then the new right
                // page turns in from -90 to 0.
                currentPage--;
                Anime firstHalf = new AnimeRotate(this, 0, 90, 0, 0, DURATION);
                firstHalf.setAnimeListener(new AnimeListener() {
                    @Override
                    public void onAnimeStart() {
                        resetFling();
                        animeSprite1 = currentSprite1;
                        currentSprite1 = newSprite1;
                        animeNew1 = true;
                    }

                    @Override
                    public void onAnimeFinish() {
                        resetFling();
                        releaseSprite(animeSprite1);
                        animeSprite1 = null;
                        Anime secondHalf = new AnimeRotate(Book3DSprite.this, -90, 0, 0, 0, DURATION);
                        secondHalf.setAnimeListener(new AnimeListener() {
                            @Override
                            public void onAnimeStart() {
                                animeSprite2 = newSprite2;
                                animeNew2 = true;
                            }

                            @Override
                            public void onAnimeFinish() {
                                resetFling();
                                releaseSprite(currentSprite2);
                                currentSprite2 = animeSprite2;
                                animeSprite2 = null;
                                isFling = false;
                                onEndFling();
                            }
                        });
                        engine.addAnime(secondHalf);
                    }
                });
                engine.addAnime(firstHalf);
            }
        }
    }

    /**
     * Passes the filter to the current pages only; a page that is turning keeps its own.
     */
    @Override
    public void setMaskFilter(MaskFilter aFilter) {
        synchronized (this) {
            if (currentSprite1 != null) {
                currentSprite1.setMaskFilter(aFilter);
            }
            if (currentSprite2 != null) {
                currentSprite2.setMaskFilter(aFilter);
            }
        }
    }

    @Override
    public void setShader(Shader aShader) {
        synchronized (this) {
            if (currentSprite1 != null) {
                currentSprite1.setShader(aShader);
            }
            if (currentSprite2 != null) {
                currentSprite2.setShader(aShader);
            }
        }
    }
}
