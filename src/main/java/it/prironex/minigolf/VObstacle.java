package it.prironex.minigolf;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;

/**
 * Mobile Rectangle class, the vertical twin of HObstacle: a 9x32 bar moving between a north and a
 * south limit in one column.
 */
public class VObstacle {
	private int stopn_x = -1;
	private int stopn_y = -1;
	private int stops = -1;
	private boolean start_direction;
	private Rectangle r;

	private Body body;

	public VObstacle(int pX, int pY) {
		this.stopn_x = pX;
		this.stopn_y = pY;
	}

	public boolean isIncomplete1(int x) {
		return (x == stopn_x) && (r == null);
	}

	public boolean isIncomplete2(int x) {
		// The rectangle is placed in this column but the south limit is still unset.
		return (x == stopn_x) && (r != null) && (stops == -1);
	}

	/**
	 * Needs setObstacle first. Each 3-second loop visits both limits and returns, and
	 * start_direction picks which limit comes first (true: north).
	 */
	public void start() {
		float x = r.getX();
		float y = r.getY();
		final PathModifier.Path p1;
		if (this.start_direction) {
			p1 = new PathModifier.Path(5).to(x, y).to(x, stopn_y).to(x, y).to(x, stops).to(x, y);
		} else {
			p1 = new PathModifier.Path(5).to(x, y).to(x, stops).to(x, y).to(x, stopn_y).to(x, y);
		}
		r.registerEntityModifier(new LoopEntityModifier(new PathModifier(3, p1)));
		HoleActivity.Instance.mScene.attachChild(r);
	}

	public void setSouthLimit(int pY) {
		this.stops = pY;
	}

	public void setObstacle(int px, int py, boolean dir) {
		this.start_direction = dir;
		r = new Rectangle(px, py, 9, 32) {
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				final float rm = 32.0f;
				// The body follows the rectangle's centre, in meters at 32 px each.
				VObstacle.this.body.setTransform((VObstacle.this.r.getX() / rm) + (VObstacle.this.r.getWidth() / 2 / rm),
						(VObstacle.this.r.getY() / rm) + (VObstacle.this.r.getHeight() / 2 / rm), 0);
			}
		};
		r.setColor(0.76f, 0.15f, 0.15f);
		r.setVisible(true);
		// onManagedUpdate dereferences body, so it must exist before start attaches r.
		body = PhysicsFactory.createBoxBody(HoleActivity.Instance.mPhysicsWorld, r, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(1, 0.0f, 0.0f));
	}

}
