/*
 * Runs a connect-the-dots game: a list of points is linked into a closed loop, each point gets a
 * line, a dot and a label, and the player drags from the current dot to the next to draw the
 * figure. touchDown, touchMove and touchUp share touchedPoint, touchGood and isFinished. A drag
 * starts only near touchedPoint, and it moves touchedPoint along nextPoint each time it reaches
 * the following dot. Callers run initialize, optionally initExtras, then startGame, since
 * startGame builds sprites from the puzzle and style values those calls set. Closing the loop back
 * at the first point ends the game and reveals the solved picture.
 */
package com.bradator.Base.Games;

import android.graphics.Point;

import com.bradator.Base.Animations.AnimeListener;
import com.bradator.Base.Animations.AnimeScale;
import com.bradator.Base.GameActivity;
import com.bradator.Base.RND;
import com.bradator.Base.Task;
import com.bradator.Base.Texture;
import com.bradator.Sprites.HiddenSprite;
import com.bradator.Sprites.LineSprite;
import com.bradator.Sprites.SimpleSprite;
import com.bradator.Sprites.SimpleTextSprite;

import java.util.ArrayList;

public class GameDots {
	private Texture[] dotSolved;
	private Texture[] dotDark;
	private Texture textureSolved;
	private DotsPuzzle puzzle;
	private SimpleSprite spriteSolved;
	private GameActivity engine;
	private GameListener listener;
	/**
	 * Half-size of the square hit zone around a dot, in scene pixels: a touch 19 px off on both
	 * axes hits, one 20 px off misses.
	 */
	private static final int DENSITY = 20;
	private static final int DELAY = 40;
	/**
	 * The touch area and the solved picture are centred on this fixed page size, not on the scene
	 * size.
	 */
	private static final int PAGE_WIDTH = 1024;
	private static final int PAGE_HEIGHT = 600;
	/**
	 * The dot the player must drag from next; startGame sets it to point 0, and it moves along
	 * nextPoint as segments are drawn.
	 */
	public DotsPuzzlePoint touchedPoint;
	private boolean touchGood;
	/**
	 * When true, all three touch handlers return at once; it is true from construction until
	 * startGame and again once the loop closes.
	 */
	public boolean isFinished;
	private SimpleSprite bravoSmall;
	public static final int LINE_COLOR = 0xFF434A4D;
	public static final int LINE_WIDTH = 4;
	public static final int TEXT_COLOR = 0xFFFFFFFF;
	public static final int TEXT_SIZE = 24;

	private boolean styleNumbers;
	private int lineColor;
	private int lineWidth;
	private int textColor;
	private int textSize;

	/**
	 * A point moves through these in order: EMPTY until first reached, TOUCHED while it is the
	 * current dot, SOLVED once its outgoing segment is drawn.
	 */
	public class DotsPointState {
		public static final int EMPTY = 0;
		public static final int TOUCHED = 1;
		public static final int SOLVED = 2;
	}

	public class DotsPuzzlePoint {
		public Point point;
		public SimpleSprite circle;
		public SimpleTextSprite text;
		public LineSprite line;
		public DotsPuzzlePoint nextPoint;
		public int state;
		public int index;

		/**
		 * Removes only the sprites that were created, so it also works on points whose sprites
		 * were never built.
		 */
		public void clear(GameActivity engine) {
			if (circle != null)
				engine.removeSprite(circle);
			if (text != null)
				engine.removeSprite(text);
			if (line != null)
				engine.removeSprite(line);
		}

		/**
		 * The line starts with zero length at the dot and stays hidden until the reveal task runs;
		 * this method also stores index, which initSprites reads to pick a texture.
		 */
		public void initLine(GameActivity engine, int index, int lineColor, int lineWidth) {
			this.index = index;
			line = new LineSprite(lineColor, lineWidth, point.x, point.y, point.x, point.y);
			line.setVisible(false);
			engine.addSprite(line);
		}

		public void initSprites(GameActivity engine, String symbol, Texture[] dots, int textSize, int textColor) {
			// Textures cycle by index: with 5 textures, point 7 gets texture 2.
			circle = new SimpleSprite(dots[this.index % dots.length], point.x, point.y);
			circle.setVisible(false);
			engine.addSprite(circle);

			text = new SimpleTextSprite(null, symbol, textSize, textColor, point.x, point.y);
			text.setVisible(false);
			engine.addSprite(text);
		}

		/**
		 * Needs initLine and initSprites to have run first, or a sprite here is null.
		 */
		public void setVisible(boolean value) {
			line.setVisible(value);
			circle.setVisible(value);
			text.setVisible(value);
		}
	}

	public class DotsPuzzle {

		public DotsPuzzle() {
			points = new ArrayList<DotsPuzzlePoint>();
		}

		public ArrayList<DotsPuzzlePoint> points;

		public void addPoint(int x, int y) {
			DotsPuzzlePoint p = new DotsPuzzlePoint();
			p.point = new Point(x, y);
			p.state = DotsPointState.EMPTY;

			points.add(p);
		}

