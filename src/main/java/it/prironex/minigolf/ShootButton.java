/*
 * Handles aiming and shooting the ball. In any non-zero state it shows a red aim line and marker,
 * placed 32 pixels right of and below the ball's position. A drag on the scene stretches the line
 * and moves the marker. Releasing a long enough drag enters state 2 and sets ready. The next tap
 * on the button then passes the drag vector, divided by ratio, to `Instance.ball.shoot`. State 0
 * hides the aim and moves it off screen.
 */
package it.prironex.minigolf;

import static it.prironex.minigolf.HoleActivity.CAMERA_WIDTH;
import static it.prironex.minigolf.HoleActivity.Instance;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import android.view.MotionEvent;

public class ShootButton extends Button implements Scene.IOnSceneTouchListener {
  private float threshold=0.015f, downX=0, downY=0, mTouchOffsetX=0,mTouchOffsetY=0;
  private boolean active=true;
  private boolean ready=false;
  private ChangeableLine aimLine;
  private float ballX, ballY;
  private Ellipse ballMarker;
  private float ratio = 0;
  
  
  public ShootButton(float pX, float pY, TextureRegion pTextureRegion) {
    super(pX, pY, pTextureRegion);
    // Ratio turns pixels of drag into shot strength: 250 below 320 wide, 400 from 320 and 600 from
    // 800. For example, a 200-pixel drag at ratio 400 gives 0.5.
    ratio=250;
    if (CAMERA_WIDTH>=320) ratio=400;
    if (CAMERA_WIDTH>=800) ratio=600;
    aimLine = new ChangeableLine(pX,pY,pX+1,pY+1);
    aimLine.setLineWidth(1f);
    aimLine.setColor(1, 0, 0, 0.6f);
    Instance.mScene.attachChild(aimLine);
    ballX=0;
    ballY=0;
    ballMarker = new Ellipse(ballX, ballY, 3f, 3f, true);
    ballMarker.setColor(1, 0, 0, 0.6f);
    Instance.mScene.attachChild(ballMarker);
    this.setState(0);
  }

    @Override
  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    if (Instance.hud.isVisible()) {
      if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
        if (ready) {
          float ix=(aimLine.getX2()-aimLine.getX1())/ratio;
          float iy=(aimLine.getY2()-aimLine.getY1())/ratio;
          // Components are rounded to two decimals. At ratio 400, a 6-pixel drag gives 0.015,
          // which rounds to 0.02 and passes the 0.015 threshold. A vector below the threshold
          // returns to state 1 for re-aiming.
          ix = Math.round(ix*100)/100f;
          iy = Math.round(iy*100)/100f;
          double dist = Math.sqrt(ix*ix+iy*iy);
          if (dist<threshold) {
            this.setState(1);
            ready=false;
          } else Instance.ball.shoot(ix, iy);
        } else {
          // A tap while not ready clears the other buttons and enters aiming mode.
          Instance.zoom.setState(0);
          Instance.pan.setState(0);
          Instance.score.setState(0);
          this.setState(1);
        }
      }
    }
    return true;
  }

  public void activate() {
    // Acts only when inactive, so moving between states 1 and 2 keeps the current aim.
    if (!active) {
      active=true;
      ballX=Instance.ball.getX()+32;
      ballY=Instance.ball.getY()+32;
      aimLine.setPosition(Instance.ball.getX()+32, Instance.ball.getY()+32);
      aimLine.setP2(Instance.ball.getX()+32, Instance.ball.getY()+32);
      ballMarker.setPosition(Instance.ball.getX()+32, Instance.ball.getY()+32);
      aimLine.setVisible(true);
      ballMarker.setVisible(true);
      Instance.mScene.setOnSceneTouchListener(this);
      ready=false;
    }
  }
  
  public void deactivate() {
    ready=false;
    active=false;
    aimLine.setPosition(-1000, -1000);
    aimLine.setVisible(false);
    ballMarker.setVisible(false);
    ballMarker.setPosition(-1000, -1000);
    // Also stops the camera from following any entity.
    Instance.mCamera.setChaseEntity(null);
  }
  
  @Override
  public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
    if(pTouchEvent.getAction()==MotionEvent.ACTION_DOWN) {
      this.downX = pTouchEvent.getMotionEvent().getX();
      this.downY = pTouchEvent.getMotionEvent().getY();
      mTouchOffsetX = mTouchOffsetY = 0;
    } else if(pTouchEvent.getAction()==MotionEvent.ACTION_MOVE) {
        float newX = pTouchEvent.getMotionEvent().getX();
        float newY = pTouchEvent.getMotionEvent().getY();
        // The offset is measured from the touch-down point in raw screen coordinates. This lets
        // the drag start anywhere while the line still begins at the ball.
        mTouchOffsetX = newX - downX; 
        mTouchOffsetY = newY - downY;
        aimLine.setP2(ballX+mTouchOffsetX, ballY+mTouchOffsetY);
        ballMarker.setPosition(ballX+mTouchOffsetX, ballY+mTouchOffsetY);
    } else if(pTouchEvent.getAction()==MotionEvent.ACTION_UP) {
        float ix=mTouchOffsetX/ratio;
        float iy=mTouchOffsetY/ratio;
        double dist = Math.sqrt(ix*ix+iy*iy);
        // Releasing a shorter drag leaves the state and ready flag unchanged.
        if (dist>=threshold) {
          this.setState(2);
          ready=true;
        }
    }
    return true;
  }

  @Override
  public void setState(int state) {
    // Every state change also shows or hides the aim: state 0 deactivates, and any other state
    // activates.
    super.setState(state);
    if (state==0) {
      this.deactivate();
    } else this.activate();
  }
  
}
