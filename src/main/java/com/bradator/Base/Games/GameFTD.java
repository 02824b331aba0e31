/*
 * Runs a spot-the-difference game on two page images shown side by side. Five target points are
 * given in page coordinates, and a touch on either page near an unfound point marks it found.
 * BookDimens maps between scene and page coordinates and folds the right page onto the left, so
 * one point list serves both pages. Each find fills the next progress marker and fades in a circle
 * on both pages, and the fifth find ends the game. initialize must run before startGame, which
 * clears all finds.
 */
package com.bradator.Base.Games;

import android.graphics.Point;

import com.bradator.Base.Animations.Anime;
import com.bradator.Base.Animations.AnimeAlpha;
import com.bradator.Base.GameActivity;
import com.bradator.Base.Texture;
import com.bradator.Sprites.HiddenSprite;
import com.bradator.Sprites.SimpleSprite;

public class GameFTD {
	public class GamePoint {
		public int x, y;
		public boolean found;

		public GamePoint(int x, int y) {
			this.x = x;
			this.y = y;
			found = false;
		}
	}

	/**
	 * Holds where the two-page spread sits; initialize replaces these defaults using the page
	 * image sizes.
	 */
	public class BookDimens {
		public static final int RADIUS = 50;
		public int X, Y, WIDTH, HEIGHT, LEFT, TOP, HALF;

		public BookDimens() {
			X = 472;
			Y = 324;

			WIDTH = 903;
			HEIGHT = 443;

			LEFT = X - WIDTH / 2;
			TOP = Y - HEIGHT / 2;

			HALF = WIDTH / 2;
		}

		/**
		 * Subtracts LEFT, then folds an x past HALF onto the left page: with HALF = 430, x2 = 500
		 * becomes 70, the same as a touch at 70 on the left page.
		 */
		public int absXToBookX(float x) {
			int x2 = (int) (x - LEFT);
			if (x2 > HALF)
				x2 = x2 - HALF;
			return x2;
		}

		public int absYToBookY(float y) {
			return (int) (y - TOP);
		}

		public int bookXToAbsX(int x) {
			return (LEFT + x);
		}

		/**
		 * Places a page point on the right page, HALF to the right of its left-page position.
		 */
		public int bookXToAbsXHalfed(int x) {
			return (LEFT + x + HALF);
		}

		public int bookYToAbsY(int y) {
			return (TOP + y);
		}
	}

	private SimpleSprite[] mPuzzleSprite;
	private SimpleSprite[] mProgress;
	/**
	 * Indices 0 to 4 mark the points on the left page, and 5 to 9 the same points on the right
	 * page.
	 */
	private SimpleSprite[] mCircles;
	private Texture mTextureQuest;
	private Texture mTextureSolved;
	private GamePoint[] mPoints;
	private BookDimens dimens;

	private GameActivity engine;
	private int correctAnswers;
	private GameListener listener;
	public boolean isFinished;

	public GameFTD(GameListener listener, GameActivity engine) {
		this.listener = listener;
		this.engine = engine;
		// The game has two pages and five points; circleImages and points must each hold at least
		// five entries.
		mPuzzleSprite = new SimpleSprite[2];
		mProgress = new SimpleSprite[5];
		mCircles = new SimpleSprite[10];
		mPoints = new GamePoint[5];

		dimens = new BookDimens();
		isFinished = true;
	}

