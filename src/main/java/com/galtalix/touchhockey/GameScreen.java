/*
 * Runs an air-hockey match on a Box2D world with zero gravity. OnBeforeLoad reads difficulty,
 * target score, theme and player count from settings and sets the background. OnAfterLoad builds
 * the rink walls, two gate bars past the edges, the puck and two paddles, and registers a Mover
 * that passes touch targets to mouse joints and then steps the world. Touch handling only records
 * pixel targets and sets "changed" flags for the Mover to use. When the puck hits a gate bar, the
 * contact listener scores the goal and calls restart, which animates GOAL and then resets the
 * bodies or shows game over. The shared isPause and isFinished flags halt stepping, the computer
 * paddle and, for isFinished, touch input.
 */
package com.galtalix.touchhockey;

import static com.galtalix.extension.physics.box2d.PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galtalix.common_utils.DialogUtils;
import com.galtalix.extension.physics.box2d.PhysicsConnector;
import com.galtalix.extension.physics.box2d.PhysicsFactory;
import com.galtalix.extension.physics.box2d.PhysicsWorld;
import com.galtalix.extension.physics.box2d.util.Vector2Pool;
import com.galtalix.touchhockey.widgets.GlowText;
import com.galtalix.touchhockey.widgets.PlayerCircle;
import com.galtalix.touchhockey.widgets.ShaibaCircle;
import com.bradator.Base.Animations.AnimeAlpha;
import com.bradator.Base.Animations.AnimeListener;
import com.bradator.Base.Animations.AnimeRotate;
import com.bradator.Base.Animations.AnimeScale;
import com.bradator.Base.Backgrounds.PictureBackground;
import com.bradator.Base.GameActivity;
import com.bradator.Base.Task;
import com.bradator.Base.Texture;
import com.bradator.Modifiers.Modifier;
import com.bradator.Modifiers.Mover;
import com.bradator.Sprites.AnimatedSprite;
import com.bradator.Sprites.LineSprite;
import com.bradator.Sprites.RectangleSprite;
import com.bradator.Sprites.SimpleSprite;
import com.bradator.Sprites.Sprite;
import com.bradator.Sprites.TextSprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

public class GameScreen extends GameActivity {

	/**
	 * Fixed anchor bodies for the mouse joints: createMouseJoint1 uses mGroundBody1 and
	 * createMouseJoint2 uses mGroundBody2.
	 */
	private Body mGroundBody1;
	private Body mGroundBody2;
	private PhysicsWorld mPhysicsWorld;

	private ShaibaCircle figureShaiba;
	private PlayerCircle figurePlayer;
	private PlayerCircle figureEnemy;
	
	/**
	 * Bars placed 100 px beyond the top and bottom edges. Only a contact between one of them and
	 * shaibaBody counts as a goal.
	 */
	private Body playerGateBody;
	private Body enemyGateBody;
	
	private Body shaibaBody;
	private Body enemyBody;
	private Body playerBody;

	/**
	 * Finger targets in scene pixels, found by dividing raw event coordinates by mScaleX/mScaleY.
	 * Set 1 drives the top paddle (figureEnemy) and set 2 drives the bottom paddle (figurePlayer).
	 */
	private float touchedX1;
	private float touchedX2;
	private float touchedY1;
	private float touchedY2;
	
	/**
	 * changed1/changed2 are set by touch handling and cleared by the Mover once it passes the
	 * target on. touched1 records that the first finger of a gesture landed in the top half.
	 * multyTouched marks that a move event reported more than one pointer.
	 */
	private boolean changed1, changed2;
	private boolean touched1, touched2;
	private boolean multyTouched;

	/**
	 * Gain for the computer paddle's velocity: 2.5, 5 or 7.5 by difficulty. If the stored
	 * difficulty matches no case it stays 0 and that paddle never moves.
	 */
	private float accelerator;

	private int scorePlayer;
	private int scoreEnemy;

	private TextSprite scorePlayerText;
	private TextSprite scoreEnemyText;

	/**
	 * Created on the first ACTION_DOWN and kept for the whole screen. Joint 1 exists only in
	 * two-player mode.
	 */
	private MouseJoint mMouseJointActive1;
	private MouseJoint mMouseJointActive2;

	private GlowText textGoal;

	/**
	 * isFinished is true from a goal until the reset task runs, and blocks stepping, the computer
	 * paddle and touch handling. isPause is set by showPause and cleared by its resume button.
	 */
	private boolean isFinished;
	private boolean isPause;
	
	/**
	 * Score needed to win, checked once the GOAL fade-out ends.
	 */
	private int mPoints;
	private int mDifficulty;
	private int mTheme;
	private int mPlayerCount;
	
	/**
	 * Filled as a side effect of getEnemyPath and getPlayerPath. Shown in the two-player game-over
	 * title.
	 */
	private String player1Name = "";
	private String player2Name = "";

