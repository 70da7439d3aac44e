/* Stand-in for the engine library's particle system: spawns particles at its emitter's points at a
 * rate between its bounds, up to its maximum alive, sets them up with its blend, initializers and
 * modifiers, updates them and drops the dead. */
package org.anddev.andengine.d.b;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.d.b.a.c;
import org.anddev.andengine.d.b.b.e;
import org.anddev.andengine.d.b.c.g;
import org.anddev.andengine.opengl.c.c.b;

public class b_2 extends org.anddev.andengine.d.a_2 {
	private final c emitter;
	private final float minRate, maxRate;
	private final int maximum;
	private final b region;
	private final float[] point = new float[2];
	private float toSpawn;
	public final ArrayList<a_2> particles = new ArrayList<a_2>();
	private final ArrayList<e> initializers = new ArrayList<e>();
	private final ArrayList<g> modifiers = new ArrayList<g>();

	public b_2(c emitter, float minRate, float maxRate, int maximum, b region) {
		this.emitter = emitter;
		this.minRate = minRate;
		this.maxRate = maxRate;
		this.maximum = maximum;
		this.region = region;
	}

	public void a(e initializer) {
		initializers.add(initializer);
	}

	public void a(g modifier) {
		modifiers.add(modifier);
	}

	@Override
	protected void e(float seconds) {
		super.e(seconds);
		toSpawn += org.anddev.andengine.f.d.a(minRate, maxRate) * seconds;
		int spawns = Math.min(maximum - particles.size(), (int) toSpawn);
		toSpawn -= spawns;
		for(int i = 0; i < spawns; i++) {
			emitter.a(point);
			// Each spawn builds a new particle with a vertex buffer of its own, unlike the
			// library's system, which resets dead particles for reuse and has them all share one
			// buffer.
			a_2 particle = new a_2(point[0], point[1], region);
			particle.a(blendSrc, blendDst);
			for(e initializer : initializers) {
				initializer.a(particle);
			}
			for(g modifier : modifiers) {
				modifier.a(particle);
			}
			particles.add(particle);
		}
		for(int i = particles.size() - 1; i >= 0; i--) {
			a_2 particle = particles.get(i);
			for(g modifier : modifiers) {
				modifier.b(particle);
			}
			particle.a(seconds);
			if(particle.p()) {
				particles.remove(i);
			}
		}
	}

	@Override
	protected void c(GL10 gl, org.anddev.andengine.c.a.a_2 camera) {
		super.c(gl, camera);
		for(a_2 particle : particles) {
			particle.a(gl, camera);
		}
	}
}