		/**
		 * Links each point to the following one and the last back to the first, so nextPoint is
		 * set on every point; a single point links to itself.
		 */
		public void complete() {
			int size = points.size();
			for (int i = 0; i < size; i++) {
				if (i == size - 1)
					points.get(i).nextPoint = points.get(0);
				else
					points.get(i).nextPoint = points.get(i + 1);
			}
		}

		public void clear(GameActivity engine) {
			for (DotsPuzzlePoint p : points)
				p.clear(engine);
			points.clear();
		}
	}

	public GameDots(GameListener listener, GameActivity engine, boolean styleNumbers) {
		this.listener = listener;
		this.engine = engine;

		this.styleNumbers = styleNumbers;

		lineColor = LINE_COLOR;
		lineWidth = LINE_WIDTH;
		textColor = TEXT_COLOR;
		textSize = TEXT_SIZE;

		// Touches are ignored until startGame.
		isFinished = true;
	}

	public void initialize(String[] dotsSolved, String[] dotsDark, String puzzleImage, String bravoImage, Point[] pieces) {
		dotSolved = new Texture[dotsSolved.length];
		dotDark = new Texture[dotsDark.length];
		for (int i = 0, size = dotsSolved.length; i < size; i++)
			dotSolved[i] = new Texture(engine, dotsSolved[i]);
		for (int i = 0, size = dotsDark.length; i < size; i++)
			dotDark[i] = new Texture(engine, dotsDark[i]);

		textureSolved = new Texture(engine, puzzleImage);
		spriteSolved = new SimpleSprite(textureSolved, PAGE_WIDTH / 2, PAGE_HEIGHT / 2);
		spriteSolved.setVisible(false);
		engine.addSprite(spriteSolved);

		bravoSmall = new SimpleSprite(new Texture(engine, bravoImage), PAGE_WIDTH / 2, PAGE_HEIGHT / 2);
		bravoSmall.setVisible(false);
		engine.addSprite(bravoSmall);

		// Dots keep the order of pieces, and that order is the order they must be connected in.
		puzzle = new DotsPuzzle();
		for (int i = 0, size = pieces.length; i < size; i++)
			puzzle.addPoint(pieces[i].x, pieces[i].y);
		puzzle.complete();

		// Covers the whole page and forwards touch coordinates truncated to int.
		HiddenSprite hidden = new HiddenSprite(PAGE_WIDTH / 2, PAGE_HEIGHT / 2, PAGE_WIDTH, PAGE_HEIGHT) {
			@Override
			public void onTouchDown(float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameDots.this.touchDown((int) pTouchAreaLocalX, (int) pTouchAreaLocalY);
			}

			@Override
			public void onTouchMove(float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameDots.this.touchMove((int) pTouchAreaLocalX, (int) pTouchAreaLocalY);
			}

			@Override
			public void onTouchUp(float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameDots.this.touchUp((int) pTouchAreaLocalX, (int) pTouchAreaLocalY);
			}
		};
		engine.addTouchArea(hidden);
	}

	/**
	 * Takes effect only for sprites built by a later startGame call.
	 */
	public void initExtras(int lineColor, int lineWidth, int textColor, int textSize) {
		this.lineColor = lineColor;
		this.lineWidth = lineWidth;

		this.textColor = textColor;
		this.textSize = textSize;
	}

	public void startGame() {
		int size = puzzle.points.size();
		// Lines are built in a separate pass because initLine sets each point's index, which
		// initSprites reads to pick its texture.
		for (int i = 0; i < size; i++) {
			puzzle.points.get(i).initLine(engine, i, lineColor, lineWidth);
		}

		char letter = 'A';

		// Labels run 1, 2, 3 in number style, or A, B, C, with the letter advanced once per point.
		for (int i = 0; i < size; i++) {
			String symbol;
			if (styleNumbers) {
				symbol = Integer.toString(i + 1);
				puzzle.points.get(i).initSprites(engine, symbol, dotDark, textSize, textColor);
			} else {
				symbol = String.valueOf(letter);
				puzzle.points.get(i).initSprites(engine, symbol, dotDark, textSize, textColor);
				letter++;
			}
			// Point 0 appears at a delay of 1000 and point 3 at 1120, so the dots show one after
			// another.
			addShowTask(1000 + i * DELAY, puzzle.points.get(i));
		}

		// Needs at least one piece, as it reads points.get(0).
		touchedPoint = puzzle.points.get(0);
		isFinished = false;

		listener.onStart();
	}

	private void addShowTask(int delay, final DotsPuzzlePoint p) {
		engine.addTask(new Task(delay) {
			@Override
			public void run() {
				p.setVisible(true);
			}
		});
	}