	/**
	 * Runs before OnAfterLoad, which depends on mTheme, mPlayerCount and accelerator set here.
	 */
	@Override
	public void OnBeforeLoad() {
		mDifficulty = Dynamics.settings.getInt(Constants.DIFFICULTY, Constants.DEF_DIFFICULTY);
		mPoints = Dynamics.settings.getInt(Constants.POINTS, Constants.DEF_POINTS);
		mTheme = Dynamics.settings.getInt(Constants.THEME, Constants.DEF_THEME);
		
		mPlayerCount = Dynamics.settings.getInt(Constants.PLAYER_COUNT, Constants.DEF_PLAYER);
		
		// No default case, so an unknown difficulty leaves accelerator at 0.
		switch (mDifficulty) {
		case Constants.DIFFICULTY_EASY:
			accelerator = 2.5f;
			break;
		case Constants.DIFFICULTY_MEDIUM:
			accelerator = 5f;
			break;
		case Constants.DIFFICULTY_HARD:
			accelerator = 7.5f;
			break;
		}
		
		// The glow theme adds an animated sprite of three 250 ms frames instead of a picture
		// background. An unknown theme adds neither.
		switch (mTheme) {
		case Constants.THEME_WHITE:
			setBackground(new PictureBackground(TextureContainer.getInstance()
					.get(this, "background/background1.jpg")));
			break;
		case Constants.THEME_BLUE:
			setBackground(new PictureBackground(TextureContainer.getInstance()
					.get(this, "background/background2.jpg")));
			break;
		case Constants.THEME_GREEN:
			setBackground(new PictureBackground(TextureContainer.getInstance()
					.get(this, "background/background3.jpg")));
			break;
		case Constants.THEME_GLOW:
			AnimatedSprite neon = new AnimatedSprite(new long[] { 250, 250, 250 },
					new Texture[] {
							TextureContainer.getInstance().get(this, "background/neon1.jpg"),
							TextureContainer.getInstance().get(this, "background/neon2.jpg"),
							TextureContainer.getInstance().get(this, "background/neon3.jpg") },
					300, 512);
			addSprite(neon);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the physics scene in dependency order: world, walls, gates, the Mover, then the
	 * bodies it and the listener use.
	 */
	@Override
	public void OnAfterLoad() {
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, 0), false);
		mGroundBody1 = mPhysicsWorld.createBody(new BodyDef());
		mGroundBody2 = mPhysicsWorld.createBody(new BodyDef());

		// Wall pieces are laid out from these half-sizes. corner1*2 + corner2 = 150, so
		// stBot4/stTop4 sit at mSceneWidth - 150, mirroring stBot3/stTop3 at x = 150. The span
		// from x = 202 to mSceneWidth - 202 at the top and bottom has no wall and forms the goal
		// mouth.
		final int corner1 = 49;
		final int corner2 = 52;

		mPhysicsWorld.setContactListener(contactListener);

		Sprite stBot1 = new RectangleSprite(corner1, mSceneHeight - 10, corner1 * 2, 20,
				Color.RED, 1);
		Sprite stBot2 = new RectangleSprite(mSceneWidth - corner1, mSceneHeight - 10,
				corner1 * 2, 20, Color.RED, 1);
		Sprite stBot3 = new RectangleSprite(150, mSceneHeight - 8,
				corner2 * 2, 16, Color.RED, 1);
		Sprite stBot4 = new RectangleSprite(mSceneWidth - corner1 * 2 - corner2,
				mSceneHeight - 8, corner2 * 2, 16, Color.RED, 1);
		Sprite stTop1 = new RectangleSprite(corner1, 10, corner1 * 2, 20, Color.RED, 1);
		Sprite stTop2 = new RectangleSprite(mSceneWidth - corner1, 10, corner1 * 2, 20,
				Color.RED, 1);
		Sprite stTop3 = new RectangleSprite(150, 8, corner2 * 2, 16, Color.RED,
				1);
		Sprite stTop4 = new RectangleSprite(mSceneWidth - corner1 * 2 - corner2, 8,
				corner2 * 2, 16, Color.RED, 1);
		// The side walls are split into parts. The middle piece spans mSceneHeight - 196 px,
		// leaving 98 px at each end for stLeft1/stLeft3 (and the right-hand pieces).
		Sprite stLeft1 = new RectangleSprite(10, corner1, 20, corner1 * 2, Color.RED, 1);
		Sprite stLeft2 = new RectangleSprite(8, mSceneHeight / 2, 16,
				mSceneHeight - corner1 * 4, Color.RED, 1);
		Sprite stLeft3 = new RectangleSprite(10, mSceneHeight - corner1, 20, corner1 * 2,
				Color.RED, 1);
		Sprite stRight1 = new RectangleSprite(mSceneWidth - 10, corner1, 20, corner1 * 2,
				Color.RED, 1);
		Sprite stRight2 = new RectangleSprite(mSceneWidth - 8,
				mSceneHeight / 2, 16, mSceneHeight - corner1 * 4, Color.RED, 1);
		Sprite stRight3 = new RectangleSprite(mSceneWidth - 10, mSceneHeight
				- corner1, 20, corner1 * 2, Color.RED, 1);
		// Full-width bars 100 px off screen, so the puck reaches them only through the open mouth
		// between the bottom and top wall pieces.
		Sprite enemyGate = new RectangleSprite(mSceneWidth / 2, -100,
				mSceneWidth, 20, Color.GREEN, 1);
		Sprite playerGate = new RectangleSprite(mSceneWidth / 2, mSceneHeight + 100,
				mSceneWidth, 20, Color.GREEN, 1);

		// One fixture definition is shared by all walls, diagonals and gate bars.
		FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0f, 0.75f,
				0f);

