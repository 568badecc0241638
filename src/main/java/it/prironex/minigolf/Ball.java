/*
 * Binds a scaled sprite to a dynamic Box2D circle body and runs the shot cycle through
 * HoleActivity.Instance. Each frame it compares the body's awake flag with the previous frame's.
 * Waking dims the shoot button, hides the HUD and makes the camera chase the ball. shoot records
 * the impulse and the start spot, then applies the impulse after 0.3 s. GroundManager calls
 * resetPhysic and resetPosition as the ball crosses tiles.
 */
package it.prironex.minigolf;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Ball extends Sprite {

	private float inertia = 1f, damping = 1f;
	/**
	 * -1 means no shot has been made yet. shoot stores the body position here in physics units,
	 * not pixels, and resetPosition restores it.
	 */
	private float lastPositionx = -1f;
	private float lastPositiony = -1f;
	/**
	 * Impulse of the latest shot. GroundManager compares the two to choose which axis to slow when
	 * the ball passes fast over the hole.
	 */
	public float ix;
	public float iy;

	/**
	 * Awake flag as of the end of the previous update. It starts false, so the first awake frame
	 * counts as waking up.
	 */
	private boolean last_state;
	private Body body;

	public Ball(final float pX, final float pY,
            final TextureRegion pTextureRegion, PhysicsWorld world) {
		super(pX, pY, pTextureRegion);
		this.setScale(0.2f);

		FixtureDef ballFixtureDef = PhysicsFactory.createFixtureDef(0.1f, // density
				1.0f, // restitution
				1.0f); // friction
		body = PhysicsFactory.createCircleBody(world, this, BodyDef.BodyType.DynamicBody, ballFixtureDef);

		// The two true flags make the connector copy both position and rotation from the body to
		// the sprite.
		world.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
		body.setLinearDamping(damping);
		body.setAngularDamping(30);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		boolean awake = body.isAwake();
		if (awake && awake != last_state) {
			HoleActivity.Instance.shoot.setState(0);
			HoleActivity.Instance.hud.setVisible(false);
			HoleActivity.Instance.mCamera.setChaseEntity(this);
		}
		// Fires only on the frame the body falls asleep. Damping goes back to its base value. Then
		// the hole is won, or the resting spot is stored and saved and shooting is enabled again.
		// A restored won hole is finished by the camera's first step, not here.
		if (!awake && awake != last_state) {
			HoleActivity.Instance.mCamera.setChaseEntity(null);
			body.setLinearDamping(damping);

			if (HoleActivity.Instance.done) {
				if (!HoleActivity.Instance.win) HoleActivity.Instance.win();
			} else {
				HoleActivity.Instance.ballx = this.getX();
				HoleActivity.Instance.bally = this.getY();
				HoleActivity.Instance.saveProgress(false);
				HoleActivity.Instance.hud.setVisible(true);
				HoleActivity.Instance.shoot.setState(1);
			}
		}
		last_state = body.isAwake();
	}

	public Body getBody() {
		return body;
	}

	public void shoot(final float impulseX, final float impulseY) {
		this.ix = impulseX;
		this.iy = impulseY;

		HoleActivity.Instance.incStrokes();
		HoleActivity.Instance.shoot.setState(0);
		HoleActivity.Instance.swing.play();
		HoleActivity.Instance.hud.setVisible(false);
		HoleActivity.Instance.mScene.setOnSceneTouchListener(null);
		HoleActivity.Instance.mCamera.setChaseEntity(this);
    lastPositionx = body.getPosition().x;
    lastPositiony = body.getPosition().y;
		// The impulse is delayed 0.3 s, and the handler unregisters itself so the impulse is
		// applied once.
		HoleActivity.Instance.mScene.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				HoleActivity.Instance.mScene.unregisterUpdateHandler(pTimerHandler);
				HoleActivity.Instance.ball.getBody().applyLinearImpulse(impulseX, impulseY, 0.0f, 0.0f, true);
			}
		}));
	}

	public void setInertia(float v) {
		this.inertia = v;
	}

	public float getInertia() {
		return this.inertia;
	}

	/**
	 * Clears linear velocity. Once a shot has recorded a start spot, it also moves the body back
	 * there with angle 0.
	 */
	public void resetPosition(){
    body.setLinearVelocity(0, 0);
    if (lastPositionx != -1f) {
      body.setTransform(lastPositionx, lastPositiony, 0);
    }
	}

	public void resetPhysic() {
		float vx = body.getLinearVelocity().x;
		float vy = body.getLinearVelocity().y;
		float vmod = (float) Math.sqrt(vx * vx + vy * vy);
		// Slow balls are braked hard and fast ones get the normal damping. Example: velocity (0.3,
		// 0.4) has speed 0.5, below 0.6, so damping is 15 and 10000; (3, 4) has speed 5, so 1 and
		// 30.
		if (vmod < 0.6) {
			body.setLinearDamping(15f);
			body.setAngularDamping(10000f);
		} else {
			body.setLinearDamping(1f);
			body.setAngularDamping(30f);
		}
		this.setInertia(1f);
	}
}
