/*
 * Moves a 32x9 rectangle back and forth along one row and drags a static Box2D body with it. It is
 * built in stages: the constructor records one endpoint and the row, setObstacle makes the
 * rectangle and body, setWestLimit records the other endpoint, and start runs the loop;
 * isIncomplete1 and isIncomplete2 report which stage a row still lacks.
 */
package it.prironex.minigolf;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;

/**
 * 
 * Mobile Rectangle class
 * 
 *
 */
public class HObstacle {
	private int stope_x = -1;
	private int stope_y = -1;
	private int stopw = -1;
	private boolean start_direction;
	private Rectangle r;

	private Body body;

	public HObstacle(int pX, int pY) {
		this.stope_x = pX;
		this.stope_y = pY;
	}
	
	/**
	 * True while the row matches but setObstacle has not yet run.
	 */
	public boolean isIncomplete1(int y){
		if ((y==stope_y)&&(r==null)) return true;
		else return false;
	}

	public boolean isIncomplete2(int y){
		if ((y==stope_y)&&(r!=null)&&(stopw==-1)) return true;
		else return false;
	}

	
	/**
	 * Needs setObstacle first, since r is read here; the path returns to the start after each
	 * endpoint, dir picks which endpoint comes first, and one lap takes 3 seconds.
	 */
	public void start() {
		float x = r.getX();
		float y = r.getY();
		if (this.start_direction) {
			final PathModifier.Path p1 = new PathModifier.Path(5).to(x, y).to(stope_x, y).to(x, y)
					.to(stopw, y).to(x, y);
			r
					.registerEntityModifier(new LoopEntityModifier(
							new PathModifier(3, p1)));
		} else {
			final PathModifier.Path p1 = new PathModifier.Path(5).to(x, y).to(stopw, y).to(x, y)
					.to(stope_x, y).to(x, y);
			r
					.registerEntityModifier(new LoopEntityModifier(
							new PathModifier(3, p1)));

		}
		HoleActivity.Instance.mScene.attachChild(r);
	}

	public void setWestLimit(int pX) {
		this.stopw = pX;
	}

	public void setObstacle(int px, int py, boolean dir) {
		this.start_direction = dir;
		r = new Rectangle(px, py, 32, 9) {
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				final float rm = 32.0f;
				// Box2D works in meters at 32 pixels each and places the body by its center, so
				// x=64 with width 32 gives 2.5.
				HObstacle.this.body.setTransform((HObstacle.this.r.getX() / rm) + (HObstacle.this.r.getWidth() / 2 / rm),
						(HObstacle.this.r.getY() / rm) + (HObstacle.this.r.getHeight() / 2 / rm), 0);
			}
		};
		r.setColor(0.76f, 0.15f, 0.15f);
		r.setVisible(true);
		body = PhysicsFactory.createBoxBody(HoleActivity.Instance.mPhysicsWorld, r, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(1, 0.0f, 0.0f));

	}

}