		PhysicsFactory.createBoxBody(mPhysicsWorld, stBot1,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(mPhysicsWorld, stBot2,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(mPhysicsWorld, stBot3,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(mPhysicsWorld, stBot4,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(mPhysicsWorld, stTop1,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(mPhysicsWorld, stTop2,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(mPhysicsWorld, stTop3,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(mPhysicsWorld, stTop4,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(mPhysicsWorld, stLeft1,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(mPhysicsWorld, stLeft2,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(mPhysicsWorld, stLeft3,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(mPhysicsWorld, stRight1,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(mPhysicsWorld, stRight2,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(mPhysicsWorld, stRight3,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);

		int corner3 = 90;

		// diagonal walls cutting off the four corners of the rink
		LineSprite left1 = new LineSprite(Color.RED, 1, corner3, 0, 0, corner3);
		LineSprite right1 = new LineSprite(Color.RED, 1, mSceneWidth - corner3, 0,
				mSceneWidth, corner3);
		LineSprite left2 = new LineSprite(Color.RED, 1, corner3, mSceneHeight, 0,
				mSceneHeight - corner3);
		LineSprite right2 = new LineSprite(Color.RED, 1, mSceneWidth - corner3,
				mSceneHeight, mSceneWidth, mSceneHeight - corner3);

		PhysicsFactory.createLineBody(mPhysicsWorld, left1, WALL_FIXTURE_DEF);
		PhysicsFactory.createLineBody(mPhysicsWorld, right1, WALL_FIXTURE_DEF);
		PhysicsFactory.createLineBody(mPhysicsWorld, left2, WALL_FIXTURE_DEF);
		PhysicsFactory.createLineBody(mPhysicsWorld, right2, WALL_FIXTURE_DEF);

		enemyGateBody = PhysicsFactory.createBoxBody(mPhysicsWorld, enemyGate,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		playerGateBody = PhysicsFactory.createBoxBody(mPhysicsWorld, playerGate,
				BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);

		// On each modify call, clamps any new finger target to its paddle's half and moves the
		// joint target there, then steps the world. For the top paddle x stays in [90, mSceneWidth
		// - 90] and y in [90, mSceneHeight / 2]. For example, a touch at x = 20 becomes 90.
		Modifier modulator = new Mover() {
			@Override
			protected void onModify(float timeDeltaSeconds) {

				// While paused or finished, nothing runs, including the clearing of changed flags.
				// A target recorded during a pause is therefore applied on resume.
				if (!isPause && !isFinished) {
					if (changed1) {
						if (mMouseJointActive1 != null) {
							float x = Math.min(Math.max(touchedX1, 90), mSceneWidth - 90);
							float y = Math.min(Math.max(touchedY1, 90), mSceneHeight / 2);
							// Converts pixels to physics units, then returns the pooled vector
							// right after use.
							Vector2 scenePosition = Vector2Pool.obtain(x / PIXEL_TO_METER_RATIO_DEFAULT, y / PIXEL_TO_METER_RATIO_DEFAULT);
							mMouseJointActive1.setTarget(scenePosition);
							Vector2Pool.recycle(scenePosition);
						}
						changed1 = false;
					}

					if (changed2) {
						if (mMouseJointActive2 != null) {
							float x = Math.min(Math.max(touchedX2, 90), mSceneWidth - 90);
							// The bottom paddle's y is held in [mSceneHeight / 2, mSceneHeight -
							// 90], so neither paddle can cross the centre line.
							float y = Math.min(Math.max(touchedY2, mSceneHeight / 2), mSceneHeight - 90);
							Vector2 scenePosition = Vector2Pool.obtain(x / PIXEL_TO_METER_RATIO_DEFAULT, y / PIXEL_TO_METER_RATIO_DEFAULT);
							mMouseJointActive2.setTarget(scenePosition);
							Vector2Pool.recycle(scenePosition);
						}
						changed2 = false;
					}
					// This is the only world step, so pausing or finishing freezes every body.
					mPhysicsWorld.onUpdate(timeDeltaSeconds);
				}
			}
		};

		setEvent(modulator);

		// The tag holds the body, so restart and the joint factories can get the body from the
		// sprite. Bullet mode keeps the fast puck from passing through thin walls.
		figureShaiba = new ShaibaCircle(TextureContainer.getInstance().get(
				this, getShaibaPath()),
				mSceneWidth / 2, mSceneHeight / 2);
		shaibaBody = PhysicsFactory.createCircleBody(mPhysicsWorld,
				figureShaiba, BodyDef.BodyType.DynamicBody, FIXTURE_SHAIBA);
		shaibaBody.setBullet(true);
		figureShaiba.setTag(shaibaBody);
		addSprite(figureShaiba);
		// Links the sprite to its body so the drawn puck follows the simulation.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				figureShaiba, shaibaBody, true, true));

		// The bottom paddle starts at half width, 5/6 of the way down. restart returns it to the
		// same spot.
		figurePlayer = new PlayerCircle(TextureContainer.getInstance().get(
				this, getPlayerPath()),
				mSceneWidth / 2, mSceneHeight / 2 + mSceneHeight / 3);
		playerBody = PhysicsFactory.createCircleBody(mPhysicsWorld,
				figurePlayer, BodyDef.BodyType.DynamicBody, FIXTURE_PLAYER);
		playerBody.setBullet(true);
		figurePlayer.setTag(playerBody);
		addSprite(figurePlayer);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				figurePlayer, playerBody, true, true));
		
		figureEnemy = new PlayerCircle(TextureContainer.getInstance().get(
				this, getEnemyPath()),
				mSceneWidth / 2, mSceneHeight / 2 - mSceneHeight / 3) {
			// Computer control, skipped in two-player mode. Each update sets a velocity
			// proportional to the pixel gap to a target point. With medium difficulty, a 100 px
			// gap gives 500 px worth of velocity before conversion to physics units. The
			// unqualified x, y, width and height are this paddle's own fields.
			@Override
			public void onManageUpdate() {
				if (mPlayerCount != Constants.PLAYER_TWO) {
					if (!isPause && !isFinished) {
						// Clamps the puck position to the same band the paddles are limited to.
						float sceneShaibaPosX = Math.min(Math.max(figureShaiba.x, 90), mSceneWidth - 90);
						float sceneShaibaPosY = Math.max(figureShaiba.y, 90);

						float futureVelocityX = sceneShaibaPosX - x;
						float futureVelocityY = 0f;

						// When the puck is in the lower half, the paddle heads back toward y =
						// mSceneHeight / 8. Otherwise it follows the puck's y, capped at
						// mSceneHeight / 3.
						if (sceneShaibaPosY >= mSceneHeight / 2) {
							futureVelocityY = (mSceneHeight / 8) - y;
						} else if (sceneShaibaPosY < mSceneHeight / 2) {
							futureVelocityY = Math.min(mSceneHeight / 3, sceneShaibaPosY) - y;
						}

						// The puck is above the paddle's lower edge and within touching distance
						// horizontally, so the paddle is on the wrong side. It then moves toward
						// the top when above mSceneHeight / 3, steers to centre x when within two
						// widths of centre, and moves sideways away from the puck when more than
						// three widths off centre. Between two and three widths, x is left aimed
						// at the puck.
						if (sceneShaibaPosY < (y + (height / 2))
								&& Math.abs(futureVelocityX) < (figureEnemy.width / 2 + figureShaiba.width / 2)) {

							if (y < mSceneHeight / 3) {
								futureVelocityY = -y;
							}
							if (sceneShaibaPosY < y && Math.abs(mSceneWidth / 2 - x) < width * 2) {
								futureVelocityX = mSceneWidth / 2 - x;
							}
							if (sceneShaibaPosY < y && Math.abs(mSceneWidth / 2 - x) > width * 3) {
								if (sceneShaibaPosX < x) {
									futureVelocityX = Math.abs(futureVelocityX);
								} else {
									futureVelocityX = -Math.abs(futureVelocityX);
								}
							}
						}
						enemyBody.setLinearVelocity((accelerator * futureVelocityX) / PIXEL_TO_METER_RATIO_DEFAULT, (accelerator * futureVelocityY) / PIXEL_TO_METER_RATIO_DEFAULT);
					}
				}
			}
		};
		enemyBody = PhysicsFactory.createCircleBody(mPhysicsWorld,
				figureEnemy, BodyDef.BodyType.DynamicBody, FIXTURE_PLAYER);
		enemyBody.setBullet(true);
		figureEnemy.setTag(enemyBody);
		addSprite(figureEnemy);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				figureEnemy, enemyBody, true, true));

		// Score panel and pause button sit at the right edge, mid-height. Their text is turned 90
		// degrees to read along that edge.
		SimpleSprite scoreTable = new SimpleSprite(TextureContainer.getInstance().get(
				this, getTimePath()), mSceneWidth - 60, mSceneHeight / 2);
		
		// The enemy score sits 70 px above the panel centre and the player score 70 px below it.
		scoreEnemyText = new TextSprite(Dynamics.font, "00", 40, Constants.COLOR_ENEMY_SCORE, mSceneWidth - 62, mSceneHeight / 2 - 70);
		scorePlayerText = new TextSprite(Dynamics.font, "00", 40, Constants.COLOR_PLAYER_SCORE, mSceneWidth - 62, mSceneHeight / 2 + 70);

		addSprite(scoreTable);
		addSprite(scoreEnemyText);
		addSprite(scorePlayerText);
		
		rotate(scoreEnemyText);
		rotate(scorePlayerText);

		SimpleSprite buttonPause = new SimpleSprite(TextureContainer
				.getInstance().get(this, "game/pause.png"),
				mSceneWidth - 62, mSceneHeight / 2);
		addSprite(buttonPause);
		rotate(buttonPause);
		
		// A fixed blue colour for GOAL on the white theme, white on the others. The text stays
		// hidden until a goal.
		if (mTheme == Constants.THEME_WHITE) {
			textGoal = new GlowText(Dynamics.font, "GOAL", 100, 0xFF68A5DC, 0, 0);
		} else {
			textGoal = new GlowText(Dynamics.font, "GOAL", 100, Color.WHITE, 0, 0);
		}
		
		textGoal.setVisible(false);
		addSprite(textGoal);
		SoundPlayer.playNewGame();
	}
	
	/**
	 * Turns a sprite a quarter turn about its own centre.
	 */
	private void rotate(Sprite sprite) {
		sprite.angle = 90;
		sprite.rotateCenterX = 0.5f;
		sprite.rotateCenterY = 0.5f;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Ignores all input while isFinished and returns false. Otherwise consumes the event and only
	 * records targets, leaving joint movement to the Mover.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isFinished) {
			int action = event.getAction();
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// The pause hit area is within 100 px of the right edge's midpoint, where the
				// pause button is drawn.
				if (Math.abs(event.getY() / mScaleY - mSceneHeight / 2) < 100
						&& Math.abs(mSceneWidth - event.getX() / mScaleX) < 100) {
					SoundPlayer.playClick();
					showPause();
					return true;
				}
				// Joint creation is queued as a task rather than done here. Several downs can
				// queue several tasks before the first runs, so each task checks for null again
				// and only one joint is made.
				if (mPlayerCount == Constants.PLAYER_TWO && mMouseJointActive1 == null && !isPause && !isFinished) {
					addTask(new Task(0) {
						@Override
						public void run() {
							float w = figureEnemy.width / 2;
							float h = figureEnemy.height / 2;
							if (mMouseJointActive1 == null) {
								mMouseJointActive1 = createMouseJoint1(figureEnemy, w, h);
							}
						}
					});
				}
				if (mMouseJointActive2 == null && !isPause && !isFinished) {
					addTask(new Task(0) {
						@Override
						public void run() {
							float w = figurePlayer.width / 2;
							float h = figurePlayer.height / 2;
							if (mMouseJointActive2 == null) {
								mMouseJointActive2 = createMouseJoint2(figurePlayer, w, h);
							}
						}
					});
				}
				// In two-player mode the first finger's half picks the paddle, so y < mSceneHeight
				// / 2 moves the top paddle. In one-player mode every touch moves the bottom
				// paddle.
				if (mPlayerCount == Constants.PLAYER_TWO) {
					touched1 = event.getY() / mScaleY < (mSceneHeight / 2);
					touched2 = !touched1;
					multyTouched = false;
					if (touched1) {
						touchedX1 = event.getX() / mScaleX;
						touchedY1 = event.getY() / mScaleY;
						changed1 = true;
					} else {
						touchedX2 = event.getX() / mScaleX;
						touchedY2 = event.getY() / mScaleY;
						changed2 = true;
					}
				} else {
					touchedX2 = event.getX() / mScaleX;
					touchedY2 = event.getY() / mScaleY;
					changed2 = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Walks each pointer of the move event.
				if (mPlayerCount == Constants.PLAYER_TWO) {
					int i = 0;
					int count = event.getPointerCount();

					while (i < count) {
						int idx = event.getPointerId(i);
						// If a pointer id is beyond the current pointer count while one pointer
						// remains, index 0 is used instead. For example, after the first finger
						// lifts, the second finger can have id 1 with a count of 1.
						if (idx >= 0 && idx >= event.getPointerCount() && event.getPointerCount() == 1) {
							idx = 0;
						}
						if (idx >= 0 && idx < event.getPointerCount()) {
							float x = event.getX(idx) / mScaleX;
							float y = event.getY(idx) / mScaleY;

							// With one finger after a multi-touch, the finger is given to the
							// paddle whose last target is nearer. Example: targets (240, 200) and
							// (240, 600), finger at (250, 550): r2 is about 51 and r1 about 350,
							// so paddle 2 takes it.
							if (count == 1) {
								// after a multi-touch ends, give the remaining finger to the closer paddle
								if (multyTouched) {
									double r1 = Math.sqrt(Math.pow(touchedX1 - x, 2) + Math.pow(touchedY1 - y, 2));
									double r2 = Math.sqrt(Math.pow(touchedX2 - x, 2) + Math.pow(touchedY2 - y, 2));
									touched2 = r2 < r1;
									multyTouched = false;
								}
								if (touched2) {
									touchedX2 = x;
									touchedY2 = y;
									changed2 = true;
								} else {
									touchedX1 = x;
									touchedY1 = y;
									changed1 = true;
								}
							} else {
								// With two or more fingers, pointer 0 keeps the paddle chosen on
								// down and pointer 1 drives the other. Further pointers change
								// nothing.
								multyTouched = true;
								if (i == 0 && touched1) {
									touchedX1 = x;
									touchedY1 = y;
									changed1 = true;
								} else if (i == 0 && !touched1) {
									touchedX2 = x;
									touchedY2 = y;
									changed2 = true;
								} else if (i == 1 && touched1) {
									touchedX2 = x;
									touchedY2 = y;
									changed2 = true;
								} else if (i == 1 && !touched1) {
									touchedX1 = x;
									touchedY1 = y;
									changed1 = true;
								}
							}
						}
						i++;
					}
				} else {
					float x = event.getX() / mScaleX;
					float y = event.getY() / mScaleY;
					touchedX2 = x;
					touchedY2 = y;
					changed2 = true;
				}
				break;

			default:
				break;
			}
			return true;
		}
		return false;
	}

	/**
	 * Only beginContact acts. It plays a throttled sound for every contact and checks both fixture
	 * orders for a puck-and-gate hit.
	 */
	private ContactListener contactListener = new ContactListener() {

		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {
		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {
		}

		@Override
		public void endContact(Contact contact) {
		}

		@Override
		public void beginContact(Contact contact) {
			Fixture fixtureA = contact.getFixtureA();
			Fixture fixtureB = contact.getFixtureB();
			if (fixtureA != null && fixtureB != null) {
				Body bodyA = fixtureA.getBody();
				Body bodyB = fixtureB.getBody();
				// Plays at most one hit sound per 100 ms. lastTime starts at 0, so the first
				// contact always sounds. A paddle in the contact picks the hit sound, otherwise
				// the border sound.
				if (System.currentTimeMillis() - lastTime > 100) {
					if (bodyA != null && bodyA.equals(playerBody)
							|| bodyB != null && bodyB.equals(playerBody)
							|| bodyA != null && bodyA.equals(enemyBody)
							|| bodyB != null && bodyB.equals(enemyBody)) {
						SoundPlayer.playBeet();
					} else {
						SoundPlayer.playBorder();
					}
					lastTime = System.currentTimeMillis();
				}
				if (bodyA != null) {
					// The puck hitting the top gate scores for the bottom player, and the bottom
					// gate scores for the top side. The early return stops the mirrored check
					// below from running.
					if (bodyA.equals(enemyGateBody) && bodyB != null && bodyB.equals(shaibaBody)) {
						scorePlayer++;
						updateScore();
						restart(false, true);
						return;
					}
					if (bodyA.equals(playerGateBody) && bodyB != null && bodyB.equals(shaibaBody)) {
						scoreEnemy++;
						updateScore();
						restart(true, false);
						return;
					} 
				}
				if (bodyB != null) {
					if (bodyB.equals(enemyGateBody) && bodyA != null && bodyA.equals(shaibaBody)) {
						scorePlayer++;
						updateScore();
						restart(false, true);
					} else if (bodyB.equals(playerGateBody) && bodyA != null && bodyA.equals(shaibaBody)) {
						scoreEnemy++;
						updateScore();
						restart(true, false);
					}
				}
			}
		}
	};

	/**
	 * With a scorer, plays the GOAL fade in and out, then either shows game over or resets the
	 * field. With neither flag set, as from the restart button, it resets after a 100 ms task with
	 * no animation. Both paths end by clearing isFinished.
	 */
	private void restart(final boolean enemyWin, final boolean playerWin) {
		// Set first so the world, the computer paddle and touch handling stop at once, before the
		// delayed reset.
		isFinished = true;
		if (enemyWin || playerWin) {
			SoundPlayer.playGoal();
			AnimeAlpha animeAlpha = new AnimeAlpha(textGoal, 0f, 1f, 400);
			animeAlpha.setAnimeListener(new AnimeListener() {
				@Override
				public void onAnimeStart() {
					// GOAL appears in the scoring side's half, turned 180 degrees for the top side
					// so it reads from that end. It spins one turn and shrinks from 2x to 1x over
					// 400 ms.
					if (playerWin) {
						textGoal.setXY(mSceneWidth / 2, mSceneHeight / 2 + mSceneHeight / 4);
						textGoal.angle = 0;
					} else {
						textGoal.setXY(mSceneWidth / 2, mSceneHeight / 2 - mSceneHeight / 4);
						textGoal.angle = 180;
					}
					AnimeRotate rotateAnime = new AnimeRotate(textGoal, textGoal.angle + 360, textGoal.angle, 0.5f, 0.5f, 400);
					addAnime(rotateAnime);

					AnimeScale scaleAnime = new AnimeScale(textGoal, 2f, 1f, 2f, 1f, 400);
					addAnime(scaleAnime);
					
					textGoal.setVisible(true);
				}

				@Override
				public void onAnimeFinish() {
					// Holds the text 200 ms, then fades it out while it spins and grows back to
					// 2x.
					addTask(new Task(200) {
						@Override
						public void run() {
							AnimeAlpha animeAlpha = new AnimeAlpha(textGoal, 1f, 0f, 400);
							animeAlpha.setAnimeListener(new AnimeListener() {
								@Override
								public void onAnimeStart() {
								}

								@Override
								public void onAnimeFinish() {
									textGoal.setVisible(false);
									// The player's score is checked first. The field stays frozen
									// behind the game-over dialog because isFinished is not
									// cleared on that path.
									if (scorePlayer >= mPoints) {
										showGameOver(true);
									} else if (scoreEnemy >= mPoints) {
										showGameOver(false);
									} else {
										if (enemyWin || playerWin) {
											SoundPlayer.playRestart();
										}
										// Stops the bottom paddle and moves it to its start point.
										Body b1 = (Body) figurePlayer.getTag();
										Vector2 vector1 = Vector2Pool.obtain(mSceneWidth / 2 / PIXEL_TO_METER_RATIO_DEFAULT, (mSceneHeight / 2 + mSceneHeight / 3) / PIXEL_TO_METER_RATIO_DEFAULT);
										b1.setLinearVelocity(0, 0);
										b1.setAngularVelocity(0);
										b1.setTransform(vector1, 0);

										Vector2Pool.recycle(vector1);

										// Resets the stored target and the joint target. Otherwise
										// the joint would pull the paddle back to the old finger
										// position, and any changed flag still set would reapply
										// it.
										touchedX2 = mSceneWidth / 2;
										touchedY2 = mSceneHeight / 2 + mSceneHeight / 3;

										if (mMouseJointActive2 != null) {
											float x = Math.min(Math.max(touchedX2, 90), mSceneWidth - 90);
											float y = Math.min(Math.max(touchedY2, mSceneHeight / 2), mSceneHeight - 90);
											Vector2 s = Vector2Pool.obtain(x / PIXEL_TO_METER_RATIO_DEFAULT, y / PIXEL_TO_METER_RATIO_DEFAULT);
											mMouseJointActive2.setTarget(s);
											Vector2Pool.recycle(s);
										}

										Body b3 = (Body) figureEnemy.getTag();
										Vector2 vector3 = Vector2Pool.obtain(mSceneWidth / 2 / PIXEL_TO_METER_RATIO_DEFAULT, (mSceneHeight / 2 - mSceneHeight / 3) / PIXEL_TO_METER_RATIO_DEFAULT);
										b3.setLinearVelocity(0, 0);
										b3.setAngularVelocity(0);
										b3.setTransform(vector3, 0);

										Vector2Pool.recycle(vector3);

										touchedX1 = mSceneWidth / 2;
										touchedY1 = mSceneHeight / 2 - mSceneHeight / 3;

										if (mMouseJointActive1 != null) {
											float x = Math.min(Math.max(touchedX1, 90), mSceneWidth - 90);
											float y = Math.min(Math.max(touchedY1, 90), mSceneHeight / 2);
											Vector2 s = Vector2Pool.obtain(x / PIXEL_TO_METER_RATIO_DEFAULT, y / PIXEL_TO_METER_RATIO_DEFAULT);
											mMouseJointActive1.setTarget(s);
											Vector2Pool.recycle(s);
										}

										// The puck restarts in the half of the side that conceded.
										// After a player goal it goes to mSceneHeight / 3, after
										// an enemy goal to the 2/3 line, and otherwise to the
										// centre.
										float shaibaY = mSceneHeight / 2;

										if (playerWin) {
											shaibaY = mSceneHeight / 3;
										}
										if (enemyWin) {
											shaibaY = mSceneHeight - mSceneHeight / 3;
										}

										Body b2 = (Body) figureShaiba.getTag();
										Vector2 vector2 = Vector2Pool.obtain(mSceneWidth / 2 / PIXEL_TO_METER_RATIO_DEFAULT, shaibaY / PIXEL_TO_METER_RATIO_DEFAULT);
										b2.setLinearVelocity(0, 0);
										b2.setAngularVelocity(0);
										b2.setTransform(vector2, 0);

										Vector2Pool.recycle(vector2);

										isFinished = false;
									}
								}
							});

							AnimeRotate rotateAnime = new AnimeRotate(textGoal, textGoal.angle, textGoal.angle + 360, 0.5f, 0.5f, 400);
							addAnime(rotateAnime);

							AnimeScale scaleAnime = new AnimeScale(textGoal, 1f, 2f, 1f, 2f, 400);
							addAnime(scaleAnime);

							addAnime(animeAlpha);
						}
					});
				}
			});
			addAnime(animeAlpha);
		} else {
			// Same reset as the animated path, without sounds.
			addTask(new Task(100) {
				@Override
				public void run() {
					Body b1 = (Body) figurePlayer.getTag();
					Vector2 vector1 = Vector2Pool.obtain(mSceneWidth / 2 / PIXEL_TO_METER_RATIO_DEFAULT, (mSceneHeight / 2 + mSceneHeight / 3) / PIXEL_TO_METER_RATIO_DEFAULT);
					b1.setLinearVelocity(0, 0);
					b1.setAngularVelocity(0);
					b1.setTransform(vector1, 0);
					
					Vector2Pool.recycle(vector1);

					touchedX2 = mSceneWidth / 2;
					touchedY2 = mSceneHeight / 2 + mSceneHeight / 3;

					if (mMouseJointActive2 != null) {
						float x = Math.min(Math.max(touchedX2, 90), mSceneWidth - 90);
						float y = Math.min(Math.max(touchedY2, mSceneHeight / 2), mSceneHeight - 90);
						Vector2 s = Vector2Pool.obtain(x / PIXEL_TO_METER_RATIO_DEFAULT, y / PIXEL_TO_METER_RATIO_DEFAULT);
						mMouseJointActive2.setTarget(s);
						Vector2Pool.recycle(s);
					}
					
					Body b3 = (Body) figureEnemy.getTag();
					Vector2 vector3 = Vector2Pool.obtain(mSceneWidth / 2 / PIXEL_TO_METER_RATIO_DEFAULT, (mSceneHeight / 2 - mSceneHeight / 3) / PIXEL_TO_METER_RATIO_DEFAULT);
					b3.setLinearVelocity(0, 0);
					b3.setAngularVelocity(0);
					b3.setTransform(vector3, 0);
					
					Vector2Pool.recycle(vector3);

					touchedX1 = mSceneWidth / 2;
					touchedY1 = mSceneHeight / 2 - mSceneHeight / 3;

					if (mMouseJointActive1 != null) {
						float x = Math.min(Math.max(touchedX1, 90), mSceneWidth - 90);
						float y = Math.min(Math.max(touchedY1, 90), mSceneHeight / 2);
						Vector2 s = Vector2Pool.obtain(x / PIXEL_TO_METER_RATIO_DEFAULT, y / PIXEL_TO_METER_RATIO_DEFAULT);
						mMouseJointActive1.setTarget(s);
						Vector2Pool.recycle(s);
					}
					
					float shaibaY = mSceneHeight / 2;
							
					if (playerWin) {
						shaibaY = mSceneHeight / 3;
					}
					if (enemyWin) {
						shaibaY = mSceneHeight - mSceneHeight / 3;
					}
					
					Body b2 = (Body) figureShaiba.getTag();
					Vector2 vector2 = Vector2Pool.obtain(mSceneWidth / 2 / PIXEL_TO_METER_RATIO_DEFAULT, shaibaY / PIXEL_TO_METER_RATIO_DEFAULT);
					b2.setLinearVelocity(0, 0);
					b2.setAngularVelocity(0);
					b2.setTransform(vector2, 0);
					
					Vector2Pool.recycle(vector2);
					
					isFinished = false;
				}
			});
		}
		
	}

	/**
	 * Callers pass half the sprite size, so the local point is the offset of the scaled centre
	 * from the base centre, which is zero for an unscaled sprite. The target therefore starts at
	 * the body's own point and the new joint exerts no pull until the Mover moves it. maxForce
	 * scales with the body's mass so the pull works at any density. The damping ratio of 1 with
	 * 100 Hz makes tracking stiff without overshoot.
	 */
	public MouseJoint createMouseJoint1(Sprite pFace, float pLocalX, float pLocalY) {
		final Body body = (Body) pFace.getTag();
		final MouseJointDef mouseJointDef = new MouseJointDef();

		final Vector2 localPoint = Vector2Pool.obtain((pLocalX - pFace.getBaseWidth() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT, (pLocalY - pFace.getBaseHeight() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT);
		mGroundBody1.setTransform(localPoint, 0);

		mouseJointDef.bodyA = mGroundBody1;
		mouseJointDef.bodyB = body;
		mouseJointDef.dampingRatio = 1f;
		mouseJointDef.frequencyHz = 100f;
		mouseJointDef.maxForce = 1000.0f * body.getMass();
		mouseJointDef.target.set(body.getWorldPoint(localPoint));

		Vector2Pool.recycle(localPoint);
		return (MouseJoint) this.mPhysicsWorld.createJoint(mouseJointDef);
	}

	/**
	 * Same as createMouseJoint1 but anchored to mGroundBody2, used for the bottom paddle.
	 */
	public MouseJoint createMouseJoint2(Sprite pFace, float pLocalX, float pLocalY) {
		final Body body = (Body) pFace.getTag();
		final MouseJointDef mouseJointDef = new MouseJointDef();

		final Vector2 localPoint = Vector2Pool.obtain((pLocalX - pFace.getBaseWidth() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT, (pLocalY - pFace.getBaseHeight() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT);
		mGroundBody2.setTransform(localPoint, 0);

		mouseJointDef.bodyA = mGroundBody2;
		mouseJointDef.bodyB = body;
		mouseJointDef.dampingRatio = 1f;
		mouseJointDef.frequencyHz = 100f;
		mouseJointDef.maxForce = 1000.0f * body.getMass();
		mouseJointDef.target.set(body.getWorldPoint(localPoint));

		Vector2Pool.recycle(localPoint);
		return (MouseJoint) this.mPhysicsWorld.createJoint(mouseJointDef);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Pads scores to two digits: 7 becomes "07" and 12 stays "12".
	 */
	private void updateScore() {
		scorePlayerText.setText((scorePlayer > 9 ? "" + scorePlayer : "0" + scorePlayer));
		scoreEnemyText.setText(scoreEnemy > 9 ? "" + scoreEnemy : "0" + scoreEnemy);
	}

	/**
	 * Back opens the pause dialog and is consumed. Other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		} else {
			showPause();
		}
		return true;
	}
	
	/**
	 * The dialog is built inside runOnUiThread because Android views must be created on the UI
	 * thread.
	 */
	public void showGameOver(final boolean playerWin) {
		SoundPlayer.playGameOver();
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				final Dialog dlg = DialogUtils.createDialog(context, R.layout.conformation);

				((TextView) dlg.findViewById(R.id.title)).setTypeface(Dynamics.font.typeface);

				((Button) dlg.findViewById(R.id.button_ok)).setTypeface(Dynamics.font.typeface);
				((Button) dlg.findViewById(R.id.button_cancel)).setTypeface(Dynamics.font.typeface);
				
				// In one-player mode the title is win or lose. In two-player mode it names the
				// winning colour: player2Name for the bottom paddle and player1Name for the top.
				if (mPlayerCount == Constants.PLAYER_ONE) {
					if (playerWin) {
						((TextView) dlg.findViewById(R.id.title)).setText(R.string.win);
					} else {
						((TextView) dlg.findViewById(R.id.title)).setText(R.string.lose);
					}
				} else {
					if (playerWin) {
						((TextView) dlg.findViewById(R.id.title)).setText(player2Name + " wins");
					} else {
						((TextView) dlg.findViewById(R.id.title)).setText(player1Name + " wins");
					}
				}

				((Button) dlg.findViewById(R.id.button_ok)).setText(R.string.restart);

				((Button) dlg.findViewById(R.id.button_cancel)).setText(R.string.home);

				View.OnClickListener l = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						// Clears both scores before restart(false, false), so the reset puts the
						// puck at the centre.
						case R.id.button_ok:
							SoundPlayer.playNewGame();
							scoreEnemy = 0;
							scorePlayer = 0;
							updateScore();
							restart(false, false);
							break;
						case R.id.button_cancel:
							SoundPlayer.playClick();
							finish();
							overridePendingTransition(R.anim.my_slide_left_in, R.anim.my_slide_right_out);
							break;
						}
						dlg.dismiss();
					}
				};

				// Dismissing the dialog without a button leaves the screen, as the home button
				// does.
				dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						SoundPlayer.playClick();
						finish();
						overridePendingTransition(R.anim.my_slide_left_in, R.anim.my_slide_right_out);
					}
				});
				
				dlg.findViewById(R.id.button_ok).setOnClickListener(l);
				dlg.findViewById(R.id.button_cancel).setOnClickListener(l);
				
				dlg.show();
			}
		});
	}

	/**
	 * The pause dialog sets isPause, so the game stands still behind it. "Resume" clears it and
	 * closes the dialog, while "quit" or cancelling it leaves the screen.
	 */
	public void showPause() {
		// Set before the dialog shows so the Mover and the computer paddle stop at once.
		isPause = true;
		final Dialog dlg = DialogUtils.createDialog(context, R.layout.conformation);

		((TextView) dlg.findViewById(R.id.title)).setTypeface(Dynamics.font.typeface);

		((Button) dlg.findViewById(R.id.button_ok)).setTypeface(Dynamics.font.typeface);
		((Button) dlg.findViewById(R.id.button_cancel)).setTypeface(Dynamics.font.typeface);
		
		((TextView) dlg.findViewById(R.id.title)).setText(R.string.paused);

		((Button) dlg.findViewById(R.id.button_ok)).setText(R.string.resume);

		((Button) dlg.findViewById(R.id.button_cancel)).setText(R.string.quit);

		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPlayer.playClick();
				switch (v.getId()) {
				case R.id.button_cancel:
					finish();
					overridePendingTransition(R.anim.my_slide_left_in,R.anim.my_slide_right_out);
					break;
				case R.id.button_ok:
					isPause = false;
					break;
				}
				dlg.dismiss();
			}
		};
		
		dlg.findViewById(R.id.button_ok).setOnClickListener(l);
		dlg.findViewById(R.id.button_cancel).setOnClickListener(l);
		
		dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
				overridePendingTransition(R.anim.my_slide_left_in, R.anim.my_slide_right_out);
				dlg.dismiss();
			}
		});
		dlg.show();
	}
	
