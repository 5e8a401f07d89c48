/*
 * Drives the third level's boss, a group of body, shoulder and arm images that slides in from the
 * right when the score reaches a threshold and slides out again. Each act moves it with the
 * camera, moves its five part hitboxes, runs checkBehavior to enter, leave or switch phase,
 * applies rainbow damage, and recomputes the aim vector from the forward shoulder to the player.
 * attack() turns the arms toward the player and thrusts them. resetFireAction, at the end of a
 * thrust, calls attack() again while the attack flag is set, so attacks repeat from show() until
 * leave(). Phase 1 uses both arms and ends at half health; phase 2 uses the forward arm only.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Level3Boss extends Boss {
	boolean attack, playingEntrance;
	/**
	 * Holds the current phase, 1 or 2.
	 */
	int behaviorStage = 1;
	/**
	 * The same distance is used for entering and leaving, each slide taking one second.
	 */
	float moveDistance = 600;
	/**
	 * There is one rectangle per entry of images, in the same order. act moves each one to the
	 * boss position plus its image's local position.
	 */
	Rectangle[] hitboxes = new Rectangle[5];
	Action activeAction = new Action(){
		// This is queued after the exit slide, so active clears only once the boss has moved out,
		// letting show() bring it in again.
		@Override
		public boolean act(float delta) {
			active = false;
			return true;
		}
	};
	Action resetFireAction = new Action(){
		// Ends a thrust sequence. While attack is set it starts the next attack and plays a grunt
		// half the time. It returns true so it finishes at once.
		public boolean act(float delta) {
			if (attack) {
				Level3Boss.this.attack();
				if(MathUtils.random() < 0.5f) SoundManager.play("grunt_"+MathUtils.random(2));
			}
			return true;
		}
	};
	
	Image backArm, forwardArm, body, backShoulder, forwardShoulder;
	ArmHitbox armHitbox, backArmHitbox;
	Image[] images;
	float originY, backOriginY;
	Vector2 dir;
	Vector2 shoulderPosition, playerPosition;
	public Level3Boss(LevelScreen screen) {
		super(screen, "Burning Land Of Injustice", 600, 40, 70);
		body = new Image(Assets.getTex("Maps/Burning Land Of Injustice/Boss/body.png"));
		backArm = new Image(Assets.getTex("Maps/Burning Land Of Injustice/Boss/Barm.png"));
		forwardArm = new Image(Assets.getTex("Maps/Burning Land Of Injustice/Boss/Farm.png"));
		backShoulder = new Image(Assets.getTex("Maps/Burning Land Of Injustice/Boss/Bshoulder.png"));
		forwardShoulder = new Image(Assets.getTex("Maps/Burning Land Of Injustice/Boss/Fshoulder.png"));
		armHitbox = new ArmHitbox(forwardArm, this);
		backArmHitbox = new ArmHitbox(backArm, this);
		addActor(armHitbox);
		addActor(backArmHitbox);
		images = new Image[] {backArm, backShoulder, body, forwardArm, forwardShoulder};
		forwardArm.setName("fist");
		// The arm is hidden inside the group; Level3 draws an image with its transform on the main
		// stage instead.
		forwardArm.setVisible(false);
		backArm.setName("backarm");
		backShoulder.setName("backshoulder");
		body.setName("body");
		forwardShoulder.setName("forwardshoulder");
		for(int i=0; i<images.length; i++){
			hitboxes[i] = Utils.getHitbox(images[i]);
			addActor(images[i]);
		}
		forwardShoulder.setPosition(317, 214);
		backShoulder.setPosition(-10, 180);
		backArm.setPosition(-50, backShoulder.getY()-backArm.getHeight());
		// The forward arm's top edge sits 40 px below the shoulder's bottom, while the back arm's
		// top edge meets its shoulder's bottom.
		forwardArm.setPosition(forwardShoulder.getX()+38, forwardShoulder.getY()-40-forwardArm.getHeight());
		// This is the height from the arm's bottom to the shoulder's bottom, used in act to pivot
		// the arm at the shoulder's centre height. Example: with an arm height of 200 and a
		// shoulder height of 100, the arm's y is -26 and originY is 240. The pivot then sits 290
		// above the arm's bottom, at y 264, which is the shoulder's centre.
		originY = forwardShoulder.getY() - forwardArm.getY();
		backOriginY = backShoulder.getY() - backArm.getY();
		dir  = new Vector2();
		shoulderPosition = new Vector2();
		playerPosition = new Vector2();
		// With no duration, the boss is placed at once 50 px past the view's right edge at y 100,
		// where it waits for show() to slide it in.
		addAction(Actions.moveTo(screen.stage.getCamera().position.x + Constants.WIDTH/2 + 50, 100));
	}
	public void show() {
		// active guards re-entry, so calls while the boss is in do nothing.
		if(!active){
			left = false;
			active = true;
			attack = true;
			addAction(Actions.sequence(Actions.moveBy(-moveDistance, 0, 1), resetFireAction));
			screen.healthBar.show();
		}
	}
	public void leave(){
		if(!left){
			playingEntrance = false;
			// Restarts the level music if the entrance music replaced it. Clearing playingEntrance
			// lets the entrance music play again on the next entrance.
			if(!SoundManager.musics.get("music").isPlaying()) SoundManager.playMusic("music");
			left = true;
			addAction(Actions.sequence(Actions.moveBy(moveDistance, 0, 1), activeAction));
			screen.healthBar.fade();
			attack = false;
		}
	}
	@Override
	public void attack(){
		if(MathUtils.random() < 0.5f) SoundManager.play("swipe_"+MathUtils.random(2));
		forwardShoulder.setOrigin(forwardShoulder.getWidth()/2, forwardShoulder.getHeight()/2);
		backShoulder.setOrigin(backShoulder.getWidth()/2, backShoulder.getHeight()/2);
		// dir.angle() gives degrees, and rotating by 90 + angle points an arm that hangs below its
		// pivot along dir. Thrust length is the distance minus 300: a player 500 px away gets a
		// 200 px thrust out and back. Below 300 the value is negative and the thrust goes the
		// other way.
		float angle = dir.angle();
		float magnitude = dir.len() - 300;
		// In phase 2 only the forward arm thrusts, carrying resetFireAction. In phase 1 only the
		// back arm's sequence ends with it, so a single chain drives the repeat.
		if(behaviorStage == 2){
			forwardArm.addAction(Actions.sequence(Actions.rotateTo(90 + angle, 0.75f), 
				Actions.delay(MathUtils.random(0, 1f)), 
				Actions.moveBy(MathUtils.cosDeg(angle)*magnitude, 
					MathUtils.sinDeg(angle)*magnitude, 1, Interpolation.pow2),
				Actions.moveBy(-magnitude*MathUtils.cosDeg(angle), -magnitude*MathUtils.sinDeg(angle),0.75f,Interpolation.pow2),
				Actions.delay(MathUtils.random(0.25f,1)), resetFireAction));
			forwardShoulder.addAction(Actions.sequence(Actions.rotateTo(90 + angle, 0.5f)));
		}else if(behaviorStage == 1){
			forwardArm.addAction(Actions.sequence(Actions.rotateTo(90 + angle, 0.75f), 
				Actions.delay(MathUtils.random(0, 1f)), 
				Actions.moveBy(MathUtils.cosDeg(angle)*magnitude, 
					MathUtils.sinDeg(angle)*magnitude, 1, Interpolation.pow2),
				Actions.moveBy(-magnitude*MathUtils.cosDeg(angle), -magnitude*MathUtils.sinDeg(angle),0.75f,Interpolation.pow2),
				Actions.delay(MathUtils.random(0.25f,1))));
			backArm.addAction(Actions.sequence(Actions.rotateTo(90 + angle, 0.75f), 
				Actions.delay(MathUtils.random(0, 1f)), 
				Actions.moveBy(MathUtils.cosDeg(angle)*magnitude, 
					MathUtils.sinDeg(angle)*magnitude, 1, Interpolation.pow2),
				Actions.moveBy(-magnitude*MathUtils.cosDeg(angle), -magnitude*MathUtils.sinDeg(angle),0.75f,Interpolation.pow2),
				Actions.delay(MathUtils.random(0.25f,1)), resetFireAction));
			forwardShoulder.addAction(Actions.sequence(Actions.rotateTo(90 + angle, 0.5f)));
			backShoulder.addAction(Actions.sequence(Actions.rotateTo(90 + angle, 0.5f)));
		}
		shrugShoulder();
	}
	/**
	 * The body dips 5 px while the shoulders rise 5 px, and each returns within 0.2 s.
	 */
	public void shrugShoulder(){
		body.addAction(
			Actions.sequence(Actions.moveBy(0, -5, 0.1f), Actions.moveBy(0, 5, 0.1f)));
		forwardShoulder.addAction(
			Actions.sequence(Actions.moveBy(0, 5, 0.1f), Actions.moveBy(0, -5, 0.1f)));
		backShoulder.addAction(
			Actions.sequence(Actions.moveBy(0, 5, 0.1f), Actions.moveBy(0, -5, 0.1f)));
	}
	public void checkBehavior(){
		if(behaviorStage == 1){ //behavior stage 1
			// playingEntrance makes the entrance music start once per entrance rather than every
			// frame.
			if(screen.score >= balloonCount1 && !playingEntrance){
				playingEntrance = true;
				SoundManager.playMusic("golem_entrance");
				SoundManager.stopMusic("music");
			}
			if(screen.score >= balloonCount1) show();
			if(active){
				// Half health ends phase 1: the boss leaves and returns at balloonCount2. Dropping
				// below the score threshold also sends it away.
				if(health <= maxHealth/2f){
					leave();
					behaviorStage = 2;
				}
				if(screen.score < balloonCount1){
					leave();
				}
			}
		}else if(behaviorStage == 2){ //behavior stage 2
			if(screen.score >= balloonCount2 && !playingEntrance){
				playingEntrance = true;
				SoundManager.playMusic("golem_entrance");
				SoundManager.stopMusic("music");
			}
			if(screen.score >= balloonCount2) show();
			if(active){
				if(screen.score < balloonCount2) leave();
				if(health <= 0){
					leave();
				}
			}
		}
	}
	public void checkDamageTaken(float delta){
		for(int i=0; i<hitboxes.length; i++){
			// Each of the five parts overlapping the visible rainbow costs 0.04 health (1 in
			// debug) per frame. A rainbow across three parts therefore removes 0.12 each frame.
			if(screen.player.rainbow.isVisible() && Utils.overlaps(screen.player.rainbow.polygon, hitboxes[i])){
				health -= RH2.DEBUG ? 1f : 0.04f;
				playHitEffect();
			}
		}
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		for(int i=0; i<hitboxes.length; i++){
			hitboxes[i].setPosition(getX() + images[i].getX(), getY() + images[i].getY());
		}
		// cameraSpeed is scaled as a per-frame amount at 60 fps, keeping the boss level with the
		// scrolling camera.
		setX(getX() + screen.cameraSpeed*60*Gdx.graphics.getDeltaTime());
		checkBehavior();
		checkDamageTaken(delta);
		// Both arms aim from the forward shoulder's centre in stage coordinates. cpy keeps
		// playerPosition unchanged by the subtraction.
		shoulderPosition.set(getX() + forwardShoulder.getX() + forwardShoulder.getWidth()/2, getY() + forwardShoulder.getY() + forwardShoulder.getHeight()/2);
		playerPosition.set(screen.player.x + screen.player.width/2, screen.player.y + screen.player.height/2);
		dir.set(playerPosition.cpy().sub(shoulderPosition));
		// This is re-set every frame so the pivot follows the shoulder's current size,
		// horizontally at the arm's own centre.
		forwardArm.setOrigin(forwardArm.getWidth()/2, originY + forwardShoulder.getHeight()/2);
		backArm.setOrigin(backArm.getWidth()/2, backOriginY + backShoulder.getHeight()/2);
		// manual attack trigger, in debug builds only
		if(RH2.DEBUG && Gdx.input.isKeyPressed(Keys.NUM_5)) attack();
	}
	@Override
	public void draw(Batch batch, float parentAlpha){
		super.draw(batch, parentAlpha);
		// The hit effect is drawn after the parts, so it appears over them.
		hitSprite.draw(batch, parentAlpha);
	}
}
