// Stand-in for AndEngine's IUpdateHandler: something the engine calls on each tick with the seconds
// elapsed since the last one.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
  void onUpdate(float pSecondsElapsed);

  void reset();
}
