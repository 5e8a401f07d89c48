/*
 * Runs a yeti boss fight as a scene2d group of back arm, body, front arm and head that slides in
 * when the score reaches a threshold and slides out when the score drops back or its health falls.
 * Attacks are chained through action sequences. Each attack ends with resetFireAction, which calls
 * attack() again while the attack flag is set, so the boss keeps attacking until leave() clears
 * the actions and the flag. In stage 1 it only sends ice shards across the screen. At half health
 * it leaves and switches to stage 2, where it picks at random between shards and a beam aimed at
 * the player. act() keeps hitboxes, the beam's position and the aim vector in sync every frame,
 * then checks shard hits, behaviour changes and damage.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

public class ChristmasBoss extends Boss {

	/**
	 * Added to the level stage rather than to this group, so act() positions it by hand each
	 * frame; it starts fully transparent.
	 */
	BossRainbow rainbow;
	/**
	 * Shards spawned by the current shard attack; removeShards empties this when the boss leaves.
	 */
	Array<BossIceShard> shards;
	Image backArm, body, forwardArm, head, face;
	Group headGroup;
	/**
	 * One rectangle per entry of images, in the same order, rebuilt in act() from the group
	 * position plus each part's local offset.
	 */
	Rectangle[] hitboxes = new Rectangle[4];
	/**
	 * Set to 1 until the first retreat at half health, then 2; it selects both the attack pattern
	 * and the score threshold used in checkBehavior.
	 */
	int behaviorStage = 1;
	ChristmasLevel level;
	Actor[] images;
	/**
	 * While true, resetFireAction chains the next attack; show sets it and leave clears it.
	 */
	boolean attack;
	float lastPlayerY;
	/**
	 * Reused every frame: diff points from the player's centre to the beam anchor, and since the
	 * beam extends left of its pivot, rotating it by diff.angle() points it from the boss at the
	 * player.
	 */
	Vector2 rainbowPosition, playerPosition, diff;
	
	public ChristmasBoss(LevelScreen screen) {
		super(screen, "Shivers Of Agony", 660.0f, 50, 80);
		
		level = (ChristmasLevel) screen;
		
		rainbow = new BossRainbow("Effects/rainbow_boss.png");
		rainbow.setWidth(Constants.WIDTH);
		// Pivot sits near the beam's right end, the end nearest the boss, so rotation swings the
		// far end.
		rainbow.setOrigin(rainbow.getWidth() - 43, rainbow.getHeight() / 2);
		rainbow.setColor(1, 1, 1, 0);

		level.stage.addActor(rainbow);
		
		shards = new Array<BossIceShard>();
		
		backArm = new Image(Assets.getTex("Maps/Shivers Of Agony/Boss/Barm.png"));
		body = new Image(Assets.getTex("Maps/Shivers Of Agony/Boss/body.png"));
		forwardArm = new Image(Assets.getTex("Maps/Shivers Of Agony/Boss/Farm.png"));
		head = new Image(Assets.getTex("Maps/Shivers Of Agony/Boss/head.png"));
		face = new Image(Assets.getTex("Maps/Shivers Of Agony/Boss/face.png"));
		headGroup = new Group();
		headGroup.setSize(head.getWidth(), head.getHeight());
		headGroup.setOrigin(head.getWidth() / 2, head.getHeight() / 2);
		headGroup.addActor(head);
		headGroup.addActor(face);
		face.setVisible(false);
		
		backArm.setPosition(-50, 0);
		backArm.setOrigin(164, 613);
		forwardArm.setPosition(376, 0);
		headGroup.setPosition(60, 350);
		face.setPosition(93, 60);
		
		// The head's hitbox follows headGroup, which carries the head and is sized to it.
		images = new Actor[] {backArm, body, forwardArm, headGroup};
		
		for(int i = 0; i < hitboxes.length; i++) {
			hitboxes[i] = new Rectangle(getX() + images[i].getX(), getY() + images[i].getY(),
					images[i].getWidth(), images[i].getHeight());
		}
		

		addActor(backArm);
		addActor(body);
		addActor(forwardArm);
		addActor(headGroup);

		// Starts past the right edge of the view by one back-arm width; show() then slides it 800
		// units left.
		setPosition(screen.stage.getCamera().position.x + Constants.WIDTH / 2.0f + backArm.getWidth(), level.background.ice.getY() - 100);

		rainbowPosition = new Vector2();
		playerPosition = new Vector2();
		diff = new Vector2();
	}
	
	public void show() {
		// checkBehavior calls show every frame while the score is high enough, so this guard
		// limits the slide-in and attack loop to one start per appearance.
		if(!active) {
			SoundManager.play("yeti_finalroar");
			if(behaviorStage == 2)
				rainbow.setRotation(MathUtils.random(-45, 45));
			screen.healthBar.show();
			addAction(Actions.moveBy(-800, 0, 1.0f));
			left = false;
			active = true;
			attack = true;
			attack();
		}
	}
	
	public void leave() {
		if(!left) {
			removeShards();
			// Clearing actions drops any queued resetFireAction, which would otherwise call
			// attack() again, and the beam's queued sequence, which would show it again.
			getActions().clear();
			rainbow.clearActions();
			// activeAction runs only after the 1-second slide out, so show cannot restart the boss
			// while it is still leaving.
			addAction(Actions.sequence(Actions.moveBy(800, 0, 1.0f), activeAction));
			backArm.addAction(resetArmAction);
			rainbow.setColor(1, 1, 1, 0);
			left = true;
			attack = false;
			screen.healthBar.fade();
		}
	}
	
	public void resetRainbow() {
		rainbow.image.setScale(0);
	}
	
	/**
	 * Returns the beam's diagonal length split along its rotation; a 300 by 400 beam at 90 degrees
	 * gives dist 500 and about (0, 500).
	 */
	public float[] getMove() {
		float dist = (float) Math.sqrt(rainbow.getWidth() * rainbow.getWidth() + rainbow.getHeight() * rainbow.getHeight());
		float moveX = dist * MathUtils.cosDeg(rainbow.getRotation());
		float moveY = dist * MathUtils.sinDeg(rainbow.getRotation());
		
		return new float[] {moveX, moveY};
	}
	
	@Override
	public void attack() {
		// MathUtils.random(2) is inclusive, so one of three roar sounds, numbered 0 to 2, plays.
		SoundManager.play("yeti_roar_" + MathUtils.random(2));
		if(behaviorStage == 1)
			attackRainbow();
		if(behaviorStage == 2) {
			// Each pattern has an equal chance in stage 2.
			int attack = MathUtils.random(0, 1);
			if(attack == 0)
				attackRainbow();
			else
				attackShards();
		}
	}
	
	/**
	 * Runs the shard pattern: it resets the arm, waits 1.3 s, spawns two shards, launches them 1 s
	 * later, then requests the next attack 1 s after that, about 3.3 s per cycle.
	 */
	public void attackRainbow() {
		Action resetFire = Actions.sequence(Actions.delay(1.0F), resetFireAction);
		Action launchShards = Actions.sequence(Actions.delay(1.0F), launchShardsAction);
		Action delay = Actions.delay(1.3F);
		addAction(Actions.sequence(resetArmAction, delay, addShardsAction, launchShards, resetFire));
	}
	
	/**
	 * Runs the beam pattern: a 0.2-alpha warning beam, then the angry face, a blink out, a shrink
	 * to zero scale, full opacity, a 0.7 s grow back, a hold, a fade and a random 0.5 to 1 s pause
	 * before the next attack.
	 */
	public void attackShards() {
		Action wait = Actions.delay(0.8F);
		Action fadeOut = Actions.fadeOut(0.1F);
		Action fadeIn = Actions.alpha(0.2F, 0.2F);
		Action show = Actions.alpha(1);
		Action waitMove = Actions.delay(0.2F);
		Action delay = Actions.delay(1.0F);
		Action fadeOutRainbow = Actions.fadeOut(0.2F);
		Action delay2 = Actions.delay(MathUtils.random(0.5F, 1.0F));
		rainbow.addAction(Actions.sequence(fadeIn, wait, attackYetiAction, fadeOut, resetRainbowAction, show, moveRainbowAction, waitMove, delay, normalYetiAction, fadeOutRainbow, delay2, resetFireAction));
		// Aim is taken once, from diff as of the last act(); the beam does not follow the player
		// afterwards.
		rainbow.setRotation(diff.angle());
		headGroup.addAction(Actions.rotateTo(diff.angle()));
	}
	
	/**
	 * Wraps a method call as a step in a sequence; returning true lets the sequence move on in the
	 * same frame, as do the similar wrappers below.
	 */
	Action addShardsAction = new Action() {

		@Override
		public boolean act(float delta) {
			addShards();
			return true;
		}
		
	};
	
	Action launchShardsAction = new Action() {

		@Override
		public boolean act(float delta) {
			launchShards();
			return true;
		}
		
	};
	
	Action resetFireAction = new Action() {

		@Override
		public boolean act(float delta) {
			if(attack) {
				attack();
			}
			return true;
		}
		
	};
	
	Action activeAction = new Action() {
		
		@Override
		public boolean act(float delta) {
			active = false;
			return true;
		};
	};
	
	Action resetArmAction = new Action() {

		@Override
		public boolean act(float delta) {
			backArm.addAction(Actions.rotateTo(0, 0.3F));
			return true;
		}
		
	};
	
	Action normalYetiAction = new Action() {

		@Override
		public boolean act(float delta) {
			face.setVisible(false);
			return true;
		}
		
	};
	
	Action attackYetiAction = new Action() {

		@Override
		public boolean act(float delta) {
			face.setVisible(true);
			return true;
		}
		
	};
	
	Action resetRainbowAction = new Action() {

		@Override
		public boolean act(float delta) {
			resetRainbow();
			return true;
		}
		
	};
	
	/**
	 * Steps over several frames: once the ghost actor is idle it starts the beam's 0.7 s grow,
	 * then on the next idle frame it resets its flags and finishes, so the same instance works for
	 * the next beam attack.
	 */
	Action moveRainbowAction = new Action() {
		
		boolean played = false, first = true;
		
		@Override
		public boolean act(float delta) {
			if(rainbow.ghost.getActions().size == 0) {
				if(!first) {
					first = true;
					played = false;
					return true;
				}
				else {
					rainbow.image.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.pow4In)));
					first = false;
				}
			}
			return false;
		}
	};

	public void addShards() {
		// Two shards spawn at the camera's centre x, one at the player's y and one two player
		// heights plus up to 100 units away, above in the lower half and below otherwise; e.g.
		// height 40, y 100, random 30 gives 210, capped 50 under the health bar.
		lastPlayerY = level.player.sprite.getY();
		float distance = level.player.sprite.getHeight() * 2 + MathUtils.random(0, 100);
		float[] yPos = { lastPlayerY, Math.min(((lastPlayerY < Constants.HEIGHT / 2.0f) ? lastPlayerY + distance : lastPlayerY - distance), level.healthBar.getY() - 50)};
		int numOfShards = 2;
		for(int i = 0; i < numOfShards; i++) {
			BossIceShard shard = new BossIceShard(level.stage.getCamera().position.x, yPos[i]);
			// Shards start transparent and fade in over 0.3 s, giving warning before launch.
			shard.image.setColor(1, 1, 1, 0);
			shards.add(shard);
			level.stage.addActor(shard);
			shard.image.addAction(Actions.alpha(1, 0.3f));
		}
	}
	
	public void launchShards() {
		SoundManager.play("yeti_slamground");
		// The arm swing plays at once, while each shard waits 0.5 s, switches to its moving image
		// and slides one screen width left over 1 s.
		backArm.addAction(Actions.rotateTo(-90, 0.3f));
		for(int i = 0; i < shards.size; i++) {
			// A final local is needed so the anonymous action can capture this shard.
			final BossIceShard shard = shards.get(i);
			Action setImage = new Action() {

				@Override
				public boolean act(float delta) {
					shard.switchToMoveImage();
					return true;
				}
				
			};
			shards.get(i).addAction(Actions.sequence(Actions.delay(0.5F), setImage, Actions.moveBy(-Constants.WIDTH, 0, 1.0f)));
		}
	}
	
	public void removeShards() {
		for(int i = 0; i < shards.size; i++) {
			level.stage.getActors().removeValue(shards.get(i), false);
		}
		shards.clear();
	}
	
	public void act(float delta) {
		super.act(delta);
		// Tracks the camera: at 60 fps each frame adds one cameraSpeed to x.
		setX(getX() + screen.cameraSpeed * 60 * Gdx.graphics.getDeltaTime());
		// Keeps the beam 220 units into the boss and 50 above the body's middle, shifted by the
		// ghost actor's offset.
		rainbow.setPosition(getX() - rainbow.getWidth() + 220 + rainbow.ghost.getX(), getY() + body.getHeight() / 2 - rainbow.getHeight() / 2 + rainbow.ghost.getY() + 50);
		rainbowPosition.set(getX() + 400, getY() + body.getHeight() / 2);
		playerPosition.set(screen.player.x + screen.player.width / 2, screen.player.y + screen.player.height / 2);
		// cpy() keeps rainbowPosition itself unchanged.
		diff.set(rainbowPosition.cpy().sub(playerPosition));
		for(int i = 0; i < hitboxes.length; i++) {
			hitboxes[i].set(getX() + images[i].getX(), getY() + images[i].getY(),
					images[i].getWidth(), images[i].getHeight());
		}
		
		for(int i = 0; i < shards.size; i++) {
			if(shards.get(i).hitbox.overlaps(level.player.hitbox))
				level.gameOver(false);
		}
		
		checkBehavior();
		checkDamageTaken();
	}
	
	public void draw(Batch batch, float alpha) {
		super.draw(batch, alpha);
		// hitSprite is drawn after the body parts so it appears on top.
		hitSprite.draw(batch, alpha);
	}
	
	public void checkDamageTaken() {
		for(int i = 0; i < hitboxes.length; i++) {
			// Damage applies per frame and per overlapping part, so a player beam crossing body
			// and head takes 0.05 in one frame, or 2 with DEBUG.
			if(Utils.overlaps(screen.player.rainbow.polygon, hitboxes[i]) && screen.player.rainbow.isVisible()) {
				health -= ((RH2.DEBUG) ? 1 : 0.025f);
				playHitEffect();
			}
		}
	}
	
	public void checkBehavior() {
		if(behaviorStage == 1) {
			if(screen.score >= balloonCount1) {
				show();
			}
			if(active) {
				// Half health in stage 1 sends the boss off and moves to stage 2; it returns once
				// the score reaches balloonCount2.
				if(health <= (maxHealth / 2.0f)) {
					leave();
					behaviorStage = 2; //all events that should only trigger for the first time when the behavior changes
				}
				// leave ignores repeat calls through left, so a second call in the same frame does
				// nothing.
				if(screen.score < balloonCount1)
					leave();
			}
		}
		else if(behaviorStage == 2) {
			if(screen.score >= balloonCount2) {
				show();
			}
			if(active) {
				if(screen.score < balloonCount2) {
					leave();
				}
				if(health <= 0) {
					leave();
				}
			}
		}
	}
	
}