	/**
	 * A drag is accepted only if it starts on the current dot. touchGood records this for
	 * touchMove and touchUp.
	 */
	public void touchDown(int x, int y) {
		if (isFinished)
			return;

		if (touchedPoint == null) {
			touchGood = false;
			return;
		}

		int deltaX = touchedPoint.point.x - x;
		int deltaY = touchedPoint.point.y - y;

		// Only the first touch on a dot reports progress and swaps in its solved texture; later
		// touches on a TOUCHED dot just set touchGood again.
		if ((Math.abs(deltaX) < DENSITY) && (Math.abs(deltaY) < DENSITY)) {
			touchGood = true;

			if (touchedPoint.state == DotsPointState.EMPTY) {
				// For a loop of 4 points, onProgress runs 5 times in all: once here on the first
				// touch of point 0 and once per segment, including the closing one.
				listener.onProgress();

				showStars(touchedPoint.point.x, touchedPoint.point.y);

				touchedPoint.state = DotsPointState.TOUCHED;
				touchedPoint.circle.updateTexture(dotSolved[touchedPoint.index % dotSolved.length]);
			}
		} else
			touchGood = false;
	}

	public void touchMove(int x, int y) {
		if (isFinished)
			return;

		if (!touchGood)
			return;

		// The line follows the finger only while the current dot is TOUCHED.
		if (touchedPoint.state == DotsPointState.TOUCHED)
			touchedPoint.line.lineTo(x, y);

		int deltaX = touchedPoint.nextPoint.point.x - x;
		int deltaY = touchedPoint.nextPoint.point.y - y;

		// Reaching the next dot snaps the line onto it, marks the current dot SOLVED and makes the
		// next dot current; one move event advances at most one dot.
		if ((Math.abs(deltaX) < DENSITY) && (Math.abs(deltaY) < DENSITY)) {
			touchedPoint.line.lineTo(touchedPoint.nextPoint.point.x, touchedPoint.nextPoint.point.y);

			touchedPoint.state = DotsPointState.SOLVED;
			touchedPoint = touchedPoint.nextPoint;

			showStars(touchedPoint.point.x, touchedPoint.point.y);
			listener.onProgress();

			// The dot reached is SOLVED only when it is point 0, so the closing line ends the
			// game.
			if (touchedPoint.state == DotsPointState.SOLVED) {
				showCompleteAnimation();
			} else {
				touchedPoint.state = DotsPointState.TOUCHED;
				touchedPoint.circle.updateTexture(dotSolved[touchedPoint.index % dotSolved.length]);
			}
		}
	}

	public void touchUp(int x, int y) {
		if (isFinished)
			return;

		// Like touchMove, only a drag that started on the current dot counts. If touchMove already
		// advanced and TOUCHED the new dot, this can connect the following segment on release as
		// well.
		if (!touchGood || touchedPoint.state != DotsPointState.TOUCHED)
			return;

		int deltaX = touchedPoint.nextPoint.point.x - x;
		int deltaY = touchedPoint.nextPoint.point.y - y;

		if ((Math.abs(deltaX) < DENSITY) && (Math.abs(deltaY) < DENSITY)) {
			touchedPoint.line.lineTo(touchedPoint.nextPoint.point.x, touchedPoint.nextPoint.point.y);

			touchedPoint.state = DotsPointState.SOLVED;
			touchedPoint = touchedPoint.nextPoint;

			showStars(touchedPoint.point.x, touchedPoint.point.y);
			listener.onProgress();

			if (touchedPoint.state == DotsPointState.SOLVED) {
				showCompleteAnimation();
			} else {
				touchedPoint.state = DotsPointState.TOUCHED;
				touchedPoint.circle.updateTexture(dotSolved[touchedPoint.index % dotSolved.length]);
			}
		} else {
			// When the finger is released away from the next dot, the line shrinks back to the
			// current dot, and the player must drag again from there.
			touchedPoint.line.lineTo(touchedPoint.point.x, touchedPoint.point.y);
		}
	}

	/**
	 * One sprite is reused for every burst: it is placed at the dot with a random angle from 0 to
	 * 360 and scaled from 0.2 to 1 over 300, and it is visible only while that animation runs.
	 */
	private void showStars(int x, int y) {
		bravoSmall.setXY(x, y);
		bravoSmall.angle = RND.getRandomBetweenIncluded(0, 360);

		AnimeScale scale = new AnimeScale(bravoSmall, 0.2f, 1.f, 0.2f, 1.f, 300);
		scale.setAnimeListener(new AnimeListener() {
			@Override
			public void onAnimeStart() {
				bravoSmall.setVisible(true);
			}

			@Override
			public void onAnimeFinish() {
				bravoSmall.setVisible(false);
			}
		});
		engine.addAnime(scale);
	}

	private void showCompleteAnimation() {
		// Set first so no touch is handled while the ending plays.
		isFinished = true;
		listener.onFinish();

		// Hides every dot, label and line after a delay of 100, while the solved picture scales
		// from 0.8 to 1 over 1000.
		engine.addTask(new Task(100) {
			@Override
			public void run() {
				int size = puzzle.points.size();
				for (int i = 0; i < size; i++)
					puzzle.points.get(i).setVisible(false);
			}
		});

		AnimeScale scale = new AnimeScale(spriteSolved, 0.8f, 1.f, 0.8f, 1.f, 1000);
		scale.setAnimeListener(new AnimeListener() {
			@Override
			public void onAnimeStart() {
				spriteSolved.setVisible(true);
			}

			@Override
			public void onAnimeFinish() {
			}
		});
		engine.addAnime(scale);
	}
}
