// Stand-in for AndEngine's IParticleModifier: a change a particle system would apply to its
// particles over their life; none are made here, so a modifier does nothing.
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier {
}