	public void initialize(String imageLeft, String imageRight, String questImage, String solvedImage, String[] circleImages, Point[] points) {
		mPuzzleSprite[0] = new SimpleSprite(new Texture(engine, imageLeft), 0, 0);
		mPuzzleSprite[1] = new SimpleSprite(new Texture(engine, imageRight), 0, 0);

		mPuzzleSprite[0].setXY((int) (engine.mSceneWidth / 2 - 15 - mPuzzleSprite[0].width / 2), engine.mSceneHeight / 2 + 30);
		mPuzzleSprite[1].setXY((int) (engine.mSceneWidth / 2 + 15 + mPuzzleSprite[1].width / 2), engine.mSceneHeight / 2 + 30);
		engine.addSprite(mPuzzleSprite[0]);
		engine.addSprite(mPuzzleSprite[1]);

		dimens.X = engine.mSceneWidth / 2;
		dimens.Y = engine.mSceneHeight / 2 + 30;
		// The spread width includes the 30 px gap, and HALF is where the right page begins, just
		// past the gap. With pages 400 px wide, WIDTH = 830 and HALF = 430.
		dimens.WIDTH = (int) (mPuzzleSprite[0].width + mPuzzleSprite[1].width + 30);
		dimens.HEIGHT = (int) mPuzzleSprite[0].height;

		dimens.LEFT = dimens.X - dimens.WIDTH / 2;
		dimens.TOP = dimens.Y - dimens.HEIGHT / 2;
		dimens.HALF = dimens.WIDTH / 2 + 15;

		mTextureQuest = new Texture(engine, questImage);
		mTextureSolved = new Texture(engine, solvedImage);

		for (int i = 0; i < 5; i++) {
			mProgress[i] = new SimpleSprite(mTextureQuest, 0, 0);
		}

		// Markers sit one marker width plus 15 px apart, centred on the scene, with their row 30
		// px below half a marker's height.
		int stepX = (int) (mProgress[0].width);
		int stepY = ((int) mProgress[2].height) / 2 + 30;

		mProgress[0].setXY(engine.mSceneWidth / 2 - 2 * stepX - 2 * 15, stepY);
		mProgress[1].setXY(engine.mSceneWidth / 2 - 1 * stepX - 15, stepY);
		mProgress[2].setXY(engine.mSceneWidth / 2, stepY);
		mProgress[3].setXY(engine.mSceneWidth / 2 + 1 * stepX + 15, stepY);
		mProgress[4].setXY(engine.mSceneWidth / 2 + 2 * stepX + 2 * 15, stepY);

		for (int i = 0; i < 5; i++) {
			engine.addSprite(mProgress[i]);
		}

		for (int i = 0; i < 5; i++) {
			Texture dotTexture = new Texture(engine, circleImages[i]);
			mCircles[i] = new SimpleSprite(dotTexture, 0, 0);
			mCircles[i + 5] = new SimpleSprite(dotTexture, 0, 0);
			mCircles[i].setVisible(false);
			mCircles[i + 5].setVisible(false);

			mPoints[i] = new GamePoint(points[i].x, points[i].y);
			mCircles[i].setXY(dimens.bookXToAbsX(mPoints[i].x), dimens.bookYToAbsY(mPoints[i].y));
			mCircles[i + 5].setXY(dimens.bookXToAbsXHalfed(mPoints[i].x), dimens.bookYToAbsY(mPoints[i].y));
			engine.addSprite(mCircles[i]);
			engine.addSprite(mCircles[i + 5]);
		}

		HiddenSprite background = new HiddenSprite(dimens.X, dimens.Y, dimens.WIDTH, dimens.HEIGHT) {
			@Override
			public void onTouchDown(float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (isFinished)
					return;

				float x = dimens.absXToBookX(pTouchAreaLocalX);
				float y = dimens.absYToBookY(pTouchAreaLocalY);

				final int radius = BookDimens.RADIUS;

				for (int i = 0; i < mPoints.length; i++) {
					if (mPoints[i].found)
						continue;

					// The hit test is a square of half-side RADIUS around the point, in page
					// coordinates.
					if ((Math.abs(mPoints[i].x - x) < radius) && (Math.abs(mPoints[i].y - y) < radius)) {
						listener.onProgress();

						mPoints[i].found = true;
						// Markers fill in the order points are found, not by point index.
						mProgress[correctAnswers].updateTexture(mTextureSolved);

						correctAnswers++;
						// Alpha is set to 0 before showing each circle, so both fade in without
						// flashing at full opacity.
						mCircles[i].setAlpha(0f);
						mCircles[i].setVisible(true);

						mCircles[i + 5].setAlpha(0f);
						mCircles[i + 5].setVisible(true);

						Anime anime = new AnimeAlpha(mCircles[i], 0f, 1f, 100);
						engine.addAnime(anime);

						anime = new AnimeAlpha(mCircles[i + 5], 0f, 1f, 100);
						engine.addAnime(anime);

						if (correctAnswers >= mPoints.length)
							showCompleteAnimation();

						// A touch finds at most one point.
						break;
					}
				}
			}
		};

		engine.addTouchArea(background);
		engine.addSprite(background);
	}

	public void startGame() {
		// Resets the score, the found flags, the markers and the circles, so every point is to be
		// found again.
		correctAnswers = 0;
		for (int i = 0; i < mPoints.length; i++) {
			mPoints[i].found = false;
			mProgress[i].updateTexture(mTextureQuest);
			mCircles[i].setVisible(false);
			mCircles[i + 5].setVisible(false);
		}
		isFinished = false;
		listener.onStart();
	}

	private void showCompleteAnimation() {
		isFinished = true;
		listener.onFinish();
	}
}
