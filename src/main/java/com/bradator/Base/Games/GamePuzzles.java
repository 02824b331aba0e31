/*
 * Runs a drag-and-drop matching game where six shuffled images must each be dragged onto the
 * shadow slot that belongs to it. `initialize` must be called before `startGame`, because it
 * builds the textures, the per-piece marker sprites (`bubbles`) and the shared `bravo` sprite that
 * the start task uses. The start task lays out the slots, scatters the pieces and wires their
 * touch handlers. Piece index, shadow index and bubble index stay aligned through the sprite id.
 * `countCompleted` and `isFinished` are shared across all pieces, and `listener` is notified on
 * start, on each match and at the end.
 */
package com.bradator.Base.Games;

import android.graphics.Point;

import com.bradator.Base.Animations.AnimeListener;
import com.bradator.Base.Animations.AnimeScale;
import com.bradator.Base.GameActivity;
import com.bradator.Base.RND;
import com.bradator.Base.Task;
import com.bradator.Base.Texture;
import com.bradator.Sprites.SimpleSprite;
import com.bradator.Sprites.Sprite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class GamePuzzles {
	/**
	 * Number of pieces; `initialize` rejects fewer images than this and ignores any extras.
	 */
	private static final int COUNT = 6;
	private static final int PAGE_WIDTH = 1024;
	private static final int PAGE_HEIGHT = 600;

	public class PuzzleItem {
		public String image, shadow;

		public PuzzleItem(String image, String shadow) {
			this.image = image;
			this.shadow = shadow;
		}
	}

	private GameActivity engine;
	private GameListener listener;
	private ArrayList<PuzzleItem> puzzles;

	private Texture[] textureMain, textureShadows;
	private Texture textureV, textureX;
	private SimpleSprite[] spriteMain, spriteShadows, bubbles;
	private SimpleSprite bravo;

	private int countCompleted;

	public boolean isFinished;

	public GamePuzzles(GameListener listener, GameActivity engine) {
		this.listener = listener;
		this.engine = engine;
		puzzles = new ArrayList<PuzzleItem>();
		// Stays true until the start task has built the board.
		isFinished = true;
	}

	/**
	 * Loads the textures and hidden helper sprites, then shuffles image/shadow pairs so that each
	 * slot index gets a random pair.
	 */
	public void initialize(String imageReal[], String imageShadow[],
			String imageV, String imageX, String bravoImage) {
		if (imageReal.length < COUNT || imageShadow.length < COUNT) {
			throw new RuntimeException("image count must be " + COUNT);
		}

		textureShadows = new Texture[COUNT];
		spriteShadows = new SimpleSprite[COUNT];

		textureMain = new Texture[COUNT];
		spriteMain = new SimpleSprite[COUNT];

		bubbles = new SimpleSprite[COUNT];

		textureV = new Texture(engine, imageV);
		textureX = new Texture(engine, imageX);

		for (int i = 0; i < COUNT; i++) {
			bubbles[i] = new SimpleSprite(textureX, 512, 300);
			bubbles[i].setVisible(false);
			engine.addSprite(bubbles[i]);
		}

		bravo = new SimpleSprite(new Texture(engine, bravoImage), 0, 0);
		bravo.setVisible(false);
		engine.addSprite(bravo);

		for (int i = 0; i < COUNT; i++)
			puzzles.add(new PuzzleItem(imageReal[i], imageShadow[i]));

		// Each image travels with its shadow inside one `PuzzleItem`, so `textureMain[i]` and
		// `textureShadows[i]` still match after the shuffle.
		Collections.shuffle(puzzles, new Random(System.currentTimeMillis()));

		for (int i = 0; i < COUNT; i++) {
			PuzzleItem pi = puzzles.get(i);
			textureMain[i] = new Texture(engine, pi.image);
			textureShadows[i] = new Texture(engine, pi.shadow);
		}
	}

	public void startGame() {
		engine.addTask(new Task(1000) {
			@Override
			public void run() {
				for (int i = 0; i < COUNT; i++) {
					// Gives six distinct slots: i=0 (180,150), i=1 (512,450), i=2 (844,150), i=3
					// (180,450), i=4 (512,150), i=5 (844,450).
					final int x = 180 + (i % 3) * 332;
					final int y = 150 + (i % 2) * PAGE_HEIGHT / 2;

					spriteShadows[i] = new SimpleSprite(textureShadows[i], x, y);
					spriteShadows[i].setVisible(false);
					engine.addSprite(spriteShadows[i]);
					addStartAnime(spriteShadows[i]);

					// pick a start position that is not too close to the target slot
					int realX = x, realY = y;
					// The loop runs at least once because the start point equals the slot; it
					// stops as soon as either axis is 50 or more away.
					while (Math.abs(realX - x) < 50 && Math.abs(realY - y) < 50) {
						realX = RND.getRandomBetweenExcluded(100, PAGE_WIDTH - 100);
						realY = RND.getRandomBetweenExcluded(100, PAGE_HEIGHT - 100);
					}

					spriteMain[i] = new SimpleSprite(textureMain[i], realX, realY) {
						// Set once the piece snaps into its slot; after that, every touch on the
						// piece is ignored.
						private boolean completed = false;

						@Override
						public void onTouchDown(float xa, float ya) {
							if (!completed) {
								this.scaleX = 1.1f;
								this.scaleY = 1.1f;
								engine.bringToFront(this);
								onTouchDownSprite(this);
							}
						}

						@Override
						public void onTouchMove(float xa, float ya) {
							if (!completed && onTouchSprite(this, xa, ya)) {
								engine.removeTouchArea(this);
								listener.onProgress();
								completed = true;
								countCompleted++;
								this.scaleX = 1.0f;
								this.scaleY = 1.0f;
								addBravoAnime((int) this.x, (int) this.y);
								if (countCompleted >= COUNT)
									showCompleteAnimation();
							}
						}

						@Override
						public void onTouchUp(float x, float y) {
							if (!completed) {
								this.scaleX = 1.0f;
								this.scaleY = 1.0f;
							}
						}
					};

					// The tag holds the target slot read by `onTouchSprite`; the id indexes
					// `bubbles`.
					spriteMain[i].setTag(new Point(x, y));
					spriteMain[i].setId(i);
					engine.addTouchArea(spriteMain[i]);
					spriteMain[i].setVisible(false);
					engine.addSprite(spriteMain[i]);
					addStartAnime(spriteMain[i]);

					bubbles[i].setXY(realX, realY);
					bubbles[i].updateTexture(textureX);
					bubbles[i].setVisible(true);
				}

				// Raising each bubble after its piece keeps the marker drawn above the piece.
				for (int i = 0; i < COUNT; i++) {
					engine.bringToFront(spriteMain[i]);
					engine.bringToFront(bubbles[i]);
				}
				isFinished = false;
				listener.onStart();
			}
		});
	}

	private void onTouchDownSprite(Sprite sprite) {
		engine.bringToFront(bubbles[sprite.getId()]);
	}

	/**
	 * Moves the piece and its bubble to the touch point; within 15 on both axes it snaps. Example:
	 * slot (512,450), touch (520,440) gives differences of 8 and 10, so it snaps, shows the V
	 * texture and returns true.
	 */
	private boolean onTouchSprite(Sprite sprite, float x, float y) {
		sprite.x = x;
		sprite.y = y;
		bubbles[sprite.getId()].x = x;
		bubbles[sprite.getId()].y = y;
		boolean res = false;

		Point start = (Point) sprite.getTag();
		if (Math.abs(start.x - x) < 15 && Math.abs(start.y - y) < 15) {
			sprite.x = start.x;
			sprite.y = start.y;
			bubbles[sprite.getId()].updateTexture(textureV);
			res = true;
		}

		return res;
	}

	private void addStartAnime(Sprite sprite) {
		AnimeScale scale = new AnimeScale(sprite, 0.1f, 1f, 0.1f, 1f, 300);
		scale.setAnimeListener(new AnimeListener() {
			@Override
			public void onAnimeStart() {
				sprite.setVisible(true);
			}

			@Override
			public void onAnimeFinish() {
				isFinished = false;
			}
		});
		engine.addAnime(scale);
	}

	/**
	 * A single `bravo` sprite is reused, so a new match moves it to the latest piece.
	 */
	private void addBravoAnime(int x, int y) {
		engine.bringToFront(bravo);
		bravo.setXY(x, y);
		AnimeScale scale = new AnimeScale(bravo, 0.05f, 1.5f, 0.05f, 1.5f, 350);
		scale.setAnimeListener(new AnimeListener() {
			@Override
			public void onAnimeStart() {
				bravo.setVisible(true);
			}

			@Override
			public void onAnimeFinish() {
				bravo.setVisible(false);
			}
		});
		engine.addAnime(scale);
	}

	private void showCompleteAnimation() {
		// Runs once all pieces have matched; it only flips the flag and notifies the listener.
		isFinished = true;
		listener.onFinish();
	}
}