	/**
	 * Also sets player2Name as a side effect, so it must run before any game-over title is built.
	 * OnAfterLoad calls it while creating the bottom paddle.
	 */
	private String getPlayerPath() {
		String path = "";
		switch (mTheme) {
			case Constants.THEME_WHITE:
				player2Name = "Blue";
				path = "game/blue.png";
				break;
			case Constants.THEME_BLUE:
				player2Name = "Yellow";
				path = "game/yellow.png";
				break;
			case Constants.THEME_GREEN:
				player2Name = "Blue";
				path = "game/blue.png";
				break;
			case Constants.THEME_GLOW:
				player2Name = "Yellow";
				path = "game/yellow_neon.png";
				break;
			default:
				player2Name = "Yellow";
				path = "game/yellow.png";
				break;
		}
		return path;
	}
	
	/**
	 * Also sets player1Name. Every theme names the top side "Red".
	 */
	private String getEnemyPath() {
		String path = "";
		switch (mTheme) {
			case Constants.THEME_GLOW:
				player1Name = "Red";
				path = "game/red_neon.png";
				break;
			default:
				player1Name = "Red";
				path = "game/red.png";
				break;
		}
		return path;
	}
	
	private String getShaibaPath() {
		String path = "";
		switch (mTheme) {
			case Constants.THEME_GLOW:
				path = "game/shaiba_neon.png";
				break;
			default:
				path = "game/shaiba.png";
				break;
		}
		return path;
	}
	
	private String getTimePath() {
		String path = "";
		switch (mTheme) {
			case Constants.THEME_GLOW:
				path = "game/button_time_neon.png";
				break;
			default:
				path = "game/button_time.png";
				break;
		}
		return path;
	}
	
	/**
	 * Time in milliseconds of the last contact sound, used for the 100 ms throttle in
	 * beginContact.
	 */
	long lastTime;
	
	/**
	 * The two definitions differ only in the first argument, 0 for the puck and 1000 for both
	 * paddles. createMouseJoint scales its force by the resulting body mass.
	 */
	private static final FixtureDef FIXTURE_SHAIBA = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
	private static final FixtureDef FIXTURE_PLAYER = PhysicsFactory.createFixtureDef(1000, 0.5f, 0.5f);
}
